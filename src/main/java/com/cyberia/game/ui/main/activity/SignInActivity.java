/*
 * Shows the current month's sign-in calendar, the streak text and a rules popup. startAction packs
 * a type string and two Serializable beans into the intent, and initView reads them back. Type "1"
 * takes the streak and sign dates from QianDaoBean and also shows a success popup; any other type
 * takes them from EarnGoldBean. initCalendar turns the month into a list of date strings for the
 * grid and hands it to SignlnAdapter together with the chosen bean's sign-date list. onResume
 * refreshes config and member data through DataRequestUtil and ignores the member result.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseCActivity;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.EarnGoldBean;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.QianDaoBean;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.main.adapter.SignlnAdapter;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 签到
 */

public class SignInActivity extends BaseCActivity {
    @BindView(R.id.rl_backs)
    RelativeLayout rl_backs;
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_lxqd)
    TextView tv_lxqd;
    @BindView(R.id.tv_qiandao)
    TextView tv_qiandao;
    @BindView(R.id.gridview)
    GridView gridview;

    /**
     * Holds the "yyyy-MM-dd" strings for the grid cells; initCalendar replaces the whole list.
     */
    List<String> mList = new ArrayList<>();

    SignlnAdapter adapterCalendar;

    /**
     * NEW_TASK allows launching from a non-activity context, and CLEAR_TOP removes activities
     * above an existing instance. Only the bean selected by type has to be non-null, because that
     * is the only one initView reads.
     */
    public static void startAction(Context mContext, String type, EarnGoldBean earnGoldBeans, QianDaoBean signDaylist) {
        Intent intent = new Intent(mContext, SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("earnGoldBeans", earnGoldBeans);
        intent.putExtra("signDaylist", signDaylist);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_sign_in;
    }
    /**
     * Overwritten in initView by the intent extra; the "1".equals checks below also handle a null
     * extra.
     */
    String type = "+";
    QianDaoBean signDaylist;
    EarnGoldBean earnGoldBean;
    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        signDaylist = (QianDaoBean) getIntent().getSerializableExtra("signDaylist");
        earnGoldBean = (EarnGoldBean) getIntent().getSerializableExtra("earnGoldBeans");
        if ("1".equals(type)) {
            tv_lxqd.setText("本月已连续签到" + signDaylist.getMonth_keep_day()+"天,最长连续签到"+signDaylist.getMonth_max_keep_day()+"天");
            // The success popup is shown only on the QianDaoBean path.
            popwindow();
        } else {
            tv_lxqd.setText("本月已连续签到" + earnGoldBean.getMonth_keep_day()+"天,最长连续签到"+earnGoldBean.getMonth_max_keep_day()+"天");
        }
        initCalendar();
        rl_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInActivity.this.finish();
            }
        });
        rl_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayWebActivity.startAction(mContext, 7);
            }
        });
        tv_qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new rules popup, because isDestroyOnDismiss discards the old
                // one on close; the field keeps the latest instance.
                popupViews = (CustomPartShadowPopup) new XPopup.Builder(SignInActivity.this)
                        .isDestroyOnDismiss(true)
                        .asCustom(new CustomPartShadowPopup(SignInActivity.this))
                        .show();
            }
        });
    }

    private CustomPartShadowPopup popupViews;

    private void popwindow() {
        String tou = "";
        String yi = "";
        String er = "";
        String san = "";
        if ("1".equals(type)) {
            // tou and yi become the title and message of the confirm popup inflated from pop_qdcg;
            // its confirm listener does nothing and its cancel listener is null.
            tou = "获得" + signDaylist.getToday_sign_get_balance() + "成长值";
            yi = "您已连续签到" + signDaylist.getMonth_keep_day() + "天";

        } else {
            tou = "获得" + earnGoldBean.getUser_info().getToday_sign_get_integral() + "成长值";
            yi = "您已连续签到" + earnGoldBean.getMonth_keep_day() + "天";
        }
        new XPopup.Builder(SignInActivity.this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asConfirm(tou, yi, er, san, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                }, null, false, R.layout.pop_qdcg)
                .show();
    }

    Calendar today;
    SimpleDateFormat format01;
    SimpleDateFormat format02;
    SimpleDateFormat format;

    /**
     * Fills mList with 35 "yyyy-MM-dd" strings for a grid of five rows of seven (42 when the month
     * needs a sixth row), positioned from the weekday of the 1st of the current month.
     */
    private void initCalendar() {
        tv_time.setText(TimeUtil.getCurrentDay5());
        format = new SimpleDateFormat("yyyy-MM-dd");
        today = Calendar.getInstance();

        mList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today.getTime());
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1);
        // fristDay is the number of days from the Sunday before the 1st: Monday 1 up to Sunday 7.
        int fristDay = 0;
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            fristDay = 7;
        } else if (Calendar.MONDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            fristDay = 1;
        } else if (Calendar.TUESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            fristDay = 2;
        } else if (Calendar.WEDNESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            fristDay = 3;
        } else if (Calendar.THURSDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            fristDay = 4;
        } else if (Calendar.FRIDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            fristDay = 5;
        } else if (Calendar.SATURDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            fristDay = 6;
        }
        int totalCount = fristDay;
        if (totalCount > 0) {
            // Steps back to the Sunday before the 1st. The loop below adds a day
            // before formatting, so the first cell is the following Monday. Example: a 1st on
            // Wednesday gives fristDay 3 and puts the 1st in the third cell.
            calendar.add(Calendar.DAY_OF_MONTH, -totalCount);
        }
        List<Calendar> days = new ArrayList<>();
        // Example: a 31-day month starting on Saturday gives 6 + 31 = 37 > 36, so 42 cells. A
        // 30-day month starting on Saturday gives 36, so 35 cells, and day 30 lands in the last
        // cell. The calendar is copied from today, so getActualMaximum reads the same month that
        // is being laid out.
        int cellCount = totalCount + today.getActualMaximum(Calendar.DAY_OF_MONTH) > 36 ? 42 : 35;
        for (int i = 1; i <= cellCount; i++) {
            // The day is advanced before formatting, which is why the step back above lands one
            // day before the first cell.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            mList.add(format.format(calendar.getTime()));
        }
        if ("1".equals(type)) {
            // The sign-date list comes from the same bean that initView chose by type, so the grid
            // and the streak text share one source.
            adapterCalendar = new SignlnAdapter(mContext, signDaylist.getSign_date_list(), mList, -1, today);

        } else {
            adapterCalendar = new SignlnAdapter(mContext, earnGoldBean.getSign_info().getSign_date_list(), mList, -1, today);
        }

        gridview.setAdapter(adapterCalendar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so config and member data are
        // re-requested each time the screen returns to the foreground.
        DataRequestUtil.getInstance(mContext).getConfigData();
        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo object) {
            }
        }); //获取个人详情
    }





    /**
     * A confirm popup that lists the sign-in rules. The layout id must stay the same in the
     * constructor and in getImplLayoutId.
     */
    public class CustomPartShadowPopup extends ConfirmPopupView {
        //使用自定义布局的签到规则弹窗
        public CustomPartShadowPopup(Context context) {
            super(context, R.layout.pop_qdgz);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tv_jiase = findViewById(R.id.tv_jiase);
            TextView tv_yi = findViewById(R.id.tv_yi);
            TextView tv_tou = findViewById(R.id.tv_tou);
            tv_tou.setText("签到规则");
            tv_yi.setText("1.每日签到完成，即可获得3个成长值\n" +
                    "2.每满3天/7天/14天/21天/28天多送一次每日抽奖\n" +
                    "3.以每个自然月为维度进行天数累计，不需要连续签到");

            // The span offsets are character indices into this exact string: 6 to 19 covers the
            // run of day counts, from "3天" to "28天", and 29 to 49 covers the four point amounts.
            // Editing the text means recomputing them, and an end past the text length makes
            // setSpan throw.
            SpannableString spannableString = new SpannableString("2.连续签到3天/7天/15天/28天，分别可领取额外奖励10积分/20积分/50积分/100积分。连续签到时间越长，积分越丰厚");
            // Each range gets both an orange colour and an underline; EXCLUSIVE_EXCLUSIVE stops
            // text inserted at a range's edge from taking its styling.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 6, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 29, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 6, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 29, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_jiase.setText(spannableString);


        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_qdgz;
        }
    }
}

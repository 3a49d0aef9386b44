/*
 * Shows one game's recyclable alts in a paged, pull-to-refresh list and lets the user tick
 * several, then sends the ticked ids to be recycled after a phone code check. initView reads the
 * game passed in by startAction, fills the header and asks the presenter for data.
 * getRecyclableAltsSuccess stores the loaded pages in loadedAltsInfo, which both the selection
 * listener and the recycle callback index into. Each selection change rebuilds stringBuffer, shsl
 * and zonghuishou together, and the confirm button reads them. After a successful recycle the
 * recycled items leave the list and the header totals drop, or the screen closes when none remain.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.PhoneCodeCallBack;
import com.cyberia.game.interfaces.StringCallBack;
import com.cyberia.game.ui.manager.adapter.SelectXhAdapter;
import com.cyberia.game.ui.manager.contract.TrumpetRecyXhContract;
import com.cyberia.game.ui.manager.presenter.TrumpetRecyXhPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.VerCodeInputView;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;

/**
 * 选择回收小号
 */

public class SelectRecycleActivity extends BaseActivity<TrumpetRecyXhPresenter> implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, TrumpetRecyXhContract.View {


    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.game_name)
    TextView game_name;
    @BindView(R.id.game_name_branch)
    TextView game_name_branch;
    @BindView(R.id.game_intro)
    TextView game_intro;
    @BindView(R.id.game_money)
    TextView game_money;
    @BindView(R.id.game_icon)
    ImageView game_icon;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.bt_queren)
    TextView bt_queren;
    /**
     * Its page is reset to 1 on pull-down and incremented on pull-up. getRecyclableAltsSuccess
     * uses it to choose between replacing the stored list and appending to it.
     */
    Pagination pagination;

    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    //小号实体类
    RecyclableAltGamesInfo.ListBean recyclableGame;
    //当前账号下可回收小号数量
    String recyclableCount;
    //当前账号下可回收小号总金额
    String recyclableCoin;
    SelectXhAdapter trumpetXhAdapter;

    String phone = "";
    /**
     * NEW_TASK lets callers start this screen from a non-activity Context. CLEAR_TOP closes
     * activities above an existing instance in the task. The extra key must match the one read in
     * initView.
     */
    public static void startAction(Context mContext, RecyclableAltGamesInfo.ListBean recyclableAltGamesInfo) {
        Intent intent = new Intent(mContext, SelectRecycleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("recyclableAltGamesInfo", recyclableAltGamesInfo);
        mContext.startActivity(intent);
    }

    /**
     * Starts as an empty info object and is replaced by the first page returned. The selection
     * loop and the recycle callback treat its list as matching the adapter's items position by
     * position.
     */
    RecyclableAltGamesInfo loadedAltsInfo = new RecyclableAltGamesInfo();

    @Override
    public int getLayoutId() {
        return R.layout.act_select_recycling;
    }

    @Override
    public void initView() {
        if (recyclableGame != null) {
            recyclableGame = null;
        }
        // The extra is required: if it is missing, the call to getImg below throws on null.
        recyclableGame = (RecyclableAltGamesInfo.ListBean) getIntent().getSerializableExtra("recyclableAltGamesInfo");
        ImageLoaderUtils.displayCorners(mContext, game_icon, recyclableGame.getImg().getThumb(), R.mipmap.game_icon);
        game_name.setText(recyclableGame.getName_main());
        // The branch line is hidden when the branch name is null or empty, so the header shows
        // only the main name.
        if (TextUtils.isEmpty(recyclableGame.getName_branch())) {
            game_name_branch.setVisibility(View.GONE);
        } else {
            game_name_branch.setVisibility(View.VISIBLE);
            game_name_branch.setText(recyclableGame.getName_branch());
        }
         // Both values are kept as strings and reduced with BigDecimal after a recycle, so they
         // must parse as decimal numbers.
         recyclableCount = recyclableGame.getRecyclable();
        recyclableCoin = recyclableGame.getRecyclableCoin();
        game_intro.setText("满足回收小号：" + recyclableCount + "个");
        game_money.setText("可回收总金额：" + recyclableCoin+"福利币");

        pagination = new Pagination(1, 20);
        loadData();
        pullToRefreshScrollView.setOnRefreshListener(this);
        // BOTH enables the two callbacks below: pull-down reloads page 1, and pull-up requests the
        // next page.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        tradeListView.setOnItemClickListener(this);

        trumpetXhAdapter = new SelectXhAdapter(mContext);
        tradeListView.setAdapter(trumpetXhAdapter);



        // Rebuilds the selection from scratch on every change. isClicks is indexed like
        // loadedAltsInfo's list, e.g. two picked items with recycledCoin "10" and "2.5"
        // give ids "a,b,", zonghuishou "12.5" and shsl 2.
        trumpetXhAdapter.setOnItemClickLitener(new SelectXhAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(String id,int postion,List<Boolean> isClicks) {
                // All three values are reset before the loop, so each change recomputes them from
                // isClicks rather than adjusting for the one clicked item. isClicks must be at
                // least as long as loadedAltsInfo's list.
                zonghuishou = "0";
                shsl = 0;
                stringBuffer=new StringBuffer();

                for (int i = 0;i < loadedAltsInfo.getList().size();i++) {

                    if (isClicks.get(i)){
                        stringBuffer.append(loadedAltsInfo.getList().get(i).getId()+",");
                        // BigDecimal keeps the sum exact, e.g. 0.1 plus 0.2 stays 0.3. A coin
                        // string that is not a number throws NumberFormatException.
                        zonghuishou =   new BigDecimal(zonghuishou).add(new BigDecimal(loadedAltsInfo.getList().get(i).getRecycledCoin())).toString();
                     shsl ++;

                    }


                }
                // The background only signals whether anything is ticked. The click handler still
                // checks the id string itself.
                if (shsl>0){
                    bt_queren.setBackground(getResources().getDrawable(R.drawable.back_f34902_23dp));
                }else {
                    bt_queren.setBackground(getResources().getDrawable(R.drawable.back_e8e7ee_23dp));
                }

            }


        });
    }
    /**
     * Count of ticked items; it is subtracted from recyclableCount after a successful recycle.
     */
    int shsl;
    /**
     * Exact decimal sum of the ticked items' recycledCoin, kept as a string and starting from "0".
     */
    String zonghuishou;
    private void loadData() {
        mPresenter.getRecyclableAlts(pagination, "", recyclableGame.getId());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @OnClick({R.id.back_img, R.id.bt_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.bt_queren:
                // stringBuffer is null before the first tick, and again after a recycle that
                // leaves items. In both cases the user is asked to pick one first.
                if (stringBuffer != null) {
                    selectedIds = stringBuffer.toString();
                    if (!TextUtils.isEmpty(selectedIds)) {
                        // Drops the trailing comma, e.g. "a,b," becomes "a,b".
                        selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
                        // The recycle request is sent only from this callback, which the dialog
                        // runs after the phone code check succeeds.
                        showSubmitDialogView(mContext, new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                DataRequestUtil.getInstance(mContext).recycleAlt(selectedIds, new FileCallBack() {
                                    @Override
                                    public void getCallBack(String fileDir) {
                                        showShortToast(fileDir);
                                        // Each recycled id is removed from loadedAltsInfo. i is
                                        // stepped back after a removal so the item that shifted
                                        // into slot i is also compared.
                                        String shdd[] = selectedIds.split(",");

                                        for (int t = 0; t < shdd.length; t++) {
                                            for (int i = 0; i < loadedAltsInfo.getList().size(); i++) {
                                                if (shdd[t].equals(loadedAltsInfo.getList().get(i).getId())) {
                                                    loadedAltsInfo.getList().remove(i);
                                                    i--;
                                                }
                                            }
                                        }
                                        // When no items remain, the event string is posted on the
                                        // default EventBus and the screen closes.
                                        if (loadedAltsInfo.getList().size() == 0) {
                                            EventBus.getDefault().post("SelectRecycleActivity");

                                            finish();
                                        } else {
                                            // Otherwise the adapter is refilled from the shortened
                                            // list, so its positions match loadedAltsInfo again.
                                            trumpetXhAdapter.clearData();
                                            trumpetXhAdapter.addData(loadedAltsInfo.getList());

                                            // Example: recyclableCount "5" with shsl 2 becomes
                                            // "3", and recyclableCoin "30" with zonghuishou "12.5"
                                            // becomes "17.5".
                                            recyclableCount = new BigDecimal(recyclableCount).subtract(new BigDecimal(shsl)).toString();
                                            recyclableCoin = new BigDecimal(recyclableCoin).subtract(new BigDecimal(zonghuishou)).toString();
                                            game_intro.setText("满足回收小号：" + recyclableCount + "个");
                                            game_money.setText("可回收总金额：" + recyclableCoin + "福利币");
                                            // Clearing the buffer means the next confirm needs a
                                            // fresh selection.
                                            stringBuffer = null;
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        showShortToast(getString(R.string.gyqxzyhsdxh));
                    }
                } else {
                    showShortToast(getString(R.string.gyqxzyhsdxh));
                }
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Page 1 makes getRecyclableAltsSuccess replace the stored list instead of appending to
        // it.
        pagination.page = 1;
        loadData();
    }
    StringBuffer stringBuffer;
    String selectedIds;
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request. On success the new page is appended to
        // loadedAltsInfo.
        pagination.page++;
        loadData();
    }

    @Override
    public void getRecyclableAltGamesSuccess(RecyclableAltGamesInfo dataInfo) {

    }

    @Override
    public void getRecyclableAltGamesFail() {

    }

    @Override
    public void getRecyclableAltsSuccess(RecyclableAltGamesInfo dataInfo) {
        // The refresh indicator is closed first, even when the page turns out empty.
        pullToRefreshScrollView.onRefreshComplete();
        // An empty page changes nothing. Otherwise loadedAltsInfo holds all loaded
        // pages, and the selection and recycle code index into that list.
        if (dataInfo.getList().size() != 0) {
            if (pagination.page == 1) {
                // Page 1 replaces the stored info object itself, and later pages are added into
                // this object's list.
                loadedAltsInfo = dataInfo;
                trumpetXhAdapter.clearData();
                noDataView.setVisibility(dataInfo.getList() == null || dataInfo.getList().size() == 0 ? View.VISIBLE : View.GONE);
                tradeListView.setVisibility(dataInfo.getList() == null || dataInfo.getList().size() == 0 ? View.GONE : View.VISIBLE);
            } else {
                loadedAltsInfo.getList().addAll(dataInfo.getList());
            }
            // Only this page's items go to the adapter. For page 1 the adapter was cleared just
            // above.
            trumpetXhAdapter.addData(dataInfo.getList());
        }
    }

    @Override
    public void getRecyclableAltsFail() {
        // Failure also closes the indicator, then calls stepBack on pagination after the failed
        // load.
        pullToRefreshScrollView.onRefreshComplete();
        pagination.stepBack();
    }

    @Override
    public void getRecycledAltsSuccess(RecyclableAltGamesInfo dataInfo) {

    }

    @Override
    public void getRecycledAltsFail() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    DialogPlus dialogPlus;
    TextView tv_title_text;
    ImageView img_close;

    public void showSubmitDialogView(final Context context, final CommonCallBack commonCallBack) {
        // The dialog is built anew on each confirm, centered and sized to its content. Its views
        // are looked up from the holder view.
        dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.trade_rshs))
                .setGravity(Gravity.CENTER)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(FrameLayout.LayoutParams.WRAP_CONTENT)
                .setContentWidth(FrameLayout.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialogPlus.getHolderView();
        TextView titleText = holderView.findViewById(R.id.title_text);
        TextView ensureText = holderView.findViewById(R.id.ensure_text);
        tv_title_text = holderView.findViewById(R.id.tv_title_text);
        img_close = holderView.findViewById(R.id.img_close);
        VerCodeInputView viv_yzm = holderView.findViewById(R.id.viv_yzm);
        String mobile = DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile();
        // Only an 11-character number is masked, keeping the first three and last four characters,
        // e.g. "12345678901" shows as "123****8901". Any other length gets a generic prompt.
        if (mobile.length() == 11) {
            String maskedPhone = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            titleText.setText("向" + maskedPhone + "发送验证码?");
        } else {
            titleText.setText("向您的手机发送验证码?");
        }
        tv_title_text.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DataRequestUtil.getInstance(mContext).getVerifyCode("1", "05", new PhoneCodeCallBack() {


                    @Override
                    public void getCallBack(final VerifyCodeInfo verifyCodeInfo) {
                        // Removing pending ticks first keeps a single countdown chain. Calling run
                        // directly shows "59s" at once.
                        handler.removeCallbacks(timeRunnable);
                        secondsLeft = 60;
                        timeRunnable.run();
                        // phone is taken as characters 5 to 19 of the returned string, passed
                        // through DataUtil.getFromBase64, and later sent with the entered code. A
                        // returned string shorter than 20 characters makes substring throw.
                        phone = verifyCodeInfo.getMobile().substring(5, 20);
                        phone = DataUtil.getFromBase64(phone);
                    }
                });
            }
        });
        img_close.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialogPlus.dismiss();
            }
        });
        ensureText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The code must be present and at least six characters long before it is checked.
                // phone keeps its initial value until a code has been requested.
                String phoneCode = viv_yzm.getEditContent();
                if (TextUtils.isEmpty(phoneCode)) {
                    showShortToast(getString(R.string.simon_qsryzm));
                } else if (phoneCode.length() < 6) {
                    showShortToast(getString(R.string.gyyzmbzq));
                } else {
                    DataRequestUtil.getInstance(mContext).checkPhoneCode(phone, phoneCode, new StringCallBack() {
                        @Override
                        public void getCallBack(String fileDir) {
                            // On a successful check the dialog closes before the recycle callback
                            // runs.
                            dialogPlus.dismiss();
                            commonCallBack.getCallBack();
                        }
                    });
                }
            }
        });
        dialogPlus.show();
    }

    /**
     * Created while the activity is constructed on the main thread, so the handler binds to the
     * main Looper and timeRunnable updates views on the UI thread.
     */
    Handler handler = new Handler() {
    };
    /**
     * Reset to 60 each time a code is sent, then counted down by timeRunnable.
     */
    int secondsLeft = 60;


    /**
     * Each tick lowers secondsLeft by one and reposts after 1000 ms. At 0 it restores the label and
     * re-enables sending.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Trace from 60: the label shows 59s down to 0s over about a minute while
                // disabled, and the tick after 0s restores the text.
                if (secondsLeft > 0) {
                    secondsLeft--;
                    tv_title_text.setEnabled(false);
                    tv_title_text.setText(secondsLeft + "s");
                    handler.postDelayed(timeRunnable, 1000);
                } else {
                    tv_title_text.setText(getString(R.string.gysbdyzm));
                    tv_title_text.setEnabled(true);
                }
            } catch (Exception e) {
            }

        }
    };
}

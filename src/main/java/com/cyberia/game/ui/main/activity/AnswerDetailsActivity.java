/*
 * Shows one question with a paginated list of its answers and lets the viewer post an answer. The
 * question header (author name, avatar, text, time, level icons) comes only from Intent extras
 * packed by startAction. Answers are requested through the presenter's getAnswersList and arrive
 * in getAnswersSuccess or getAnswersFail. A single Pagination object ties these paths together:
 * pull-down, resume and a successful submit set page to 1 so the next success replaces the list,
 * while pull-up advances the page so results are appended. onResume reads pagination, which is
 * only created in initViewPage.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.adapter.AnswerDetailsAdapter;
import com.cyberia.game.ui.main.contract.GameAnswerContract;
import com.cyberia.game.ui.main.presenter.GameAnswerPresenter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Serves as the presenter's view for the answer callbacks and as the two-way pull-to-refresh
 * listener; the two question-list callbacks have empty bodies.
 */
public class AnswerDetailsActivity extends BaseActivity<GameAnswerPresenter>  implements PullToRefreshBase.OnRefreshListener2, GameAnswerContract.View {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TitleTextView titleText;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.lvWendaListView)
    FullListView lvWendaListView;
    @BindView(R.id.detail_page_do_comment)
    TextView detail_page_do_comment;
    @BindView(R.id.detail_gone)
    TextView detail_gone;
    @BindView(R.id.game_name)
    TextView game_name;
    @BindView(R.id.game_icon)
    CircleImageView game_icon;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.game_wenti)
    TextView game_wenti;
    @BindView(R.id.tv_jiren)
    TextView tv_jiren;
    @BindView(R.id.ll_huifu)
    LinearLayout ll_huifu;
    @BindView(R.id.vip_icon)
    ImageView vip_icon;
    @BindView(R.id.hg_icon)
    ImageView hg_icon;
    AnswerDetailsAdapter gameAnswerAdapter;
    /**
     * Shared paging state; every load reads its page, and refresh, resume, submit, pull-up and
     * failure each change it.
     */
    Pagination pagination;
    /**
     * question_id keys every answer request and submission; time holds the raw extra, read as
     * seconds when displayed.
     */
    String question_id,user_id,commentContent,time;
    boolean played;
    /**
     * Holds the most recent non-empty answers response, replaced in getAnswersSuccess.
     */
    GameAnswerInfo gameAnswerInfoList = new GameAnswerInfo();
    private ListView listView;
    private BottomSheetDialog dialog;

    String User_level;

    /**
     * Packs every header field into extras because this screen fetches answers only, never the
     * question itself. NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes
     * activities above an existing instance. time must be a string Long.decode accepts, such as
     * "1600000000".
     */
    public static void startAction(Context mContext, String user_id,String question_id, String Question, String User_avatar, String User_nickname, String wanguo, String time, boolean played, String User_level) {
        Intent intent = new Intent(mContext, AnswerDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("question_id", question_id);
        intent.putExtra("user_id", user_id);
        intent.putExtra("Question", Question);
        intent.putExtra("User_avatar", User_avatar);
        intent.putExtra("User_nickname", User_nickname);
        intent.putExtra("wanguo", wanguo);
        intent.putExtra("time", time);
        intent.putExtra("played", played);
        intent.putExtra("User_level", User_level);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Sets the status bar colour as a side effect of the layout lookup.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_answerdetail;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        initViewPage();
        // The first load passes true as the presenter's showdiaog flag; the refresh paths pass
        // false.
        load(true);
    }

    @OnClick({R.id.detail_page_do_comment, R.id.detail_gone, R.id.back_img, R.id.share_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_page_do_comment:
                showCommentDialog();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.detail_gone:
                // detail_gone is visible only when the played extra is false, so this toast takes
                // the place of the comment dialog in that case.
                Toast.makeText(mContext, getString(R.string.yymwgyx),Toast.LENGTH_SHORT).show();
                break;
            case R.id.share_img:
                DialogUtil.showAnswerDialogView(mContext);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This resets to page 1 and reloads, and it runs every time the screen returns to the
        // foreground.
        pagination.page = 1;
        load(false);
        // Guards the adapter, which is created in initViewPage.
        if (null != this.gameAnswerAdapter) {
            this.gameAnswerAdapter.notifyDataSetChanged();
        }
    }

    private void initViewPage() {
        titleText.setText(getString(R.string.yywdxq));
        tv_jiren.setText(getIntent().getStringExtra("wanguo"));
        user_id= getIntent().getStringExtra("user_id");

        // Hides ll_huifu when the logged-in user is the question's author. DataUtil.getUserId's
        // result is the receiver of equals, so it must not be null.
        if(DataUtil.getUserId(mContext).equals(user_id)){
            ll_huifu.setVisibility(View.GONE);
        }

        User_level = getIntent().getStringExtra("User_level");
        // Level icons are set only for a non-empty level; otherwise they keep their layout
        // defaults.
        if(!StringUtil.isEmpty(User_level)){
            DataUtil.setVipImageView(User_level,vip_icon,hg_icon);
        }

        gameAnswerAdapter = new AnswerDetailsAdapter(mContext);
        gameAnswerAdapter.setNewRecommend(true);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        lvWendaListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        listView = lvWendaListView.getPullListView().getRefreshableView();
        listView.setAdapter(gameAnswerAdapter);
        lvWendaListView.getPullListView().setOnRefreshListener(this);
        // Created after the listener is attached; onResume and both refresh callbacks dereference
        // it.
        pagination = new Pagination(1, 10);

        ImageLoaderUtils.displayRound(mContext, game_icon, getIntent().getStringExtra("User_avatar"), R.mipmap.avatar_default);
        game_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        question_id = getIntent().getStringExtra("question_id");
        game_name.setText(getIntent().getStringExtra("User_nickname"));
        game_wenti.setText(getIntent().getStringExtra("Question"));
        time=getIntent().getStringExtra("time");
        // Long.decode reads the extra as seconds, and the multiplication converts it to
        // milliseconds. For example, "1600000000" becomes 1600000000000 before TimeUtil formats it
        // against the current time. A null or non-numeric extra throws here.
        tv_time.setText(TimeUtil.getDateCompareNow(Long.decode(time)*1000));
        // The default of true means a missing extra shows the comment entry rather than
        // detail_gone.
        if(getIntent().getBooleanExtra("played",true)){
            detail_page_do_comment.setVisibility(View.VISIBLE);
            detail_gone.setVisibility(View.GONE);
        }else{
            detail_page_do_comment.setVisibility(View.GONE);
            detail_gone.setVisibility(View.VISIBLE);
        }
    }

    private void load(boolean showdiaog) {
        // Every request uses whatever page the shared pagination holds at call time.
        mPresenter.getAnswersList(question_id, pagination, showdiaog,"");
    }

    private void showCommentDialog(){
        // A logged-out user is sent to login and no dialog is built.
        if (!DataUtil.isLogin(mContext)){
            startActivity(LoginDialogActivity.class);
            return;
        }
        dialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.answerdetails_dialog_layout, null);
        EditText commentText = commentView.findViewById(R.id.dialog_comment_et);
        Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        // The sheet container is commentView's parent only after setContentView, so this lookup
        // must follow it.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
        // measure(0, 0) measures with UNSPECIFIED specs, giving the content's natural height.
        // Using that as the peek height shows the whole input at once.
        commentView.measure(0, 0);
        mDialogBehavior.setPeekHeight(commentView.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only input gets the toast and leaves the dialog open.
                commentContent = commentText.getText().toString().trim();

                if(!TextUtils.isEmpty(commentContent)){
                    dialog.dismiss();
                    submitEvent(commentContent);
                }else {
                    showShortToast(getString(R.string.yyhdbnwk));
                }
            }
        });

        dialog.show();
    }


    @Override
    public void getQuestionsListSuccess(GameAnswerInfo GameAnswerInfoList) {

    }

    @Override
    public void getQuestionsListFail() {

    }

    @Override
    public void getAnswersSuccess(GameAnswerInfo GameAnswerInfoList) {
        // The refresh indicator is stopped before the branch, so it stops for empty and non-empty
        // results alike.
        lvWendaListView.getPullListView().onRefreshComplete();
        // A page-1 result replaces the list; later pages append to it.
        if (pagination.page == 1) {
            gameAnswerAdapter.clearData();
        }
        //显示空状态
        if (pagination.page == 1 && GameAnswerInfoList.getList().size() == 0) {
            // The empty view appears only for an empty first page. An empty later page falls
            // through to the else branch, appends nothing and still updates tv_jiren.
            lvWendaListView.showNoDataView(true, getString(R.string.yydddhhfz));
        } else {
            // Overwrites the wanguo extra shown in initViewPage with the server's paginated total.
            tv_jiren.setText(GameAnswerInfoList.getPaginated().getTotal());
            gameAnswerInfoList = GameAnswerInfoList;
            gameAnswerAdapter.addData(this, GameAnswerInfoList.getList());
        }
    }

    @Override
    public void getAnswersFail() {
        // On failure the adapter keeps the rows it already has.
        lvWendaListView.getPullListView().onRefreshComplete();
        pagination.stepBack();
    }

    private void submitEvent(String content) {
        mPresenter.submitAnswer(content, question_id, new CommonCallBack() {
            @Override
            public void getCallBack() {
                // On submit, the callback resets to page 1 and reloads with the dialog flag true,
                // so the new answer appears in the replaced list. It also hides any empty view
                // left from an empty first page.
                showShortToast(getString(R.string.yydaytj));
                // A caller started for result sees success.
                setResult(RESULT_OK);
                pagination.page = 1;
                load(true);//刷新当前界面
                lvWendaListView.showNoDataView(false);
                gameAnswerAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears rows immediately, whereas onResume and submit wait for getAnswersSuccess to clear
        // them.
        gameAnswerAdapter.clearData();
        pagination.page = 1;
        load(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page advances before the request; getAnswersFail rolls it back if the request fails.
        pagination.page += 1;
        load(false);
    }
}

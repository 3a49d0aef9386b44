/*
 * Shows one game's questions as a paged pull-to-refresh list under a header built from launch
 * extras, and lets a logged-in user post a new question from a bottom sheet. startAction puts the
 * game id and header values into the intent, and initViewPage reads them back into fields. load
 * then asks the presenter for the current page of the shared Pagination. Results return through
 * getQuestionsListSuccess or getQuestionsListFail, which end the refresh and then append rows or
 * roll the page back. Pulling down and a successful submit both clear the adapter and restart at
 * page 1; pulling up moves to the next page.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.adapter.GameAnswerAdapter;
import com.cyberia.game.ui.main.contract.GameAnswerContract;
import com.cyberia.game.ui.main.presenter.GameAnswerPresenter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class GameAnswerActivity extends BaseActivity<GameAnswerPresenter> implements GameAnswerContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TitleTextView titleText;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.game_icon)
    ImageView game_icon;
    @BindView(R.id.game_name)
    TextView gamename;
    @BindView(R.id.game_wanguo)
    TextView game_wanguo;
    @BindView(R.id.game_huida)
    TextView game_huida;
    @BindView(R.id.lv_wendaListView)
    FullListView lvWendaListView;
    @BindView(R.id.tv_qingjiao)
    TextView tvQingjiao;
    ListView giftListView;
    GameAnswerAdapter gameAnswerAdapter;
    Pagination pagination;
    private BottomSheetDialog dialog;
    String game_id;
    String wanguo;
    String wenti;
    String huida;
    String commentContent;

    /**
     * The extra keys must match the ones initViewPage reads. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity Context start this screen, and FLAG_ACTIVITY_CLEAR_TOP reuses an instance
     * already in the task and clears the activities above it.
     */
    public static void startAction(Context mContext, String gameId, String game_image, String game_name, String wanguo, String wenti, String huida) {
        Intent intent = new Intent(mContext, GameAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("game_image", game_image);
        intent.putExtra("game_name", game_name);
        intent.putExtra("wanguo", wanguo);
        intent.putExtra("wenti", wenti);
        intent.putExtra("huida", huida);
        mContext.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_gameanswer;
    }

    @Override
    public void initView() {
        // Order matters here: load reads game_id and pagination, and initViewPage assigns both, so
        // load cannot come first.
        initViewPage();
        load(true);
    }

    @OnClick({R.id.back_img, R.id.share_img, R.id.tv_qingjiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.share_img://分享
               DialogUtil.showAnswerDialogView(mContext);
                break;
            case R.id.tv_qingjiao://我要提问
                showCommentDialog();
                break;
        }
    }

    private void initViewPage() {
        titleText.setText(getString(R.string.yyyywd));
        // The adapter, click listener and divider settings go on the ListView inside
        // FullListView's pull-to-refresh wrapper, not on the wrapper itself.
        giftListView = lvWendaListView.getPullListView().getRefreshableView();
        gameAnswerAdapter = new GameAnswerAdapter(mContext);
        giftListView.setAdapter(gameAnswerAdapter);
        // BOTH turns on pull-down and pull-up, which the listener registered on the next lines
        // sends to onPullDownToRefresh and onPullUpToRefresh.
        lvWendaListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        lvWendaListView.setDividerColor(getResources().getColor(R.color.white), 0);
        lvWendaListView.getPullListView().setOnRefreshListener(this);
        giftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//答题详情
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is offset by one against the adapter, so list position 1
                // reads adapter item 0.
                GameAnswerInfo.listinfo listinfo = (GameAnswerInfo.listinfo) gameAnswerAdapter.getItem(position - 1);
                AnswerDetailsActivity.startAction(mContext, listinfo.getUser_id(), listinfo.getId(), listinfo.getQuestion(), listinfo.getUser_icon(), listinfo.getUser_nickname(), listinfo.getAnswers().getCount(), listinfo.getTime(), listinfo.isPlayed(), listinfo.getUser_level());
            }
        });
        // Starts at page 1. onPullDownToRefresh and submitEvent reset the page, onPullUpToRefresh
        // advances it, and getQuestionsListFail steps it back.
        pagination = new Pagination(1, 10);
        game_id = getIntent().getStringExtra("gameId");
        String game_image = getIntent().getStringExtra("game_image");
        String game_name = getIntent().getStringExtra("game_name");
        wanguo = getIntent().getStringExtra("wanguo");
        wenti = getIntent().getStringExtra("wenti");
        huida = getIntent().getStringExtra("huida");
        ImageLoaderUtils.displayCorners(mContext, game_icon, game_image, R.mipmap.game_icon);
        gamename.setText(game_name);
        // Java string concatenation writes a missing extra as the text "null" inside the header.
        game_wanguo.setText(getString(R.string.yyyou) + wanguo + getString(R.string.yyplayedgame));
        game_huida.setText(getString(R.string.yygong) + wenti + getString(R.string.yytwtsd) + huida + getString(R.string.yyghdqgb));
    }

    private void load(boolean isShowDialog) {
        // isShowDialog is true only for the first load and for the reload after a submit; both
        // pull handlers pass false.
        mPresenter.getQuestionsList(game_id, pagination, isShowDialog);
    }

    @Override
    public void getQuestionsListSuccess(GameAnswerInfo GameAnswerInfoList) {
        lvWendaListView.getPullListView().onRefreshComplete();
        // The empty view is checked only on page 1, so an empty later page leaves the rows already
        // shown in place.
        if (pagination.page == 1) {
            lvWendaListView.showNoDataView(GameAnswerInfoList.getList() == null || GameAnswerInfoList.getList().size() == 0, getString(R.string.yyywtwrb));
        }
        // Rows are appended, so a reload from page 1 relies on onPullDownToRefresh or submitEvent
        // clearing the adapter first.
        gameAnswerAdapter.addData(GameAnswerActivity.this, GameAnswerInfoList.getList());
    }

    @Override
    public void getQuestionsListFail() {
        lvWendaListView.getPullListView().onRefreshComplete();
        // Undoes the page advance from onPullUpToRefresh, so the next pull-up asks for the same
        // page again.
        pagination.stepBack();
    }

    /**
     * The contract requires this callback, but this screen does nothing with answers.
     */
    @Override
    public void getAnswersSuccess(GameAnswerInfo gamecouponinfo) {

    }

    @Override
    public void getAnswersFail() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The adapter is cleared before the page is reset because a successful response appends to
        // it.
        gameAnswerAdapter.clearData();
        pagination.page = 1;
        load(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page advances before the request; getQuestionsListFail moves it back if the request
        // fails.
        pagination.page++;
        load(false);
    }

    private void showCommentDialog() {
        // A user who is not logged in is sent to the login screen, and no dialog is built.
        if (!DataUtil.isLogin(mContext)) {
            startActivity(LoginDialogActivity.class);
            return;
        }
        // A new dialog is built on every tap and stored in the field that the button listener
        // dismisses.
        dialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.gameanswer_dialog_layout, null);
        final EditText commentText = commentView.findViewById(R.id.dialog_comment_et);
        Button commentBt = commentView.findViewById(R.id.dialog_comment_bt);
        TextView wanguotv = commentView.findViewById(R.id.tv_wanguo);
        dialog.setContentView(commentView);
        // setContentView must run first, because only then does commentView have the bottom-sheet
        // container as its parent.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
        // Measuring with 0, 0 means an unspecified width and height, so the peek height becomes
        // the content's full natural height and the sheet opens fully.
        commentView.measure(0, 0);
        mDialogBehavior.setPeekHeight(commentView.getMeasuredHeight());
        wanguotv.setText(getString(R.string.yyxiang) + wanguo + getString(R.string.yywgdrqj));
        commentBt.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                commentContent = commentText.getText().toString().trim();
                // The trimmed text needs at least six characters. A five-letter word is refused
                // with a toast and the dialog stays open; a longer text closes the dialog and is
                // submitted.
                if (commentContent.length() > 5) {
                    dialog.dismiss();
                    submitEvent(commentContent);
                } else {
                    showShortToast(getString(R.string.yyhfzswg));
                }
            }
        });
        dialog.show();
    }

    private void submitEvent(String question) {
        // Only the success callback is handled here, so a failed submit leaves the list and the
        // page as they were.
        mPresenter.submitQuestion(question, game_id, new CommonCallBack() {
            @Override
            public void getCallBack() {
                showShortToast(getString(R.string.yywtfbcg));
                // Marks the result as OK for any activity that started this one for a result.
                setResult(RESULT_OK);
                gameAnswerAdapter.clearData();
                pagination.page = 1;
                load(true);
                // The empty view is hidden at once, because the load just started only checks it
                // again when its page-1 response arrives.
                lvWendaListView.showNoDataView(false);
                gameAnswerAdapter.notifyDataSetChanged();
            }
        });
    }
}

/*
 * Shows one game comment with its author, time, device, text, pictures and like count, and pages
 * through its replies below it, so that a logged-in user can like the comment, post a new reply or
 * answer a listed reply. Control starts in initView, which asks the presenter only for the comment
 * detail. getCommentSuccess stores that detail, renders it through showData and only then requests
 * the first reply page. Reply pages arrive in getCommentListSuccess and are appended to the
 * adapter. The shared pagination object is advanced by pull-up and reset to page 1 whenever the
 * list is cleared for a reload. Every close through finish reports RESULT_OK to the caller.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ReplyDetailBean;
import com.cyberia.game.interfaces.CommentCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.ReplyCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.manager.adapter.CommentReplyAdapter;
import com.cyberia.game.ui.manager.contract.GameCommentDetailContract;
import com.cyberia.game.ui.manager.presenter.GameCommentDetailPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, receiving the detail and list success and failure callbacks, and
 * as the reply list's item-click and two-way refresh listener; the BaseActivity type argument ties
 * mPresenter to GameCommentDetailPresenter.
 */
public class GameCommentDetailActivity extends BaseActivity<GameCommentDetailPresenter> implements GameCommentDetailContract.View, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * The BindView fields stay null until ButterKnife binds this activity to the
     * act_comment_detail layout, so nothing may read them before that binding has run.
     */
    @BindView(R.id.comment_item_logo)
    CircleImageView commentItemLogo;
    @BindView(R.id.hg_icon)
    ImageView hgIcon;
    @BindView(R.id.comment_item_userName)
    TextView commentItemUserName;
    @BindView(R.id.comment_item_time)
    TextView commentItemTime;
    @BindView(R.id.comment_num_text)
    TextView commentNumText;
    @BindView(R.id.comment_num_parent)
    LinearLayout commentNumParent;

    @BindView(R.id.like_num_parent)
    LinearLayout likeNumParent;
    @BindView(R.id.comment_item_content)
    TextView commentItemContent;
    @BindView(R.id.detail_page_do_comment)
    TextView detailPageDoComment;
    @BindView(R.id.comment_like_img)
    ImageView commentLikeImg;
    @BindView(R.id.comment_like_text)
    TextView commentLikeText;
    /**
     * This icon and the count below it are updated only by the like handler in showData, while
     * commentLikeImg and commentLikeText are updated by the like_num_parent handler in
     * onViewClicked.
     */
    @BindView(R.id.comment_item_like)
    ImageView comment_item_like;

    @BindView(R.id.comment_item_like_num)
    TextView comment_item_like_num;
    @BindView(R.id.comment_device_name)
    TextView comment_device_name;
    @BindView(R.id.reply_list_view)
    FullListView replyListView;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.img_hint)
    TextView imgHint;
    @BindView(R.id.img_three_parent)
    RelativeLayout imgThreeParent;
    @BindView(R.id.comment_item_num_num)
    TextView comment_item_num_num;
    /**
     * The inner refreshable ListView of replyListView, which carries the reply adapter.
     */
    private ListView listView;
    /**
     * Holds the reply rows accumulated across pages; it is cleared before any reload from page 1,
     * so rows are never duplicated by a fresh first page.
     */
    CommentReplyAdapter commentReplyAdapter;
    /**
     * Its page field is the only paging state this screen keeps: pull-up increments it, and a
     * pull-down or a posted reply resets it to 1.
     */
    Pagination pagination;
    /**
     * Comes from the "topicId" extra and identifies the comment for the detail request, every
     * reply-list request and every new top-level reply.
     */
    String commentId = "";
    @BindView(R.id.user_comment_num)
    TextView user_comment_num;
    @BindView(R.id.comment_item_like_parent)
    LinearLayout comment_item_like_parent;
    /**
     * Holds the most recently opened bottom sheet, and each send handler dismisses whatever this
     * field holds when it is clicked.
     */
    private BottomSheetDialog dialog;
    /**
     * The context is cast to Activity, so the caller must pass an Activity; it starts this screen
     * with request code 1000, and the caller's onActivityResult receives the RESULT_OK set in
     * finish.
     */
    public static void startAction(Context mContext, String topicId, String gameName){
        Intent intent = new Intent(mContext, GameCommentDetailActivity.class);
        intent.putExtra("topicId",topicId);
        intent.putExtra("gameName",gameName);
        ((Activity)mContext).startActivityForResult(intent,1000);
    }

    /**
     * Adds a "commentNum" extra, and only when that extra is non-empty does showData show the
     * author's comment-count line.
     */
    public static void startAction(Context mContext, String topicId, String gameName,String commentNum){
        Intent intent = new Intent(mContext, GameCommentDetailActivity.class);
        intent.putExtra("topicId",topicId);
        intent.putExtra("gameName",gameName);
        intent.putExtra("commentNum",commentNum);
        ((Activity)mContext).startActivityForResult(intent,1000);
    }

    @Override
    public void initView() {
        // Must exist before the detail request, because getCommentSuccess immediately passes
        // pagination to the first list request.
        pagination = new Pagination(1, 10);
        commentId = getIntent().getStringExtra("topicId");
        String gameName = getIntent().getStringExtra("gameName");
        // The game name is only the first title: once a reply page has loaded,
        // getCommentListSuccess replaces it with the reply count or the default string.
        showTitle(StringUtil.isEmpty(gameName) ? getString(R.string.yyplxq) : gameName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commentReplyAdapter = new CommentReplyAdapter(mContext);
        // The adapter reports the tapped reply's position, and showReplyDialog uses that position
        // to look the reply bean up again.
        commentReplyAdapter.setReplyCallBack(new ReplyCallBack() {
            @Override
            public void getCallBack(int position) {
                showReplyDialog(position);
            }
        });
        replyListView.setNoDataHint(getString(R.string.yyzwplqsfo));
        listView = replyListView.getPullListView().getRefreshableView();
        // PULL_FROM_END enables only the pull-up gesture, which drives onPullUpToRefresh and loads
        // the next page.
        replyListView.setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setAdapter(commentReplyAdapter);
        replyListView.getPullListView().setOnItemClickListener(this);
        replyListView.getPullListView().setOnRefreshListener(this);
        // Only the detail is requested here; replies load after the detail succeeds, and a failed
        // detail closes the screen instead.
        mPresenter.getCommentDetail(commentId);
    }

    private void showData(final CommentDetailBean itemModel) {
        // The count is read from the intent each time rather than from the bean, so it is hidden
        // whenever the activity was started through the two-argument startAction.
        String num = getIntent().getStringExtra("commentNum");
        if (!TextUtils.isEmpty(num)) {
            user_comment_num.setText("共发表"+num+"个游戏评论");
            user_comment_num.setVisibility(View.VISIBLE);
        } else {
            user_comment_num.setVisibility(View.GONE);
        }
        ImageLoaderUtils.displayRound(mContext, commentItemLogo, itemModel.getUser_icon(), R.mipmap.avatar_default);
        commentItemLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (!StringUtil.isEmpty(itemModel.getDevice_name())) {
            comment_device_name.setText(itemModel.getDevice_name());
        } else {
            comment_device_name.setText("");
        }
        commentItemUserName.setText(itemModel.getUser_nickname());
        commentItemContent.setText(itemModel.getContent());
        // The bean's time is treated as seconds and scaled to milliseconds before formatting, so a
        // value of "120" becomes 120000 ms.
        String dateCompareNow = TimeUtil.getDateCompareNow(Long.decode(itemModel.getTime()) * 1000);
        commentItemTime.setText(dateCompareNow);
        // Reply and like counts are strings shown as received; the increment handlers later parse
        // these strings back into numbers.
        commentNumText.setText(itemModel.getReply_count());
        commentLikeText.setText(itemModel.getLike_count());
        // A me_like value of 1 marks the comment as already liked by the current user, and any
        // other value shows the unselected icon.
        commentLikeImg.setImageResource(itemModel.getMe_like() == 1 ? R.mipmap.ic_comment_praise_select : R.mipmap.ic_comment_praise);
        // Each image's click handler checks the list size before opening the viewer at its index,
        // so taps on slots beyond the picture count do nothing. The cast requires the bean's list
        // to be an ArrayList at runtime.
        final List<String> picList = itemModel.getPic_list();
        imgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picList.size() >= 1) {
                    PhotosShowActivity.startAction(mContext, (ArrayList<String>) picList, 0, "");
                }
            }
        });
        imgTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picList.size() >= 2) {
                    PhotosShowActivity.startAction(mContext, (ArrayList<String>) picList, 1, "");
                }
            }
        });
        imgThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picList.size() >= 3) {
                    PhotosShowActivity.startAction(mContext, (ArrayList<String>) picList, 2, "");
                }
            }
        });
        // A null or empty picture list hides the whole picture row, including the count hint.
        if (picList == null || picList.size() <= 0) {
            imgOne.setVisibility(View.GONE);
            imgTwo.setVisibility(View.GONE);
            imgThreeParent.setVisibility(View.GONE);
            imgHint.setVisibility(View.GONE);
        } else {
            // The number of pictures picks how many of the three slots get an image; for example,
            // five pictures load the first three and the hint reads "+2".
            switch (picList.size()) {
                case 1:
                    imgOne.setVisibility(View.VISIBLE);
                    imgTwo.setVisibility(View.VISIBLE);
                    imgThreeParent.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(mContext, imgOne, picList.get(0), R.drawable.game_icon_default);

                    break;
                case 2:
                    imgOne.setVisibility(View.VISIBLE);
                    imgTwo.setVisibility(View.VISIBLE);
                    imgThreeParent.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(mContext, imgOne, picList.get(0), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(mContext, imgTwo, picList.get(1), R.drawable.game_icon_default);
                    break;
                case 3:
                    imgOne.setVisibility(View.VISIBLE);
                    imgTwo.setVisibility(View.VISIBLE);
                    imgThreeParent.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(mContext, imgOne, picList.get(0), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(mContext, imgTwo, picList.get(1), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(mContext, imgThree, picList.get(2), R.drawable.game_icon_default);
                    break;
                default:
                    // more than three pictures: show the first three and a "+N" hint
                    imgOne.setVisibility(View.VISIBLE);
                    imgTwo.setVisibility(View.VISIBLE);
                    imgThreeParent.setVisibility(View.VISIBLE);
                    imgHint.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(mContext, imgOne, picList.get(0), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(mContext, imgTwo, picList.get(1), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(mContext, imgThree, picList.get(2), R.drawable.game_icon_default);
                    imgHint.setText("+" + (picList.size() - 3));
                    break;
            }
        }
        comment_item_like_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to the login screen, and the like is not retried after
                // they log in.
                if (DataUtil.isLogin(GameCommentDetailActivity.this)) {
                    if (itemModel.getMe_like() == 1) {
                        ToastUitl.showShort(getString(R.string.yynyjdgzl));
                    } else {
                        DataRequestUtil.getInstance(GameCommentDetailActivity.this).likeComment(itemModel.getId(), new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                // A count that cannot be parsed counts as 0, so the view shows 1;
                                // a count of "7" becomes "8".
                                int likeCount = 0;
                                try {
                                    likeCount = Integer.parseInt(itemModel.getLike_count());
                                } catch (Exception ignored) {
                                }
                                comment_item_like_num.setText(likeCount+1+"");
                                comment_item_like.setImageResource(R.mipmap.dianzan_yes);
                                // Marking the bean as liked makes later taps take the toast branch
                                // without another request. The bean is the same object held in
                                // currentCommentDetail, so the other like handler also sees the
                                // change.
                                itemModel.setMe_like(1);
                                itemModel.setLike_count(likeCount+1+"");
                            }
                        });
                    }
                } else {
                    startActivity(new Intent(GameCommentDetailActivity.this,LoginDialogActivity.class));
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_comment_detail;
    }

    /**
     * Stays null until getCommentSuccess, and the like_num_parent tap does nothing until then.
     */
    CommentDetailBean currentCommentDetail;

    @OnClick({R.id.comment_num_parent, R.id.detail_page_do_comment, R.id.like_num_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the reply count and tapping the reply prompt both open the same top-level
            // reply sheet.
            case R.id.comment_num_parent:
                showCommentDialog();
                break;
            case R.id.detail_page_do_comment:
                showCommentDialog();
                break;
            case R.id.like_num_parent: {
                if (currentCommentDetail == null) {
                    return;
                }
                if (DataUtil.isLogin(mContext)) {
                    if (currentCommentDetail.getMe_like() == 1) {
                        ToastUitl.showShort(getString(R.string.yynyjdgzl));
                    } else {
                        DataRequestUtil.getInstance(mContext).likeComment(currentCommentDetail.getId(), new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                // Uses the same parsing rule as the header like: unparsable text
                                // becomes 0, so the view shows 1, and "7" becomes "8". Setting
                                // me_like afterwards blocks repeat requests.
                                int likeCount = 0;
                                try {
                                    likeCount = Integer.parseInt(currentCommentDetail.getLike_count());
                                } catch (Exception ignored) {
                                }
                                commentLikeText.setText(likeCount + 1 + "");
                                commentLikeImg.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                                currentCommentDetail.setMe_like(1);
                                currentCommentDetail.setLike_count(likeCount + 1 + "");
                            }
                        });
                    }
                } else {
                    startActivity(LoginDialogActivity.class);
                }
            }
            break;
            default:
                break;
        }
    }

    private void showCommentDialog() {
        // The login check comes first, so no sheet is built for a logged-out user.
        if (!DataUtil.isLogin(mContext)){
            startActivity(LoginDialogActivity.class);
            return;
        }
         dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = view.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(view);
        // This must follow setContentView, because only then is the inflated view's parent the
        // sheet container that carries the behavior.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Measuring with 0 specs (UNSPECIFIED) gives the content's natural height, and using that
        // height as the peek height lets the sheet open showing the whole input row.
        view.measure(0, 0);
        mDialogBehavior.setPeekHeight(view.getMeasuredHeight());
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is trimmed first, so whitespace-only input counts as empty and triggers
                // the empty-content toast instead of a request.
                String content = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)){
                    // The sheet closes before the request is sent, and only the success callback
                    // is handled here.
                    dialog.dismiss();
                    // A top-level reply targets this screen's comment with an empty second
                    // argument, whereas showReplyDialog passes the tapped reply's id there.
                    DataRequestUtil.getInstance(mContext).commentForComment(commentId, "", content, new CommentCallBack() {
                        @Override
                        public void getCallBack(String comment_id) {
                            int commentCount = 0;
                            try {
                                // The shown reply count is parsed from the view's own text and
                                // incremented, so "12" becomes "13" and unparsable text becomes
                                // "1".
                                commentCount = Integer.parseInt(commentNumText.getText().toString());
                            } catch (Exception ignored) {
                            }
                            commentNumText.setText(commentCount+1+"");
                            // The list is cleared and reloaded from page 1 so that the new reply
                            // comes from the server list instead of being appended locally.
                            commentReplyAdapter.clearData();
                            pagination.page = 1;
                            mPresenter.getCommentList(commentId, pagination);
                            showShortToast(getString(R.string.yyplcg));
                        }
                    });
                }else{
                    showShortToast(getString(R.string.yyplnrbnwk));
                }
            }});
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button colour only reflects length, with one colour above two characters and
                // another otherwise. Sending does not check length, so "ab" shows the second
                // colour but is still posted.
                if (!TextUtils.isEmpty(s) && s.length()>2){
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }else{
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
    }

    private void showReplyDialog(final int position){
        if (!DataUtil.isLogin(mContext)){
            startActivity(LoginDialogActivity.class);
            return;
        }
        dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = view.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        // The bean is fetched again by adapter position when the sheet opens, and its nickname
        // builds the input hint.
        final ReplyDetailBean detailBean = (ReplyDetailBean) commentReplyAdapter.getItem(position);
        commentText.setHint(getString(R.string.yyreplyk)+detailBean.getUser_nickname()+getString(R.string.yykpl));
        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)){
                    dialog.dismiss();
                    // A reply to a reply is sent with the tapped reply's comment_id and its own id
                    // as the target. Unlike a top-level reply, it leaves the shown reply count
                    // unchanged before reloading the list.
                    DataRequestUtil.getInstance(mContext).commentForComment(detailBean.getComment_id(),detailBean.getId(),content,new CommentCallBack(){

                        @Override
                        public void getCallBack(String comment_id) {
                            commentReplyAdapter.clearData();
                            pagination.page = 1;
                            mPresenter.getCommentList(commentId, pagination);
                            showShortToast(getString(R.string.yyhfcg));
                        }
                    });
                }else{
                    showShortToast(getString(R.string.yyhfnrbnwk));
                }
            }});
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the same length rule as the top-level sheet: the colour changes above two
                // characters, but sending never checks that length.
                if (!TextUtils.isEmpty(s) && s.length()>2){
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }else{
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets to page 1 and clears the adapter before the request, so the reloaded first page
        // replaces all rows.
        commentReplyAdapter.clearData();
        pagination.page = 1;
        mPresenter.getCommentList(commentId, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request, and getCommentListFail steps it back.
        pagination.page++;
        mPresenter.getCommentList(commentId, pagination);
    }

    @Override
    public void getCommentSuccess(CommentDetailBean commentDetailBean) {
        currentCommentDetail = commentDetailBean;
        showData(commentDetailBean);
        // The list request follows showData and uses whatever page pagination holds, which is 1 on
        // the first load.
        mPresenter.getCommentList(commentId, pagination);
    }

    @Override
    public void getCommentDetailFail() {
        // Closing goes through the overridden finish, so even a failed detail load reports
        // RESULT_OK to the caller.
        finish();
    }

    @Override
    public void getCommentListSuccess(List<ReplyDetailBean> replyDetailBeanList) {
        replyListView.getPullListView().onRefreshComplete();
        // Only an empty first page shows the no-data view; an empty later page keeps the rows
        // already shown and adds nothing.
        if (pagination.page == 1 && (replyDetailBeanList == null || replyDetailBeanList.size() == 0)) {
            replyListView.showNoDataView();
        } else {
            replyListView.showDataView();
            if (replyDetailBeanList != null) {
                commentReplyAdapter.addData(replyDetailBeanList);
            }
            // This shows the number of replies loaded so far.
            comment_item_num_num.setText(commentReplyAdapter.getCount()+"");
        }
        // The title shows "N条回复" for the replies loaded so far, or the default title when there
        // are none.
        try{
            showTitle(commentReplyAdapter.getCount()==0?getString(R.string.yyplxq):commentReplyAdapter.getCount()+"条回复", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void getCommentListFail() {
        // Failure stops the refresh indicator and gives a later page back for the next pull-up.
        replyListView.getPullListView().onRefreshComplete();
        pagination.stepBack();
    }

    @Override
    public void finish() {
        // The result must be set before super.finish for the caller to receive it, so every close
        // through finish reports RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }
}

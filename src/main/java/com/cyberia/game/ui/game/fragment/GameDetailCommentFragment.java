/*
 * Shows a game's comment preview and its question-and-answer entry on the game detail page. The
 * host passes game data to setGameDetail, which fills the played, question and answer counts that
 * the ask button forwards later. The host passes a comment page to setViewData, which rebuilds the
 * list and chooses between the empty view and the "more" link. Clicks go through one switch to the
 * full comment list, the Q&A page, customer service, or writing a review. The "more" and ask
 * branches read gameDetailInfo without a check, so setGameDetail has to run before those buttons
 * are tapped.
 */
package com.cyberia.game.ui.game.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.ui.base.BaseFragment;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.activity.GameAnswerActivity;
import com.cyberia.game.ui.main.activity.ServiceActivity;
import com.cyberia.game.ui.manager.activity.CommentNewListActivity;
import com.cyberia.game.ui.manager.activity.GameCommentActivity;
import com.cyberia.game.ui.manager.activity.GameCommentDetailActivity;
import com.cyberia.game.ui.manager.adapter.CommentExpandAdapter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class GameDetailCommentFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Page 1 with size 10. It is public, so the host can move it on. setViewData clears the
     * adapter only while page is 1.
     */
    public Pagination commentPagination = new Pagination(1, 10);
    ExpandableListView commentListContentParent;
    CommentExpandAdapter adapter;
    LinearLayout noCommentDataView;
    TextView commentMore;
    GameDetailInfo gameDetailInfo;
    TextView tv_rewshu, tv_tongji;
    TextView bt_qingjiao;
    /**
     * These are copied from the game info in setGameDetail and passed unchanged to
     * GameAnswerActivity when the ask button is tapped.
     */
    String wanguo, wenti, huida, type;
    ImageView image_kefu;
    ImageView icon_pinglun;
    String shifoulingqu = "";
    private boolean isMoreComment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater.inflate(R.layout.fragment_game_detail_comment,container,false));
    }

    @Override
    protected void findWidgets() {
        commentListContentParent = findView(R.id.comment_list_content_parent);
        noCommentDataView = findView(R.id.no_comment_data_view);
        commentMore = findView(R.id.comment_more);
        tv_rewshu = findView(R.id.tv_rewshu);
        tv_tongji = findView(R.id.tv_tongji);
        bt_qingjiao = findView(R.id.bt_qingjiao);
        // The two images are held only in locals. All four views share this fragment as their
        // click listener, so onClick tells them apart by view id.
        ImageView imageKefu = findView(R.id.image_kefu);
        ImageView iconPinglun = findView(R.id.icon_pinglun);
        commentMore.setOnClickListener(this);
        bt_qingjiao.setOnClickListener(this);
        imageKefu.setOnClickListener(this);
        iconPinglun.setOnClickListener(this);

    }

    /**
     * Every call installs a new adapter. The adapter callback, a group tap and a child tap all
     * open the same detail page, with the comment id, the host activity's "gameName" extra and the
     * user's comment count.
     */
    private void initExpandableListView() {
        commentListContentParent.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(getActivity(), new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean commentDetailBean) {
                //点击跳转
                GameCommentDetailActivity.startAction(getActivity(), commentDetailBean.getId() + "", getActivity().getIntent().getStringExtra("gameName"), commentDetailBean.getUser_comment_count());

            }
        });
        commentListContentParent.setAdapter(adapter);
        commentListContentParent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                CommentDetailBean data = (CommentDetailBean) adapter.getGroup(i);
                //点击跳转
                GameCommentDetailActivity.startAction(getActivity(), data.getId() + "", getActivity().getIntent().getStringExtra("gameName"), data.getUser_comment_count());

                // Returning true consumes the tap, so the list skips its default collapse and the
                // groups expanded in setViewData stay open.
                return true;
            }
        });
        commentListContentParent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // The child position is ignored and the group is looked up instead, so tapping a
                // reply opens its parent comment.
                CommentDetailBean data = (CommentDetailBean) adapter.getGroup(i);
                //点击跳转
                GameCommentDetailActivity.startAction(getActivity(), data.getId() + "", getActivity().getIntent().getStringExtra("gameName"), data.getUser_comment_count());
                return true;
            }
        });
        commentListContentParent.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
            }
        });
    }

    public void setGameDetail(GameDetailInfo gameDetailInfo) {
        this.gameDetailInfo = gameDetailInfo;
        wanguo = gameDetailInfo.getGame_info().getPlayed_count();
        wenti = gameDetailInfo.getGame_info().getQuestion_count();
        huida = gameDetailInfo.getGame_info().getAnswer_count();
        // An empty played count shows "0" rather than a blank.
        tv_rewshu.setText(StringUtil.isEmpty(wanguo) ? "0" : wanguo);
        tv_tongji.setText("快来加入《" + gameDetailInfo.getGame_info().getGame_name() + "》问答社区");
    }

    //刷新数据
    public void setViewData(CommentInfo commentInfo) {
        // A new adapter is made here, so the list shows only the comments from this call.
        initExpandableListView();
        // The server's "more" flag is 1 when further pages exist.
        isMoreComment = commentInfo.getPaginated().getMore() == 1;
        if (commentPagination.page == 1) {
            adapter.clearData();
        }
        if (commentInfo.getComment_list() != null && commentInfo.getComment_list().size() > 0) {
            adapter.addData(commentInfo.getComment_list());
            // Each new group is expanded so its replies show at once. Group indices match list
            // indices because the adapter was just rebuilt.
            for (int i = 0; i < commentInfo.getComment_list().size(); i++) {
                commentListContentParent.expandGroup(i);
            }
        } else if (commentPagination.page == 1) {
            noCommentDataView.setVisibility(View.VISIBLE);
        }
        if (adapter == null) {
            noCommentDataView.setVisibility(View.VISIBLE);
            commentMore.setVisibility(View.GONE);
        } else {
            int count = adapter.getGroupCount();
            if (count > 0) {
                // With 10 comments the empty view hides and the "more" link shows. With 7, both
                // hide. With 0, the else branch shows the empty view.
                if (count >= 10) {
                    noCommentDataView.setVisibility(View.GONE);
                    commentMore.setVisibility(View.VISIBLE);
                } else {
                    noCommentDataView.setVisibility(View.GONE);
                    commentMore.setVisibility(View.GONE);
                }
            } else {
                noCommentDataView.setVisibility(View.VISIBLE);
                commentMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_more:
                CommentNewListActivity.startAction(getActivity(), gameDetailInfo.getComment_topic_id(), gameDetailInfo.getGame_info().getGame_name());

                break;
            case R.id.bt_qingjiao:
                GameAnswerActivity.startAction(getActivity(), gameDetailInfo.getGame_info().getGame_id(), gameDetailInfo.getGame_info().getGame_image().getThumb(), gameDetailInfo.getGame_info().getGame_name(), wanguo, wenti, huida);
                break;
            case R.id.image_kefu:
                startActivity(new Intent(getActivity(), ServiceActivity.class));
                break;
            // Writing a review needs a login. Without one, the login dialog activity opens
            // instead.
            case R.id.icon_pinglun:

                if (DataUtil.isLogin(getActivity())) {
                    if (gameDetailInfo == null) {
                        return;
                    }

                    // The analytics event carries the user's age, sex, level and name from
                    // Constants, along with the game's species type, its classify names and its
                    // name.
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    map.put("game_species_type1", String.valueOf(gameDetailInfo.getGame_info().getGame_species_type()));
                    map.put("game_classify_names", gameDetailInfo.getGame_info().getGame_classify_type());
                    map.put("gameName", gameDetailInfo.getGame_info().getGame_name());

                    MobclickAgent.onEventObject(getActivity(), "ClickToReviewTheGame", map);
                    // Passes the comment topic id and game name, with 1000 as the last argument.
                    GameCommentActivity.startAction(getActivity(), gameDetailInfo.getComment_topic_id(), gameDetailInfo.getGame_info().getGame_name(), 1000);

                } else {
                    startActivity(new Intent(getActivity(), LoginDialogActivity.class));

                }
                break;
        }
    }


}

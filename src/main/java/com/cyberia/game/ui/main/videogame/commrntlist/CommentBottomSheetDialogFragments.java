/*
 * Shows a bottom sheet that lists the comments of one topic in an expandable list, pages through
 * them with pull-up refresh, and lets a logged-in user post a new comment. Callers set topicId,
 * gameName, pagination and mCurrentItem through setDjjType before the view is built, because
 * onViewCreated uses them at once. onViewCreated fills the count label from a game-list request,
 * records the visible frame bottom in adas, and loads page 1 through loadData. Posting resets
 * commentPagination to page 1 and reloads. Two keyboard listeners set the bottom margin of the
 * input row, and onDestroyView detaches both.
 */
package com.cyberia.game.ui.main.videogame.commrntlist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.interfaces.CommentListCallBack;
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.manager.activity.GameCommentDetailActivity;
import com.cyberia.game.ui.manager.adapter.CommentExpandAdapter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.SoftKeyBoardUtils;
import com.cyberia.game.widget.NestedExpandaleListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

/**
 * Pull-down refresh does nothing, and pull-up refresh asks loadData for the next page of comments.
 */
public class CommentBottomSheetDialogFragments extends BottomSheetDialogFragment implements PullToRefreshBase.OnRefreshListener2 {

    NestedExpandaleListView commentListContentParent;
    CommentExpandAdapter adapter;
    PullToRefreshScrollView pullToRefreshScrollView;
    EditText commentInput;
    TextView commentCountView;
    TextView sendButton;
    String gameName;
    String gameCommentNum;
    String topicId;
    LinearLayout inputLayout;
    Pagination pagination;
    /**
     * Comment paging for this topic, rebuilt at page 1 in onViewCreated. It is separate from
     * pagination, which is used only for the game-list request.
     */
    Pagination commentPagination;
    int mCurrentItem;
    /**
     * This field is static, so every instance shares it. isKeyboardShown sets it to adas minus the
     * current visible bottom, and the layout listener uses it as the input row's bottom margin.
     */
    public static int xss;
    /**
     * The visible-frame bottom measured in onViewCreated, before any keyboard is open. It is the
     * baseline that xss is computed from.
     */
    public static int adas;
    LinearLayout noCommentDataView;
    boolean isMoreComment;
    View rootView;
    private View contentView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyBoardListener;

    /**
     * These values are plain fields, not fragment arguments. They must be set before onViewCreated
     * runs, because the game-list and comment requests read them there.
     */
    public void setDjjType(String topicId, String gameName, String gameCommentNum, Pagination pagination, int mCurrentItem) {
        this.topicId = topicId;
        this.gameName = gameName;
        this.gameCommentNum = gameCommentNum;
        this.pagination = pagination;
        this.mCurrentItem = mCurrentItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The sheet's height is fixed to getScreenHeight, so a 1920 px display gives a 1280 px
        // tall sheet.
        rootView = inflater.inflate(R.layout.dialog_comment, container, false);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity()));
        rootView.setLayoutParams(layoutParams);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        commentPagination = new Pagination(1, 10);

        pullToRefreshScrollView = view.findViewById(R.id.pullToRefreshScrollView);
        commentListContentParent = view.findViewById(R.id.comment_list_content_parent);
        noCommentDataView = view.findViewById(R.id.no_comment_data_view);
        commentCountView = view.findViewById(R.id.tv_dspl);
        sendButton = view.findViewById(R.id.tv_fsong);
        inputLayout = view.findViewById(R.id.ll_dshurukuang);
        commentInput = view.findViewById(R.id.tv);
        pullToRefreshScrollView.setOnRefreshListener(this);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // The label shows the comment count of the game at mCurrentItem in the returned list. Any
        // exception is swallowed, for example an index past the list end or a detached activity,
        // and the label then keeps its layout text.
        DataRequestUtil.getInstance(getActivity()).allGameVideoList("", pagination, new GameListCallBack() {
            @Override
            public void getCallBack(final GameInfo info) {
                try {
                    commentCountView.setText(info.getGame_list().get(mCurrentItem).getGame_comment_num() + getActivity().getString(R.string.simon_tpl));
                } catch (Exception e) {

                }
            }
        });

        // 记录根视图初始可视区域的底部，之后用于计算键盘高度
        View decorView = getActivity().getWindow().getDecorView();
        // This local rootView shadows the field. It is the activity's content view, not the
        // inflated sheet.
        final View rootView = decorView.findViewById(android.R.id.content);
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        adas = r.bottom;

        initExpandableListView();
        loadData();

        commentInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                commentInput.setCursorVisible(true);//再次点击显示光标
                return false;
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users who are not logged in are sent to LoginDialogActivity and nothing is
                // posted.
                if (DataUtil.isLogin(getActivity())) {
                    String commentMsg = commentInput.getText().toString().trim();
                    if (StringUtil.isEmpty(commentMsg)){
                        Toast.makeText(getActivity(), getString(R.string.yyplnrbnwk),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The length is checked after trimming, so "good game" (9 characters) is
                    // rejected and a 10-character message is accepted.
                    if (commentMsg.length()<10){
                        Toast.makeText(getActivity(), getString(R.string.yyplnr),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The comment is sent first; the list reloads from page 1 once it is stored.
                    DataRequestUtil.getInstance(getActivity()).addComment(commentMsg, topicId, null, new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            // The callback can arrive after the sheet is dismissed. Stopping here
                            // avoids calls on a null activity.
                            if (getActivity() == null) return;
                            // Setting page back to 1 makes loadData clear the adapter, so the new
                            // comment shows in a fresh first page instead of being appended.
                            commentPagination.page = 1;
                            loadData();
                            commentInput.setText("");
                            commentInput.setCursorVisible(true);

                            Toast.makeText(getActivity(), getActivity().getString(R.string.yyplfbcg), Toast.LENGTH_SHORT).show();
                            // Posts a plain String event through EventBus, so other screens
                            // subscribed to String events can react to the new comment.
                            EventBus.getDefault().post("CommentBottomSheetDialogFragment");
                        }
                    });
                } else {
                    startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                }
            }
        });

        getCurrentSoftInputHeight();
        setListenerToRootView();
    }

    private void setListenerToRootView() {
        View decorView = getActivity().getWindow().getDecorView();
        final View rootView = decorView.findViewById(android.R.id.content);

        contentView = rootView;
        layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // This listener only raises the input row while the keyboard is shown.
                        // Resetting the margin on hide is left to keyBoardHide in
                        // getCurrentSoftInputHeight.
                        boolean isKeyboardShow = isKeyboardShown(rootView);

                        LinearLayout.LayoutParams layoutParams;

                        if (isKeyboardShow) {
                            layoutParams = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
                            layoutParams.setMargins(0, 0,0, xss);

                            inputLayout.setLayoutParams(layoutParams);

                        }
                    }
                };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDestroyView() {
        // Both listeners must be removed here, or they keep firing against this fragment's views
        // after the view is destroyed.
        if (keyBoardListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyBoardListener);
        }
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
            contentView = null;
        }
        super.onDestroyView();
    }

    private boolean isKeyboardShown(View rootView) {
        // The threshold is 100 dp converted to pixels. At density 2.0 the gap must exceed 200 px
        // to count as a keyboard.
        final int SOFT_KEYBOARD_MIN_HEIGHT = 100;
        Rect r = new Rect();

        // r will be populated with the coordinates of your view that area still
        // visible.
        rootView.getWindowVisibleDisplayFrame(r);

        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // Example: a content bottom of 1920 and a visible bottom of 1100 give a gap of 820, which
        // counts as shown. If adas is 1920, xss becomes 820.
        int heightDiff = rootView.getBottom() - r.bottom;

        // Threshold size: dp to pixels, multiply with display
        // density
        boolean isKeyboardShown = heightDiff > SOFT_KEYBOARD_MIN_HEIGHT
                * dm.density;
        if (isKeyboardShown) {
            xss = adas - r.bottom;
        }
        return isKeyboardShown;
    }

    public void getCurrentSoftInputHeight() {

        // The same LayoutParams object is captured once and changed by both callbacks, so each
        // show or hide overwrites the last margin.
        final LinearLayout.LayoutParams layoutParams;
        layoutParams = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
        keyBoardListener = SoftKeyBoardUtils.setListener(getActivity(), new SoftKeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(final int height) {
                layoutParams.setMargins(0, 0,0,  height);
                inputLayout.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                layoutParams.setMargins(0, 0,0, 0);
                inputLayout.setLayoutParams(layoutParams);
            }
        });

    }

    private void initExpandableListView() {
        commentListContentParent.setGroupIndicator(null);//设置去除折叠按钮
        adapter = new CommentExpandAdapter(getActivity(), new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean commentDetailBean) {
                // Taps passed up by the adapter open the detail screen for that comment's id, with
                // the current game name.
                GameCommentDetailActivity.startAction(getActivity(), commentDetailBean.getId()+"", gameName);
            }
        });
        commentListContentParent.setAdapter(adapter);
        //一级条目点击
        commentListContentParent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                CommentDetailBean bean = (CommentDetailBean) adapter.getGroup(groupPosition);
                GameCommentDetailActivity.startAction(getActivity(), bean.getId()+"", gameName);
                // Returning true consumes the tap, so a group neither collapses nor expands.
                // Groups stay as loadData expanded them.
                return true;
            }
        });
        //二级条目点击
        commentListContentParent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A tap on a reply opens the detail of its parent comment, because only the group
                // bean is looked up.
                CommentDetailBean bean = (CommentDetailBean) adapter.getGroup(groupPosition);
                GameCommentDetailActivity.startAction(getActivity(), bean.getId()+"", gameName);
                return true;
            }
        });

        commentListContentParent.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
    }

    private void loadData() {
        DataRequestUtil.getInstance(getActivity()).getCommentList(topicId, commentPagination, new CommentListCallBack() {
            @Override
            public void getCallBack(CommentInfo commentInfo) {
                // The refresh indicator is stopped before the response is checked, so it never
                // stays spinning, even when the page is empty.
                pullToRefreshScrollView.onRefreshComplete();
                // The more flag of the response is stored here.
                isMoreComment = commentInfo.getPaginated().getMore() == 1;
                if (commentPagination.page == 1) {
                    adapter.clearData();
                }
                if (commentInfo.getComment_list() != null && commentInfo.getComment_list().size() > 0) {
                    noCommentDataView.setVisibility(View.GONE);
                    adapter.addData(commentInfo.getComment_list());
                    int groupCount = adapter.getGroupCount();
                    // Only the groups just appended are expanded. With 10 groups already shown and
                    // 10 new ones, groupCount is 20 and groups 10 to 19 are expanded.
                    for (int i = groupCount - commentInfo.getComment_list().size(); i < groupCount; i++) {
                        commentListContentParent.expandGroup(i);
                    }
                } else if (commentPagination.page == 1) {
                    noCommentDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // ADJUST_NOTHING keeps the window from resizing for the keyboard. The input row is raised
        // by the margin listeners instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is increased before loading, so the callback sees a page other than 1 and
        // appends rather than clears.
        commentPagination.page++;
        loadData();
    }

    /**
     * 获得弹窗高度：屏幕高度的 1/1.5
     */
    public static int getScreenHeight(Context mContext) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return (int) Math.round(display.getHeight() / 1.5);//屏幕高除以1.5，四舍五入后强转
    }

}

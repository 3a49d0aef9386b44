/*
 * Shows a bottom sheet with a game video's comment list, a comment count and an input bar for
 * posting. setDjjType must be called before the sheet is shown, because onViewCreated uses the
 * topic id, game-list pagination and item index it stores. Pull-up paging and successful posts
 * both go through loadData, which checks commentPagination.page to decide whether to clear or
 * append. The window uses SOFT_INPUT_ADJUST_NOTHING, so two layout listeners lift the input bar
 * above the keyboard by changing its bottom margin, and onDestroyView removes them.
 */
package com.cyberia.game.ui.main.videogame.commrntlist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.interfaces.CommentListCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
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

public class CommentBottomSheetDialogFragment extends BottomSheetDialogFragment implements PullToRefreshBase.OnRefreshListener2 {
    View views;
    PullToRefreshScrollView pullToRefreshScrollView;
    NestedExpandaleListView commentListContentParent;
    LinearLayout noCommentDataView;
    TextView tv_dspl;
    TextView tv_fsong;
    /**
     * Pagination for the game video list request, supplied by setDjjType. The comment list pages
     * with commentPagination instead.
     */
    Pagination pagination;
    CommentExpandAdapter adapter;
    boolean isMoreComment;
    String gameName;
    String getTopic_id;
    String getGame_comment_num;
    LinearLayout ll_dshurukuang;
    EditText tv;
    /**
     * Index into the returned game list whose comment count is shown in tv_dspl.
     */
    int mCurrentItem;
    /**
     * Bottom of the visible display frame taken in onViewCreated, used as the baseline for the
     * keyboard height stored in xss.
     */
    public static int adas;
    /**
     * Keyboard height in pixels last derived by isKeyboardShown, applied as the input bar's bottom
     * margin. Both this field and adas are static, so all instances share them.
     */
    public static int xss;

    /**
     * These values are read in onViewCreated and in later callbacks, so this must be called before
     * the sheet is shown.
     */
    public void setDjjType(String getTopic_id,String gameName,String getGame_comment_num,Pagination pagination,int mCurrentItem){
        this.getTopic_id=getTopic_id;
        this.gameName=gameName;
        this.getGame_comment_num=getGame_comment_num;
        this.pagination=pagination;
        this.mCurrentItem=mCurrentItem;


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.dialog_comment, container, false);
        // Fixes the sheet's height to two thirds of the display height, taken from
        // getScreenHeight.
        views.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity())));

        return views;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Comment paging restarts at page 1 each time the view is created.
        commentPagination = new Pagination(1, 10);
        pullToRefreshScrollView = view.findViewById(R.id.pullToRefreshScrollView);
        commentListContentParent = view.findViewById(R.id.comment_list_content_parent);
        noCommentDataView = view.findViewById(R.id.no_comment_data_view);
        tv_dspl = view.findViewById(R.id.tv_dspl);
        tv_fsong = view.findViewById(R.id.tv_fsong);
        ll_dshurukuang = view.findViewById(R.id.ll_dshurukuang);
        tv = view.findViewById(R.id.tv);
        pullToRefreshScrollView.setOnRefreshListener(this);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        DataRequestUtil.getInstance(getActivity()).allGameVideoList("",pagination, new GameListCallBack() {
            @Override
            public void getCallBack(final GameInfo gameInfo) {
                try {
                // Any exception here, such as an index past the list's end, is swallowed and
                // leaves the count text unchanged.
                tv_dspl.setText(gameInfo.getGame_list().get(mCurrentItem).getGame_comment_num() +getActivity().getString(R.string.simon_tpl));
                }catch (Exception e){

                }

            }
        });
        View contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        final Rect rect = new Rect();
        // The visible bottom at this moment becomes the baseline that isKeyboardShown subtracts
        // from when computing xss.
        contentView.getWindowVisibleDisplayFrame(rect);
         adas = rect.bottom;
        initExpandableListView();
        loadData();
         tv.setOnTouchListener(new View.OnTouchListener() {
             @Override
             public boolean onTouch(View view, MotionEvent motionEvent) {
                 tv.setCursorVisible(true);
                 // Returning false lets the EditText still handle the touch normally; the listener
                 // only turns the cursor back on.
                 return false;
             }
         });


        tv_fsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DataUtil.isLogin(getActivity())) {
                    String trim = tv.getText().toString().trim();
                    if (StringUtil.isEmpty(trim)){
                        Toast.makeText(getActivity(), getString(R.string.yyplnrbnwk), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Trimmed text shorter than 10 characters is rejected with a toast, so only 10
                    // or more characters are sent.
                    if (trim.length()<10){
                        Toast.makeText(getActivity(), getString(R.string.yyplnr), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    DataRequestUtil.getInstance(getActivity()).addComment(trim, getTopic_id, null, new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            // The reply can arrive after the sheet is detached. Then getActivity()
                            // is null and nothing else runs.
                            if (getActivity() == null) return;
                            DataRequestUtil.getInstance(getActivity()).allGameVideoList("",pagination, new GameListCallBack() {
                                @Override
                                public void getCallBack(final GameInfo gameInfo) {
                                    try{
                                    tv_dspl.setText(gameInfo.getGame_list().get(mCurrentItem).getGame_comment_num() +getActivity().getString(R.string.simon_tpl));}catch (Exception e){}
                                }
                            });
                            // Resetting to page 1 makes loadData clear the adapter and reload from
                            // the start, so the new comment shows in a fresh list.
                            commentPagination.page = 1;
                            loadData();
                            tv.setText("");
                            tv.setCursorVisible(true);
                            Toast.makeText(getActivity(), getActivity().getString(R.string.yyplfbcg), Toast.LENGTH_SHORT).show();
                            // Posts a plain string event on the default EventBus so subscribers
                            // outside this sheet can react to a new comment.
                            EventBus.getDefault().post("CommentBottomSheetDialogFragment");
                        }
                    });
                } else {
                    // Users who are not logged in are sent to the login screen instead, and the
                    // typed text stays in the box.
                    startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                }
            }
        });
        // Both listeners set the same input bar margin. This one uses the height reported by
        // SoftKeyBoardUtils, and the next one uses xss.
        getCurrentSoftInputHeight();
        setListenerToRootView();
    }

    private ViewTreeObserver.OnGlobalLayoutListener rootLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyBoardListener;

    private void setListenerToRootView() {
        View rootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        rootLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This listener only raises the margin while the keyboard is shown; the reset to
                // zero happens in keyBoardHide.
                if (isKeyboardShown(rootView)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_dshurukuang.getLayoutParams();
                    layoutParams.setMargins(0,0, 0,  xss);
                    ll_dshurukuang.setLayoutParams(layoutParams);
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(rootLayoutListener);

    }

    @Override
    public void onDestroyView() {
        // Each listener is removed from the observer it was added to: keyBoardListener from the
        // decor view and rootLayoutListener from the content view.
        if (keyBoardListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyBoardListener);
        }
        if (rootLayoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().findViewById(android.R.id.content)
                    .getViewTreeObserver().removeOnGlobalLayoutListener(rootLayoutListener);
        }
        rootLayoutListener = null;
        super.onDestroyView();
    }

    /**
     * Treats the keyboard as shown when the root's bottom exceeds the visible frame's bottom by
     * more than 100 dp, and stores the height in xss as a side effect. Example: at density 3 the
     * threshold is 300 px. With root bottom 2000 and visible bottom 1100, the gap of 900 counts as
     * shown, and if adas is 2000 then xss becomes 900.
     */
    private boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        float density = dm.density;
        int screenHeight = rootView.getBottom();
        if (screenHeight - r.bottom > density * 100){
            // 更新键盘的高度
            xss = adas - r.bottom;
        }
        return (screenHeight - r.bottom) > density * 100;
    }

    public void getCurrentSoftInputHeight() {
//获取编辑框的属性
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                ll_dshurukuang.getLayoutParams();
//设置监听，获取软键盘高度
        keyBoardListener = SoftKeyBoardUtils.setListener(getActivity(), new SoftKeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(final int height) {
//设置输入框距离底部点高度，实时显示位置
                params.setMargins(0, 0, 0, height);
                ll_dshurukuang.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
//软键盘被收回来后，输入框位置重新回到底部
                params.setMargins(0, 0, 0, 0);
                ll_dshurukuang.setLayoutParams(params);
            }

        });
    }
    private void initExpandableListView() {
        // A null indicator removes the expand arrows, since loadData keeps every group expanded.
        commentListContentParent.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(getActivity(), new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean bean) {
                GameCommentDetailActivity.startAction(getActivity(), "" + bean.getId(), gameName);
            }
        });
        commentListContentParent.setAdapter(adapter);

        commentListContentParent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                CommentDetailBean group = (CommentDetailBean) adapter.getGroup(i);
                GameCommentDetailActivity.startAction(getActivity(), "" + group.getId(), gameName);
                // Returning true consumes the click, so tapping a group opens its detail instead
                // of collapsing it.
                return true;
            }
        });

        commentListContentParent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Tapping a reply opens the detail of its parent comment, found by the group
                // position i.
                CommentDetailBean group = (CommentDetailBean) adapter.getGroup(i);
                GameCommentDetailActivity.startAction(getActivity(), "" + group.getId(), gameName);
                return true;
            }
        });

        commentListContentParent.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {

            }
        });

    }
    Pagination commentPagination;
    /**
     * Requests the current commentPagination page for the topic. Each response ends the
     * pull-to-refresh spinner, clears the adapter first when the page is 1, and appends otherwise.
     */
    private void loadData() {
        DataRequestUtil.getInstance(getActivity()).getCommentList(getTopic_id, commentPagination, new CommentListCallBack() {
            @Override
            public void getCallBack(CommentInfo info) {
                pullToRefreshScrollView.onRefreshComplete();
                isMoreComment = info.getPaginated().getMore() == 1;
                if (commentPagination.page == 1) {
                    adapter.clearData();
                }
                if (info.getComment_list() != null && info.getComment_list().size() > 0) {
                    noCommentDataView.setVisibility(View.GONE);
                    adapter.addData(info.getComment_list());
                    // Every group, old and new, is expanded after each append so replies stay
                    // visible.
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        commentListContentParent.expandGroup(i);
                    }
                } else if (commentPagination.page == 1) {
                    // The empty view is shown only when page 1 comes back empty, and it is hidden
                    // again once comments arrive.
                    noCommentDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside the sheet dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // ADJUST_NOTHING stops the window from resizing or panning for the keyboard, which is why
        // the input bar is moved with margins instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        // Rounds the default display height divided by 1.5; for example, 1920 px gives 1280 px.
        return (int) Math.round(height / 1.5);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances to the next page. Since the page is no longer 1, loadData appends to the list
        // instead of clearing it.
        commentPagination.page++;
        loadData();
    }
}

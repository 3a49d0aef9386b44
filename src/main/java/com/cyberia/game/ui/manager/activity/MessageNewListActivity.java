/*
 * Shows a message center with two tabs, platform notices and system messages, in one RecyclerView
 * whose multi-type adapter picks a binder from each item's class. It uses pull-to-refresh and
 * load-more paging. The tab in mCurType and the page in pagination are shared state. Tab clicks,
 * onResume and pull-to-refresh all set page 1 and call loadData. loadData clears the list and then
 * either asks the presenter for platform notices or, on the system tab, goes straight to the empty
 * state. Presenter callbacks append results, advance the page when the server reports more, and
 * close the load-more footer. Item clicks are dispatched by tab: notices open a detail screen,
 * while system messages are marked through DataRequestUtil first and then routed by message type
 * and link route.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gnet.uc.swipe.listview.SwipeMenu;
import com.gnet.uc.swipe.listview.SwipeMenuCreator;
import com.gnet.uc.swipe.listview.SwipeMenuItem;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.manager.activity.adapter.BinderMsgSystem;
import com.cyberia.game.ui.manager.activity.adapter.MsgPlatformNoticeBinder;
import com.cyberia.game.ui.manager.activity.adapter.OnBinderItemChildListener;
import com.cyberia.game.ui.manager.adapter.MessageNewAdapter;
import com.cyberia.game.ui.manager.contract.MessageListContract;
import com.cyberia.game.ui.manager.presenter.MessageListPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;

/**
 * Implements MessageListContract.View to receive the presenter's list callbacks, and
 * OnBinderItemChildListener, which is passed to both item binders.
 */
public class MessageNewListActivity extends BaseActivity<MessageListPresenter> implements AdapterView.OnItemClickListener, MessageListContract.View,
        OnBinderItemChildListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshListView)
    RecyclerView messageListView;
    /**
     * Built in initView but never set on messageListView; only the item-click paths read it or
     * record state on it.
     */
    MessageNewAdapter messageNewAdapter;
    @BindView(R.id.v_msg_platform)
    View vPlatform;
    @BindView(R.id.tv_msg_platform)
    TextView tvPlatform;
    @BindView(R.id.ifv_msg_platform)
    ImageFilterView ifvPlatform;
    @BindView(R.id.v_msg_system)
    View vSystem;
    @BindView(R.id.tv_msg_system)
    TextView tvSystem;
    @BindView(R.id.ifv_msg_system)
    ImageFilterView ifvSystem;

    /**
     * Tab identifiers; mCurType is compared against these constants and never against raw numbers.
     */
    private static final int MSG_TYPE_PLATFORM = 0;
    private static final int MSG_TYPE_SYSTEM = 1;

    /**
     * The selected tab, starting on platform notices. loadData, the item click listener and
     * getNoticeListSuccess all read it to decide what to load, how to cast and whether to keep a
     * response.
     */
    private int mCurType = MSG_TYPE_PLATFORM;
    MessageInfo messageInfos;
    /**
     * Holds the next page to request. It is reset to 1 for every fresh load and incremented only
     * by a success callback that reports more data.
     */
    Pagination pagination;
    /**
     * A multi-type adapter: each item is shown by the binder registered for its class, so both
     * bean types can share one list.
     */
    private BaseBinderAdapter mAdapter = new BaseBinderAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.act_message;
    }

    @Override
    public void initView() {
        showTitle("消息中心", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading.setEmptyText("暂无消息~");
        loading.setEmptyImage(R.mipmap.empty_message);
        // Paging starts at page 1; page is the only field the rest of the class changes.
        pagination = new Pagination(1, 10);
        messageNewAdapter = new MessageNewAdapter(mContext);
        mAdapter.addItemBinder(MessageInfo.MessageListBean.class, new BinderMsgSystem(this))
                .addItemBinder(MessageInfo.NoticeListDTO.class, new MsgPlatformNoticeBinder(this))
        ;
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The cast is chosen by the current tab, not by the item's class. This relies on
                // the list holding only the current tab's type, which loadData keeps true by
                // clearing the list when it loads page 1.
                if (mCurType == MSG_TYPE_PLATFORM) {
                    MessageInfo.NoticeListDTO noticeListDTO = (MessageInfo.NoticeListDTO) adapter.getData().get(position);
                    handlerClickPlatformMsg(noticeListDTO);
                } else if (mCurType == MSG_TYPE_SYSTEM) {
                    MessageInfo.MessageListBean mb = (MessageInfo.MessageListBean) adapter.getData().get(position);
                    handlerClickSystemMsg(mb);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

            }
        });
        messageListView.setAdapter(mAdapter);
        // Installs the refresh and load-more listeners before the first load.
        ToRefresh();
        // Switching tabs resets to page 1 before loadData, so the previous tab's items are cleared
        // rather than appended to.
        vPlatform.setOnClickListener(v -> {
            mCurType = MSG_TYPE_PLATFORM;
            pagination.page = 1;
            resetOptionStatus();
            loadData();
        });
        vSystem.setOnClickListener(v -> {
            mCurType = MSG_TYPE_SYSTEM;
            pagination.page = 1;
            resetOptionStatus();
            loadData();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity resumes, for example on returning from a detail screen, the
        // current tab reloads from page 1.
        pagination.page = 1;
        loadData();
    }

    /**
     * Mutes both tab labels and hides both indicators, then highlights only the tab that matches
     * mCurType.
     */
    private void resetOptionStatus() {
        tvPlatform.setTextColor(Color.parseColor("#999999"));
        tvSystem.setTextColor(Color.parseColor("#999999"));
        ifvPlatform.setVisibility(View.INVISIBLE);
        ifvSystem.setVisibility(View.INVISIBLE);
        if (mCurType == MSG_TYPE_PLATFORM) {
            tvPlatform.setTextColor(Color.parseColor("#3D3D3D"));
            ifvPlatform.setVisibility(View.VISIBLE);
        } else if (mCurType == MSG_TYPE_SYSTEM) {
            tvSystem.setTextColor(Color.parseColor("#3D3D3D"));
            ifvSystem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建菜单
     */
    private void initSwipeMenuListView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(mContext);
                // set item background
                openItem.setBackground(new ColorDrawable(
                        getResources().getColor(R.color.red)));
                // set item width
                openItem.setWidth(DisplayUtil.dip2px(71));
                // set item height
                openItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // set item title
                openItem.setTitle(getString(R.string.yydelete));
                // set item title fontsize
                openItem.setTitleSize(15);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
    }

    private void loadData() {
        // A first-page load re-enables load-more, which a finishLoadMoreWithNoMoreData call may
        // have turned off. It empties the list and shows the loading view. Later pages only send a
        // request.
        if (pagination.page == 1) {
            refreshLayout.setNoMoreData(false);
            if (!mAdapter.getData().isEmpty()) {
                mAdapter.setNewInstance(new ArrayList<>());
            }
            loading.showLoading();
        }
        // The system tab sends no request and ends in the empty state.
        if (mCurType == MSG_TYPE_SYSTEM) {
            loading.showContent();
            loading.showEmpty();
        } else {
            // The response arrives later in getNoticeListSuccess or getNoticeListFail.
            mPresenter.getPlatformNoticeList(pagination);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 条目点击监听
     *
     * @param parent   ListView
     * @param view     ListView item
     * @param position ListView position
     * @param id       ListView id
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Reads the item from messageNewAdapter by position. It marks the message with operation 1
        // and routes it only after that request calls back. The routing is the same as in
        // handlerClickSystemMsg, except that a claimed reward is removed by id from
        // messageNewAdapter.
        final MessageInfo.MessageListBean item = (MessageInfo.MessageListBean) messageNewAdapter.getItem(position);
        DataRequestUtil.getInstance(mContext).opetateMessageById(item.getMessage_id(), 1, new CommonCallBack() {
            @Override
            public void getCallBack() {
                messageNewAdapter.setCurrentMessageId(item.getMessage_id());
                String message_type = item.getMessage_type();
                // Type "1" opens a text detail. Type "2" asks for confirmation and then claims
                // with the message params. Any other type routes by link_route and link_value.
                if ("1".equals(message_type)) {
                    NewsDetailActivity.startAction(mContext, item.getMessage_time(), item.getContent(), item.getTitle(), false, true);
                } else if ("2".equals(message_type)) {
                    DialogUtil.showEnsureDialogViews(mContext, item.getContent(), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            DataRequestUtil.getInstance(mContext).MessageByReceiveBalance(item.getMessage_params(), new CommonCallBack() {
                                @Override
                                public void getCallBack() {
                                    messageNewAdapter.removeItemById(item.getMessage_id());
                                    showLongToast(getString(R.string.yyjblqcg));
                                }
                            });
                        }
                    });
                } else {
                    String link_route = item.getLink_route();//消息跳转类型
                    String link_value = item.getLink_value();//消息跳转值

                    // An empty or "0" route or value falls back to FlsqDetailActivity with the
                    // message params.
                    if (StringUtil.isEmpty(link_route) || "0".equals(link_route) || StringUtil.isEmpty(link_value) || "0".equals(link_value)) {
                        FlsqDetailActivity.startAction(mContext, item.getMessage_params(), "");
                    } else {
                        // A route string that matches no case does nothing.
                        switch (link_route) {
                            case "game_info":
                                //游戏详情
                                GameDetailActivityNew.startAction(mContext, link_value, "");
                                break;
                            case "news_info":
                                //文章详情
                                NewsDetailActivity.startAction(mContext, link_value, "", "", false, false);
                                break;
                            case "outer_web"://外部链接
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                // The link value is parsed as a URI and passed to ACTION_VIEW, so
                                // the system chooses which app opens it.
                                Uri content_url = Uri.parse(link_value);
                                intent.setData(content_url);
                                mContext.startActivity(intent);
                                break;
                            case "inner_web":
                                //内部链接  需要登录状态
                                if (DataUtil.isLogin(mContext)) {
                                    AdWebViewActivity.startAction(mContext, link_value);
                                } else {
                                    LoginDialogActivity.startAction(mContext);
                                }
                                break;

                        }
                    }
                }
            }
        });
    }

    @Override
    public void getMessageListSuccess(MessageInfo messageInfo) {
        // An empty page shows the empty state only when nothing is loaded yet, so earlier pages
        // stay visible.
        if (messageInfo.getMessage_list() == null || messageInfo.getMessage_list().isEmpty()) {
            if (mAdapter.getData().isEmpty()) loading.showEmpty();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            loading.showContent();
            mAdapter.addData(messageInfo.getMessage_list());
            // The page advances only when paginated.more is 1. For example, if page 1 returns
            // items with more = 1, page becomes 2 and the next load-more fetches page 2. Any other
            // value stops load-more until a page-1 load resets it.
            if (messageInfo.getPaginated() != null && messageInfo.getPaginated().getMore() == 1) {
                pagination.page++;
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getMessageListFail() {
        // On failure, loaded items stay visible, and finishLoadMore(false) reports the failed load
        // to the footer.
        if (mAdapter.getData().isEmpty()) loading.showEmpty();
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void getNoticeListSuccess(MessageInfo messageInfo) {
        // If the user switched to the system tab before this response arrived, the notices are
        // dropped so they never mix into that tab's list.
        if (mCurType != MSG_TYPE_PLATFORM) {
            refreshLayout.finishLoadMore(true);
            return;
        }
        if (messageInfo.getNotice_list() == null || messageInfo.getNotice_list().isEmpty()) {
            if (mAdapter.getData().isEmpty()) loading.showEmpty();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            loading.showContent();
            mAdapter.addData(messageInfo.getNotice_list());
            if (messageInfo.getPaginated() != null && messageInfo.getPaginated().getMore() == 1) {
                pagination.page++;
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getNoticeListFail() {
        if (mAdapter.getData().isEmpty()) loading.showEmpty();
        refreshLayout.finishLoadMore(false);
    }

    //刷新加载更多
    public void ToRefresh() {
        // Pull-to-refresh restarts from page 1 and closes the header at once, so the LoadingLayout
        // shows progress instead. Load-more calls loadData with the page the last success already
        // advanced.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }
        });
    }

    /**
     * Opens the notice detail using only the notice id.
     */
    private void handlerClickPlatformMsg(final MessageInfo.NoticeListDTO bean) {
        MsgPlatformDetailsActivity.startAc(this, bean.getNotice_id());
    }

    /**
     * Follows the same flow as onItemClick, but removes a claimed reward from mAdapter, the
     * adapter actually shown. The current message id is still recorded on messageNewAdapter.
     */
    private void handlerClickSystemMsg(final MessageInfo.MessageListBean item) {
        DataRequestUtil.getInstance(mContext).opetateMessageById(item.getMessage_id(), 1, new CommonCallBack() {
            @Override
            public void getCallBack() {
                messageNewAdapter.setCurrentMessageId(item.getMessage_id());
                String message_type = item.getMessage_type();
                if ("1".equals(message_type)) {
                    NewsDetailActivity.startAction(mContext, item.getMessage_time(), item.getContent(), item.getTitle(), false, true);
                } else if ("2".equals(message_type)) {
                    DialogUtil.showEnsureDialogViews(mContext, item.getContent(), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            DataRequestUtil.getInstance(mContext).MessageByReceiveBalance(item.getMessage_params(), new CommonCallBack() {
                                @Override
                                public void getCallBack() {
                                    mAdapter.remove(item);
                                    showLongToast(getString(R.string.yyjblqcg));
                                }
                            });
                        }
                    });
                } else {
                    String link_route = item.getLink_route();//消息跳转类型
                    String link_value = item.getLink_value();//消息跳转值

                    if (StringUtil.isEmpty(link_route) || "0".equals(link_route) || StringUtil.isEmpty(link_value) || "0".equals(link_value)) {
                        FlsqDetailActivity.startAction(mContext, item.getMessage_params(), "");
                    } else {
                        switch (link_route) {
                            case "game_info":
                                //游戏详情
                                GameDetailActivityNew.startAction(mContext, link_value, "");
                                break;
                            case "news_info":
                                //文章详情
                                NewsDetailActivity.startAction(mContext, link_value, "", "", false, false);
                                break;
                            case "outer_web"://外部链接
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(link_value);
                                intent.setData(content_url);
                                mContext.startActivity(intent);
                                break;
                            case "inner_web":
                                //内部链接  需要登录状态
                                if (DataUtil.isLogin(mContext)) {
                                    AdWebViewActivity.startAction(mContext, link_value);
                                } else {
                                    LoginDialogActivity.startAction(mContext);
                                }
                                break;

                        }
                    }
                }
            }
        });
    }

    @Override
    public void onChildClick(View view, Object item) {
    }
}

/*
 * Loads a list of game videos through the presenter and shows them in a pull-to-refresh grid, with
 * an empty-state view when the first page has none. The same pagination object drives every
 * request. It is reset to page 1 by a pull-down or by any String event posted on the EventBus, and
 * that reset makes the next success replace the grid instead of appending to it. The latest
 * response and the pagination are handed to NewVideoActivity along with the tapped position.
 * Registration with the EventBus in initView is paired with unregistration in onDestroy.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.VideoGridViewAdapter;
import com.cyberia.game.ui.main.videogame.newvideo.NewVideoActivity;
import com.cyberia.game.ui.manager.contract.VideoContract;
import com.cyberia.game.ui.manager.presenter.videosPresenter;
import com.cyberia.game.widget.MynoeGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

/**
 * 游戏视频
 */
public class FootprintFragment extends BasefActivity<videosPresenter> implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, VideoContract.View {

    @BindView(R.id.pic_parent)
    MynoeGridView pic_parent;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    VideoGridViewAdapter videoGridViewAdapter;
    Pagination pagination;
    /**
     * Holds only the most recent response, so a tap opens NewVideoActivity with that response's
     * data rather than everything the adapter has accumulated.
     */
    GameInfo gameInfos;

    @Override
    public void initView() {
        try {
            // Registration failures are swallowed so the screen still loads without event-driven
            // refreshes.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        pagination = new Pagination(1, 50);
        loadData();
        pullToRefreshScrollView.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up; each gesture must end with onRefreshComplete or the
        // indicator stays visible.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pic_parent.setOnItemClickListener(this);
        videoGridViewAdapter = new VideoGridViewAdapter(mContext);
        pic_parent.setAdapter(videoGridViewAdapter);
        back_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * Following the EventBus naming convention, this runs on the main thread for every posted
     * String, whatever its content.
     */
    public void onEventMainThread(String str) {
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewVideoActivity.startAction(mContext, gameInfos, position, pagination);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zuj;
    }

    private void loadData() {
        mPresenter.allGameVideoList(pagination);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // A pull-up requests nothing and only dismisses the indicator.
        pullToRefreshScrollView.onRefreshComplete();
    }


    @Override
    public void allGameVideoListSuccess(GameInfo gameInfo) {
        pullToRefreshScrollView.onRefreshComplete();
        // On the first page, the old items are cleared and the empty view and grid swap visibility
        // based on whether the list is null or empty.
        if (pagination.page == 1) {
            videoGridViewAdapter.clearData();
            noDataView.setVisibility(gameInfo.getGame_list() == null ||
                    gameInfo.getGame_list().size() == 0 ? View.VISIBLE : View.GONE);
            pic_parent.setVisibility(gameInfo.getGame_list() == null ||
                    gameInfo.getGame_list().size() == 0 ? View.GONE : View.VISIBLE);
        }
        this.gameInfos = gameInfo;
        videoGridViewAdapter.addData(gameInfo.getGame_list());
    }

    @Override
    public void allGameVideoListFail() {
        // Stops the refresh indicator on failure and leaves the grid contents as they were.
        pullToRefreshScrollView.onRefreshComplete();
    }
}

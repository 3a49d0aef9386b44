/*
 * Shows one game's screenshots in a horizontal RecyclerView as a banner page and reports its
 * height to the host through dispatchHeight. The page sends a default height when its view is
 * created and again when it becomes the current page. After layout it sends the measured height of
 * the first image row and caches it, so later requests reuse that number without measuring again.
 * isCurrentPage controls whether measured heights are sent at all.
 */
package com.cyberia.game.ui.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.ui.game.adapter.NewSlideAdapter;
import com.cyberia.game.ui.game.bean.GameDetailInfo;

public class GameDetailsBannerOfImageFragment extends BaseBannerFragment {
    private GameDetailInfo.GameInfoBean gameInfo;
    private RecyclerView recyclerView;
    private boolean isCurrentPage = false;
    private boolean hasDispatchHeight = false;
    /**
     * Stays -1 until a measurement succeeds. It is only sent once hasDispatchHeight is true, so -1
     * never reaches the host.
     */
    private int cachedHeight = -1;

    public static GameDetailsBannerOfImageFragment newInstance(GameDetailInfo.GameInfoBean gameInfoBean) {
        GameDetailsBannerOfImageFragment gameDetailsBannerOfImageFragment = new GameDetailsBannerOfImageFragment();
        // The game goes in the arguments, so a page that the system makes again still has it.
        Bundle args = new Bundle();
        args.putSerializable("gameInfo", gameInfoBean);
        gameDetailsBannerOfImageFragment.setArguments(args);
        return gameDetailsBannerOfImageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_details_banner_of_image,container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 加载绑定视图

        recyclerView = view.findViewById(R.id.picsListView);
        // The game comes from the arguments set in newInstance, so the fragment has to be created
        // through that method.
        gameInfo = (GameDetailInfo.GameInfoBean) getArguments().getSerializable("gameInfo");
        recyclerView.setAdapter(new NewSlideAdapter(gameInfo, getActivity()));
        // 给一个默认高度
        dispatchHeight(getDefaultHeight());
    }

    public void onPageVisible() {
        isCurrentPage = true;
        // 当前页显示：先派发默认高度，再在布局完成后派发真实高度
        dispatchHeight(getDefaultHeight());
        // 使用真实视图测量结果更新高度（取第一张图的实际高度，避免布局抖动）
        if (recyclerView != null) {
            // Once cached, the real height follows right after the default one. Otherwise
            // measuring is posted until after the next layout pass, when the first child has its
            // size.
            if (hasDispatchHeight) {
                dispatchHeight(cachedHeight);
            } else {
                recyclerView.post(() -> dispatchHeightFromRecycler());
            }
        }
    }

    public void onPageInvisible() {
        isCurrentPage = false;
    }

    /**
     * 由宿主请求当前实际高度：仅在当前页时派发已测量的真实高度，避免重复测量
     */
    @Override
    public void requestCurrentHeight() {
        // Requests are ignored while another page is showing, so only the visible page sets the
        // height.
        if (!isCurrentPage) return;
        if (recyclerView != null) {
            if (hasDispatchHeight) {
                dispatchHeight(cachedHeight);
            } else {
                // 极端兜底：仍未测量，延迟一次测量
                recyclerView.post(() -> dispatchHeightFromRecycler());
            }
        }
    }

    private void dispatchHeightFromRecycler() {
        if (!isCurrentPage) return;
        // No children or a height of 0 sends nothing and leaves the cache unset, so a later visit
        // or request tries again. If the first image measures 540, then 540 is cached and sent,
        // and later visits send the default and then 540.
        if (recyclerView.getChildCount() == 0) return;
        View first = recyclerView.getChildAt(0);
        if (first == null) return;
        int h = first.getMeasuredHeight();
        if (h > 0) {
            hasDispatchHeight = true;
            cachedHeight = h;
            dispatchHeight(h);
        }
    }
}

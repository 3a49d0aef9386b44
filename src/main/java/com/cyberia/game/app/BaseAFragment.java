package com.cyberia.game.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dueeeke.videoplayer.player.VideoView;

import butterknife.ButterKnife;

/**
 * Base of the video pages shown inside a pager. The subclass inflates its layout in
 * {@link #initView(LayoutInflater, ViewGroup, Bundle)} and sets it up in {@link #initView()};
 * {@link #initData()} runs once, the first time the page is visible with its view created
 * (懒加载). {@link #isVisibles()} tells whether the page is the one the user sees.
 * The player in {@link #mVideoView} pauses with the page and is released with it.
 */
public abstract class BaseAFragment<T extends VideoView> extends Fragment {

    protected T mVideoView;
    protected View mRootView;
    private boolean isViewCreated;
    private boolean isDataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = initView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    /**
     * Loads the data once the view exists and the page is visible, and only the first time.
     */
    private void lazyLoad() {
        if (isViewCreated && !isDataLoaded && isVisibles()) {
            isDataLoaded = true;
            initData();
        }
    }

    /**
     * True when the page is shown to the user (its pager page is current and it is not hidden).
     */
    public boolean isVisibles() {
        return getUserVisibleHint() && !isHidden();
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null && isVisibles()) {
            mVideoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }
}

package com.cyberia.game.ui.manager.presenter;

import com.cyberia.game.ui.manager.contract.VideoContract;

/**
 * Declares nothing of its own; all behaviour comes from VideoContract.Presenter.
 */
public class videosPresenter extends VideoContract.Presenter {
}

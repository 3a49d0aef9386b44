/*
 * Backs a gift-center list. getGiftListData pages GiftCenterInfoBean results filtered by
 * searchInfo, and getGameDetail loads a game by gid for a chosen ListDTO.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GiftCenterInfoBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.game.bean.GameDetailInfo;

public interface GiftCenterContract {
    interface View extends BaseView {
        //礼包中心列表
        void getGiftListDataSuccess(GiftCenterInfoBean infoBean);

        void getGiftListDataFail();

        /**
         * The tapped list item comes back together with the game detail loaded for it.
         */
        void getGameDetailSuccess(GiftCenterInfoBean.ListDTO bean, GameDetailInfo gameDetailInfo);

        void getGameDetailFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getGiftListData(String searchInfo, Pagination pagination);

        /**
         * The bean passed in is returned in getGameDetailSuccess, so the view need not store which
         * item it asked about.
         */
        public abstract void getGameDetail(GiftCenterInfoBean.ListDTO bean, String gid);
    }
}

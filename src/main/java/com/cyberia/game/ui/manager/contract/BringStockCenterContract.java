package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.NewVoucherList;
import com.cyberia.game.bean.Pagination;

/**
 * Contract for a voucher-center screen. The presenter loads pages of vouchers and pages of
 * recently played games, each driven by a Pagination. Both results arrive as a NewVoucherList.
 */
public interface BringStockCenterContract {
    /**
     * The voucher list answers through getGameDetailSuccess / getGameDetailFail.
     */
    interface View extends BaseView {
        void getGameDetailSuccess(NewVoucherList newVoucherList);

        void getGameDetailFail();

        //最近玩过的游戏
        void getLatePlayGamesSuccess(NewVoucherList newVoucherList);

        /**
         * The recently-played list has its own failure callback, separate from the voucher list's,
         * so each list can be handled on its own.
         */
        void getLatePlayGamesFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        //代金券列表
        public abstract void getVouchers(Pagination pagination);

        //最近玩过的游戏
        public abstract void getLatePlayGames(Pagination pagination);
    }
}

/*
 * Defines the MVP contract for a game reservation screen. The presenter loads the reserve list and
 * the coming-soon list, and reserves a game or cancels a reservation. The view gets a success and
 * a failure callback for each of the four calls. The reserve and cancel callbacks carry no data,
 * so the view must refresh or update state itself.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CommingSoonGameListBean;
import com.cyberia.game.bean.NewGameReserveBean;

public interface NewGameReserveContract {
    interface ReserveView extends BaseView {
        void getStarterListDataSuccess(NewGameReserveBean newGameReserveBean);

        void getStarterListDataFail();

        void getCommingSoonListDataSuccess(CommingSoonGameListBean bean);

        void getCommingSoonListDataFail();

        void getcancelReserveGameSuccess();

        void getcancelReserveGameFail();

        void getreserveGameSuccess();

        void getreserveGameFail();
    }

    abstract class ReservePresenter extends BasePresenter<ReserveView> {

        public abstract void getReserveListData();
        public abstract void getCommingSoonListData();
        /**
         * Reserve and cancel take the same two string parameters, in the same order.
         */
        public abstract void getcancelReserveGame(String gameListBean,String id);
        public abstract void getreserveGame(String gameListBean,String id);

    }
}

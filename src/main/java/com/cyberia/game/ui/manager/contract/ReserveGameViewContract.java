/*
 * Pairs a reserved-games list screen with its presenter: getReserveGameList takes a Pagination,
 * and the View gets a GameInfo or a failure notice with no details.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;

public interface ReserveGameViewContract {
    interface View extends BaseView{
        void getReserveGameSuccess(GameInfo gameInfo);
        void getReserveGameFail();
    }
    abstract class Presenter extends BasePresenter<View>{
        public abstract void getReserveGameList(Pagination pagination);
    }
}

/*
 * Pairs a game-selection screen with its presenter: getSelectGame takes a Pagination and an
 * appName filter, and the View gets a SelectGameInfov2 or a failure notice with no details.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SelectGameInfov2;

public interface SelectGameContract {
    interface View extends BaseView {

        void getSelectGameSuccess(SelectGameInfov2 homeInfo);

        void getSelectGameFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getSelectGame(Pagination mPagination,String appName);
    }
}

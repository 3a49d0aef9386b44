/*
 * Loads a paged WeekTopBean list. getoneWeekGameTopGame takes a Pagination and answers through
 * getoneWeekGameTopSuccess, or through getoneWeekGameTopFail with no data.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.WeekTopBean;

public interface WeekNewGameContract {
    abstract class Presenter extends BasePresenter<View> {
        //一周新游榜
        public abstract void getoneWeekGameTopGame(Pagination pagination);
    }

    interface View extends BaseView {
        void getoneWeekGameTopSuccess(WeekTopBean weekTopBean);

        void getoneWeekGameTopFail();
    }
}

/*
 * Loads two paged histories, a ChargeInfo list and a RechargeInfo list. Each Presenter call takes
 * a Pagination and answers through its own success callback on View.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;

public interface CurrencyDetailContract {
    /**
     * Both lists share getListFail.
     */
    interface View extends BaseView {
        void getListSuccess(ChargeInfo chargeInfo);

        void getRechargeListSuccess(RechargeInfo rechargeInfo);

        /**
         * Because one failure callback serves both requests, a view that runs both cannot tell
         * which one failed.
         */
        void getListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getList(Pagination pageInfo);

        public abstract void getRechargeList(Pagination pageInfo);
    }
}

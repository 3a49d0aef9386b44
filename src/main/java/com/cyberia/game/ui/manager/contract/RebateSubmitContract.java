package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.XHUserNameInfo;

public interface RebateSubmitContract {
    /**
     * submitSuccess receives the id of the rebate application. The XH list has no failure
     * callback.
     */
    interface View extends BaseView {
        //提交返利申请
        void submitSuccess(String rebateid);

        void submitFail();

        //返利申请结果
        void getSubmitResultSuccess(RebateDetailInfo rebateDetailInfo);

        void getSubmitResultFail();

        //小号列表
        void getXHListSuccess(XHUserNameInfo xhUserNameInfo);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getSubmitResult(String rebate_id);

        /**
         * rebate_id names an earlier application when it is submitted again.
         */
        public abstract void submitRebate(String game_id, String server_id, String server_name, String game_account,
                                          String recharge_time, String recharge_amount, String role_name, String role_id,
                                          String remark, boolean isBaoHui, String rebate_id);

        public abstract void getSelfXhUserNameList(boolean isShowDialog, String game_id, Pagination pagination);
    }
}

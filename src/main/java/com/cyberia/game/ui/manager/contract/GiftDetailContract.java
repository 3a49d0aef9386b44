/*
 * Loads one gift's GiftDetailInfo by giftId. getDetail answers through getDetailSuccess or
 * getDetailFail on View.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GiftDetailInfo;

public interface GiftDetailContract {
    interface View extends BaseView {
        void getDetailSuccess(GiftDetailInfo detailInfo);

        void getDetailFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        //礼包详情
        public abstract void getDetail(String giftId);
    }
}

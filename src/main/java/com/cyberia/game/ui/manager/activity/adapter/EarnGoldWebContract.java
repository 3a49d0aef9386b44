/*
 * Ties an earn-gold screen to its presenter: getEarnGold asks for data and is answered by
 * getEarnGoldSuccess with an EarnGoldBean or by getEarnGoldFail.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.EarnGoldBean;

public interface EarnGoldWebContract {
    interface View extends BaseView {
        //赚金币
        void getEarnGoldSuccess(EarnGoldBean earnGoldBean);

        void getEarnGoldFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getEarnGold();
    }
}

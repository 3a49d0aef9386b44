/*
 * Defines the MVP contract in which the presenter fetches ShenHeInfo with no arguments and the
 * view receives it or a failure callback.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ShenHeInfo;

public interface ShenHeContact {
    interface View extends BaseView {
        void getShenHeSuccess(ShenHeInfo shenHeInfo);

        void getShenHeFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getShenHeData();
    }
}

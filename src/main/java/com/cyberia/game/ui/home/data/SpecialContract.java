/*
 * Pairs the topic page's presenter and view: getSpecialList takes an active id and a classify, and
 * the view hears back through getSpecialListSuccess with a SpecialListBean or through
 * getSpecialListFail.
 */
package com.cyberia.game.ui.home.data;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.ui.home.bean.SpecialListBean;

public interface SpecialContract {
    abstract class Presenter extends BasePresenter<View> {
        //专题游戏列表
        public abstract void getSpecialList(String activeId, String classify);
    }

    interface View extends BaseView {
        void getSpecialListSuccess(SpecialListBean specialListBean);

        void getSpecialListFail();
    }
}

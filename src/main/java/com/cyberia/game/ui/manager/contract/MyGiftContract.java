/*
 * Loads the user's paged gift list, filtered by searchContent. getGiftList answers through
 * getGiftListSuccess with a MyGiftInfo, or through getGiftListFail with no data.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.bean.Pagination;

public interface MyGiftContract {
    abstract class Presenter extends BasePresenter<View> {
        //我的礼包
        public abstract void getGiftList(String searchContent, Pagination pagination);
    }

    interface View extends BaseView {
        void getGiftListSuccess(MyGiftInfo giftInfo);

        void getGiftListFail();
    }
}

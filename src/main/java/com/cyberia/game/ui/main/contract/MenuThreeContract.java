/*
 * Pairs a presenter that fetches the gift package list for a search text and page with a view. The
 * view gets the parsed GiftInfo, or an argument-free failure call.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GiftInfo;
import com.cyberia.game.bean.Pagination;

public interface MenuThreeContract {
    abstract class Presenter extends BasePresenter<View> {
        //礼包列表
        public abstract void getGiftList(String searchContent, Pagination pagination);
    }

    interface View extends BaseView {
        void getGiftListSuccess(GiftInfo giftInfo);

        void getGiftListFail();
    }
}

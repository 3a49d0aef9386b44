/*
 * Loads two paged message lists. getMessageList, filtered by a type string and taking a showLoad
 * flag, answers through the message-list callbacks. getPlatformNoticeList answers through the
 * notice-list callbacks.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.bean.Pagination;

public interface MessageListContract {
    abstract class Presenter extends BasePresenter<View> {
        //消息列表
        public abstract void getMessageList(boolean showLoad, String type, Pagination pagination);

        //平台公告
        public abstract void getPlatformNoticeList(Pagination pagination);
    }

    interface View extends BaseView {
        void getMessageListSuccess(MessageInfo messageInfo);

        void getMessageListFail();

        /**
         * Notices arrive as the same MessageInfo type as messages, but through their own callback.
         */
        void getNoticeListSuccess(MessageInfo messageInfo);

        void getNoticeListFail();
    }
}

/*
 * Pairs a download-list screen with its presenter: getDownLoadList takes a Pagination for the page
 * to fetch, and the View gets either a DownloadGameListInfo or a failure notice with no details.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.game.bean.DownloadGameListInfo;

public interface DownloadGameViewContract {
    interface  View extends BaseView{
        void getDownloadListSuccess(DownloadGameListInfo downloadGameListInfo);
        void getDownloadListFail();
    }
    abstract  class Presenter extends BasePresenter<View>{
        public abstract void getDownLoadList(Pagination pagination);
    }

}

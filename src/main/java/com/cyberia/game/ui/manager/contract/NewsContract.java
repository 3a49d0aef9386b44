package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.Pagination;

public interface NewsContract {
    /**
     * The list loaded with a type answers through the two-argument getNewsListSuccess, which
     * hands the type back.
     */
    interface View extends BaseView {
        void getNewsListSuccess(NewsInfo newsInfo);

        void getNewsListSuccess(int type, NewsInfo newsInfo);

        void getNewsListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getNewsList(Pagination pagination);

        public abstract void getNewsList(int type, Pagination pagination);
    }
}

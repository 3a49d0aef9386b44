/*
 * Loads one news item by newsId. getDetail answers through getDetailSuccess with a NewsDetailInfo,
 * or through getDetailFail with no data.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.NewsDetailInfo;

public interface NewsDetailContract {
    interface View extends BaseView {
        void getDetailSuccess(NewsDetailInfo detailInfo);

        void getDetailFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        //资讯详情
        public abstract void getDetail(String newsId);
    }
}

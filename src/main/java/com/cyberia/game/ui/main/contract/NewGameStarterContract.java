/*
 * Defines the MVP contract for a new-game starter screen. The presenter loads a paged starter list
 * and banner data, and the view receives each result or a matching failure callback.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.NewGameBannerInfo;
import com.cyberia.game.bean.NewGameStarterBean;
import com.cyberia.game.bean.Pagination;

public interface NewGameStarterContract {
    interface StarterView extends BaseView {
        void getStarterListDataSuccess(NewGameStarterBean starterBean);

        void getStarterListDataFail();

        void getBannerSuccess(NewGameBannerInfo bannerInfo);

        void getBannerFail();
    }

    abstract class StarterPresenter extends BasePresenter<StarterView> {

        public abstract void getStarterListData(Pagination pagination);
        public abstract void getBannerData();
    }
}

/*
 * Defines the MVP contract for the hand-picked home screen. The presenter fetches recommended
 * games, the new home game list, channel rules and a box popup limit, and checks whether a
 * trade-reject popup applies. Each result returns through a matching view callback. Only the home
 * list reports failure, and the popup check returns an applicability flag together with a
 * NoticeInfo.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ChannelRuleDto;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.ui.home.bean.HomeListBeanNew;

import java.util.List;

public interface HandPickContract {
    interface View extends BaseView {
        void getRecommendGameListSuccess(SearchGameInfo searchGameInfo);

        void getHomeGameListNewSuccess(HomeListBeanNew homeListBeanNew);

        void getHomeGameListNewFail();

        void getChannelRuleSuccess(List<ChannelRuleDto> list);

        void getBoxPopupLimitSuccess(String input);

        void tradeRejectPopupCheckSuccess(boolean isApplicable, NoticeInfo popUp);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getRecommendGameList();

        public abstract void getHomeGameListNew();

        public abstract void getChannelRule();

        public abstract void getBoxPopupLimit();

        public abstract void tradeRejectPopupCheck(NoticeInfo popUp);

        /**
         * Overload of the popup check that takes only an id string instead of a NoticeInfo.
         */
        public abstract void tradeRejectPopupCheck(String id);
    }
}

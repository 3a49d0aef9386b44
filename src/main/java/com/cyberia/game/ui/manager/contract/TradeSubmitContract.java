/*
 * Describes a trade submission form and its presenter. Two paged loaders, each taking a refresh
 * flag, supply a GameInfo and an XHUserNameInfo to the View. submitTrade sends the form fields,
 * with the images as a JSONArray.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.XHUserNameInfo;

import org.json.JSONArray;

public interface TradeSubmitContract {
    interface View extends BaseView{
        void getGameListSuccess(GameInfo gameInfo);
        void getXHListSuccess(XHUserNameInfo userNameInfo);
        void submitTradeSuccess(TradeSubmitSuccessInfo successInfo);
        /**
         * Only submission has a failure callback, and it carries a message; neither list loader
         * declares a failure callback.
         */
        void submitTradeFail(String message);
    }
    abstract class Presenter extends BasePresenter<View>{
        /**
         * Both list loaders take an isREfresh flag and a Pagination. The XH list is also narrowed
         * by gameId.
         */
        public abstract void getSelfGameList(boolean isREfresh,Pagination p);
        public abstract void getSelfXhUserNameList(boolean isREfresh,String gameId, Pagination p);
        /**
         * All fields are passed as strings, including the price and the ids, and the images come
         * as a single JSONArray.
         */
        public abstract void submitTrade(String name, String price, String cat_id, String account_name,
                                         String account_pwd, String account_desc,
                                         String qq, String game_id, String game_server,
                                         JSONArray imgArray);
    }
}

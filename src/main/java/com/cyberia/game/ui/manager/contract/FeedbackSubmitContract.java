/*
 * Connects a feedback form to its presenter through two submit paths: the full submitFeedback, and
 * the shorter submitCloudFeedback, whose four arguments match the first four of submitFeedback.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.ui.game.bean.UserStatusInfo;

import java.util.List;

import org.json.JSONArray;

public interface FeedbackSubmitContract {

    interface View extends BaseView{
        /**
         * The two callbacks return different payloads, UserStatusInfo and GameAnswerInfo, and no
         * failure callback is declared for either path.
         */
        void submitCloudSuccess(UserStatusInfo data);
        void submitTradeSuccess(GameAnswerInfo data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void submitFeedback(String gameType, String keyword, List<String> f,
                                            JSONArray answerPicks, String contact, String gameid,
                                            List<String> serverIds,String phoneBrand,String phoneVer,String appVer);
        public abstract void submitCloudFeedback(String gameType, String keyword,List<String> f,JSONArray answerPicks);
    }
}

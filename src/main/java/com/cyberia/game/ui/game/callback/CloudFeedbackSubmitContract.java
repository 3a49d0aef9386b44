/*
 * MVP contract for cloud feedback: the presenter's abstract submitFeedback takes a game id, issue
 * types, a JSONArray picture list, a contact and checked positions, and the view receives a
 * GameAnswerInfo through submitTradeSuccess.
 */
package com.cyberia.game.ui.game.callback;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameAnswerInfo;

import java.util.List;

import org.json.JSONArray;

public interface CloudFeedbackSubmitContract {

    interface View extends BaseView {
        void submitTradeSuccess(GameAnswerInfo gameAnswerInfo);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void submitFeedback(String gameId, List<String> issueTypes, JSONArray picBase64List, String contactWay, List<String> checkedPositions);
    }
}

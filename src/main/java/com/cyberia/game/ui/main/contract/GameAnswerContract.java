/*
 * Defines the MVP contract for a game's question-and-answer screen. The presenter loads paged
 * question and answer lists and reports each back through a success or failure callback on the
 * view. Question and answer submissions instead report back through a CommonCallBack passed with
 * each call, so the view has no submit callbacks.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;

public interface GameAnswerContract {
    interface View extends BaseView {
        void getQuestionsListSuccess(GameAnswerInfo gameAnswerInfo);

        void getQuestionsListFail();

        void getAnswersSuccess(GameAnswerInfo gameAnswerInfo);

        void getAnswersFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getQuestionsList(String gameId, Pagination pagination, boolean isAuto);

        public abstract void submitQuestion(String gameId, String questionContent, final CommonCallBack listener);

        /**
         * Takes the same paging and auto flag as getQuestionsList, plus question_id to choose
         * which question's answers to load.
         */
        public abstract void getAnswersList(String gameId, Pagination pagination, boolean isAuto, String question_id);

        public abstract void submitAnswer(String questionId, String answerContent, final CommonCallBack listener);
    }
}

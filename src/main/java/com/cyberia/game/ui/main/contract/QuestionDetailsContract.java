/*
 * Defines the MVP contract for question details. The presenter's getQuestionList takes no
 * arguments, and the view receives the loaded list of QuestionDetailsBean or an error callback.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.QuestionDetailsBean;

import java.util.List;

public interface QuestionDetailsContract {
    interface View extends BaseView {
        void getQuestionDetailsSuccess(List<QuestionDetailsBean> list);
        void getQuestionDetailsError();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getQuestionList();
    }
}

/*
 * Pairs a presenter with two task-list requests keyed by a type string with a view. The view gets
 * the first result as NewTakBean and the second as NewTask2Bean, plus an argument-free failure
 * call for each.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.NewTakBean;
import com.cyberia.game.bean.NewTask2Bean;

public interface NewTaskContract {
    interface View extends BaseView {
        void getTaskDataByNameSuccess(NewTakBean newTakBean);

        void getTaskDataByNameFail();

        void getTaskDataByNameSuccess1(NewTask2Bean newTask2Bean);

        void getTaskDataByNameFail1();
    }

    abstract class Presenter extends BasePresenter<View> {
        //任务列表
        public abstract void getTaskDataByName(String type);

        public abstract void getTaskDataByName1(String type);
    }
}

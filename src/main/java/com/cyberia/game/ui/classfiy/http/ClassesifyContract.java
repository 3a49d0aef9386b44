/*
 * Pairs the classify page's presenter with its view. Each of the presenter's two requests answers
 * through a Success or a Fail method on View. The tab list arrives as Classify items, and a tab's
 * content arrives as ClassifyGameInfo.
 */
package com.cyberia.game.ui.classfiy.http;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Classify;
import com.cyberia.game.ui.classfiy.bean.ClassifyGameInfo;

import java.util.List;

public interface ClassesifyContract {
    abstract class Presenter extends BasePresenter<View> {
        //分类列表
        public abstract void getAppCategorize();

        //分类下的游戏
        public abstract void getAppCategorizeData(String categorize_id, String page, String categorize_type);
    }

    interface View extends BaseView {
        void getAppCategorizeSuccess(List<Classify> data);

        void getAppCategorizeFail();

        void getAppCategorizeDataSuccess(ClassifyGameInfo data);

        void getAppCategorizeDataFail();
    }
}

/*
 * Pairs a presenter that requests a game's article list, optionally narrowed to one group, with a
 * view. The view receives the result as an ActivityInfo, or a failure call.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ActivityInfo;
import com.cyberia.game.bean.Pagination;

public interface ArticlesContract {
    abstract class Presenter extends BasePresenter<View> {
        //游戏的文章列表
        public abstract void getarticles(String maiyou_gameid, String type, Pagination pagination);

        /**
         * Same list narrowed to one group; answers through the same callbacks.
         */
        public abstract void getarticles(String maiyou_gameid, String type, Pagination pagination, String group_id);
    }

    interface View extends BaseView {
        void getarticlesSuccess(ActivityInfo activityInfo);

        /**
         * Carries no error detail, whichever overload failed.
         */
        void gearticlesFail();
    }
}

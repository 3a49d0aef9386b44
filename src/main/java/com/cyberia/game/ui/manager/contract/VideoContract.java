/*
 * Pairs a game video list screen with its presenter: allGameVideoList takes a Pagination, and the
 * View gets a GameInfo or a failure notice with no details.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;

public interface VideoContract {

    interface View extends BaseView{
        void allGameVideoListSuccess(GameInfo mGameInfo);
        void allGameVideoListFail();
    }
    abstract class Presenter extends BasePresenter<View>{
        //所有游戏视频
        public abstract void allGameVideoList(Pagination pagination);
    }
}

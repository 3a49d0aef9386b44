package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;

public interface VideoContract {

    /**
     * The list of all game videos arrives as GameInfo. Failure carries no message.
     */
    interface View extends BaseView{
        void allGameVideoListSuccess(GameInfo mGameInfo);
        void allGameVideoListFail();
    }
    abstract class Presenter extends BasePresenter<View>{

    }
}

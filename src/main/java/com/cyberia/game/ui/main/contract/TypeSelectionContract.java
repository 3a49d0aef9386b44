/*
 * Pairs a presenter with one argument-free request with a view. The view gets the result as a list
 * of TypeSelectionInfo, or an argument-free failure call.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.TypeSelectionInfo;

import java.util.List;

public interface TypeSelectionContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getData();
    }

    interface View extends BaseView {
        void getDataSuccess(List<TypeSelectionInfo> typeSelectionInfos);

        void getDataFail();
    }
}

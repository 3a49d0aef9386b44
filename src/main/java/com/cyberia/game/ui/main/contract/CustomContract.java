/*
 * Declares an MVP pairing of an empty view and an abstract presenter bound to it, adding nothing
 * beyond the base types.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;

public interface CustomContract {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View> {

    }
}

/*
 * Declares an empty MVP view and a presenter bound to it, with no operations of their own.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;

public interface NewGameContract1 {
    interface NewGameView extends BaseView {

    }

    abstract class NewGamePresenter extends BasePresenter<NewGameView> {

    }
}

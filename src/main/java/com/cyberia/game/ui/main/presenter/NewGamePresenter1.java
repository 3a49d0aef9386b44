/*
 * Adds nothing to the presenter it extends from NewGameContract1; all behavior is inherited.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.game.ui.main.contract.NewGameContract1;

public class NewGamePresenter1 extends NewGameContract1.NewGamePresenter {
}

/*
 * Empty presenter for CustomContract; all its behaviour comes from the base class.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.game.ui.main.contract.CustomContract;

public class CustomPresenter extends CustomContract.Presenter {
}

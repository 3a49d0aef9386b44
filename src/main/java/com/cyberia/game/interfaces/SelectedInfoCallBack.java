/*
 * Hands one selected name string back to whoever registered the callback.
 */
package com.cyberia.game.interfaces;

public interface SelectedInfoCallBack {

    void getCallBack(String name);


}

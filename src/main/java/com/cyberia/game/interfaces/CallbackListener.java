/*
 * Reports an outcome as either a success data string or an error message.
 */
package com.cyberia.game.interfaces;

public interface CallbackListener {
    void success(String data);

    void error(String msg);
}

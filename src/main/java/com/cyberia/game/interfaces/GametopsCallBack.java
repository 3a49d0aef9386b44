/*
 * Passes a game id, URL string, type name and integer type to a caller.
 */
package com.cyberia.game.interfaces;

public interface GametopsCallBack {

    void getCallBack(String gameId, String urlStr, String gameTypeName, int type);


}

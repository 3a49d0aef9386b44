package com.cyberia.common.baserx;

/**
 * An error reported by the server (not a transport failure). The RxSubscriber* classes pass its
 * message to _onError and show it as a toast.
 */
public class ServerException extends Exception {

    public ServerException(String msg) {
        super(msg);
    }
}

/*
 * Closes a possibly null stream; an IOException from close is passed on to the caller, not
 * swallowed.
 */
package com.cyberia.game.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流
 */
public class IOCloseUtils {

    /**
     * null 时不做任何事
     */
    public static void close(Closeable closeable) throws IOException {
        if (closeable != null) {
            closeable.close();
        }
    }
}

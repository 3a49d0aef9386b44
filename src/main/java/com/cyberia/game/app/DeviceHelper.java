/*
 * startView takes a Context and does nothing, as its body is empty.
 */
package com.cyberia.game.app;

import android.content.Context;

public class DeviceHelper {
    public static void startView(Context context)
    {
    }
}

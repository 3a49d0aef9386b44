/*
 * Stand-in for the OpenInstall SDK (com.fm.openinstall), which no registry serves. Plain: there
 * are no install parameters and registrations are not reported anywhere.
 */
package com.fm.openinstall;

public class OpenInstall {

    public static void reportRegister() {
        // nothing is sent: attribution is not available in this build
    }
}

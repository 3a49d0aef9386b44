/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the request result.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions the granted ones
     * @param all         whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the denied ones
     * @param never       whether one of them is denied for good (the dialog will not show again)
     */
    void onDenied(List<String> permissions, boolean never);
}

// Stand-in for com.hjq.permissions.OnPermissionCallback (getActivity's XXPermissions library, jitpack-only).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions the permissions that are granted
     * @param all         whether every asked permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions that are denied
     * @param never       whether one of them is denied for good (Android will not ask again)
     */
    void onDenied(List<String> permissions, boolean never);
}

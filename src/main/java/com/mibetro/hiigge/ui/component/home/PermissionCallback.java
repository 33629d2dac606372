/*
 * Permission request callback that does nothing when granted and shows a short toast when denied.
 */
package com.mibetro.hiigge.ui.component.home;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

public final class PermissionCallback implements PermissionUtils.SimpleCallback {
    @Override
    public void onGranted() {

    }

    @Override
    public void onDenied() {
        ToastUtils.showShort("permission denidd");
    }

    PermissionCallback() {
    }
}

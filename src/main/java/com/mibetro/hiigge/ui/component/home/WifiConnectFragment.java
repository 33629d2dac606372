/*
 * Fragment that, in onCreate, asks at runtime for location and Wi-Fi or network state permissions
 * through PermissionUtils. It hands the result to a PermissionCallback, which shows a toast if
 * they are denied.
 */
package com.mibetro.hiigge.ui.component.home;

import android.Manifest;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.mibetro.hiigge.base.ui.BaseFragment;
import com.blankj.utilcode.util.PermissionUtils;

@StabilityInferred(parameters = 0)
public final class WifiConnectFragment<V> extends BaseFragment<V> {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs on every onCreate, including when the fragment is recreated, and only after the base
    // class has finished its own setup.
    PermissionUtils.permission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE)
        .callback(
            new PermissionCallback())
        .request();
  }
}

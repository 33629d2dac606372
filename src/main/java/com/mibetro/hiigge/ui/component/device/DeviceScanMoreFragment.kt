/*
 * Shows a screen that lists device types passed in the fragment arguments while a Wi-Fi scan runs,
 * with a hint row and an icon above the list. SetContent reads the list stored under "key_param1"
 * into snapshot state and gets the app config manager from the Koin global context. If the list or
 * the configs are missing, it finishes the host activity and returns before drawing anything.
 * Otherwise it starts the scan once and hands it the same state list that the LazyColumn reads, so
 * any change to that list redraws the rows.
 */
package com.mibetro.hiigge.ui.component.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ext.rotateAnimate
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.intl.R

import app.config.AppConfigManager
import org.koin.core.context.GlobalContext
import device.scan.ScanDeviceHelper
import theme.hintColor

/**
 * ARouter registers this fragment under this path, so it can be opened by the path string instead
 * of by class.
 */
@Route(path = "/app/add/device/scan")
internal class DeviceScanMoreFragment : BaseComposeFragment() {

    @Composable
    override fun SetContent() {
        // remember keeps the manager found through Koin across recompositions, so the lookup is
        // not repeated on every redraw.
        val appConfigManager: AppConfigManager = remember {
            GlobalContext.get().get()
        }
        // Without the device list and the app configs there is nothing to show
        val deviceList: SnapshotStateList<DeviceTypeInfo> = remember {
            // A missing argument makes the chain yield null, and the elvis branch below handles
            // it; a present list is wrapped once and reused on later recompositions.
            RouteNavigator.getParcelableArrayListCompat(
                arguments,
                "key_param1",
                DeviceTypeInfo::class.java
            )?.toMutableStateList()
        } ?: run {
            activity?.finish()
            return
        }

        // This check comes before the scan call, which asserts appConfigs with !! and would throw
        // if it were null.
        if (appConfigManager.appConfigs == null) {
            activity?.finish()
            return
        }

        // Keyed on Unit, the effect runs once on first composition and is cancelled when it
        // leaves, so recomposition does not restart the scan.
        LaunchedEffect(Unit) {
            ScanDeviceHelper.startWifiScan(this@DeviceScanMoreFragment, deviceList, appConfigManager.appConfigs!!)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.device_scan_more_hint),
                    color = MaterialTheme.colorScheme.hintColor(),
                    fontSize = 13.sp,
                    lineHeight = 16.sp,
                )
                image(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .rotateAnimate(enable = true),
                    resId = R.drawable.ic_device_scan_small,
                )
            }

            LazyColumn {
                // The row count reads deviceList.size from snapshot state, so adding or removing
                // entries recomposes the list.
                items(deviceList.size) { index ->
                    val modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .fillMaxWidth()
                        .height(70.dp)
                        .backgroundWithClip(
                            color = Color.White,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .clickableWithIndication { }

                    // An entry with a null name is shown as "??".
                    Text(
                        modifier = modifier,
                        text = deviceList[index].name ?: "??",
                    )
                }
            }
        }
    }
}

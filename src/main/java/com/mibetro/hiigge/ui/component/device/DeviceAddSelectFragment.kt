/*
 * Shows the screen for choosing a device type to add, built in Compose inside a routed fragment.
 * The injected AppConfigManager's configs feed a lazily built list of DeviceTypeInfo entries, one
 * card per entry, and tapping a card routes to that type's bindPath with the entry in a Bundle. A
 * separate button opens the manual-add route. When supportScanDevices is true, the screen also
 * shows ready dialogs and a scan header. Confirming a dialog sets the shared rotating flag, which
 * starts a Wi-Fi scan that fills scannedDeviceList, and the list's contents decide what the scan
 * area renders.
 */
package com.mibetro.hiigge.ui.component.device

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ext.rotateAnimate
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.Image
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import app.config.AppConfigManager
import device.bind.ui.ScanBtReadyDialog
import device.bind.ui.ScanWifiReadyDialog
import org.koin.android.ext.android.inject
import device.scan.ScanDeviceHelper
import theme.getTextColorPrimary
import theme.getTextColorSecondary

/**
 * Registered with ARouter under this path, so the fragment is opened by route string rather than
 * by direct construction.
 */
@Route(path = "/app/add/device")
class DeviceAddSelectFragment : BaseComposeFragment() {

    /**
     * Koin resolves this AppConfigManager on first access. Despite the property name, it is the
     * config source for both the registry lookup and the scan call.
     */
    val viewModel: AppConfigManager by inject()

    /**
     * Built on first read, which happens during the first composition, and then cached for the
     * fragment's lifetime. Configs that change after that first read are not picked up.
     */
    private val deviceTypes: List<DeviceTypeInfo> by lazy {
        // A null appConfigs or null deviceConfigs gives an empty list. Configs whose type the
        // registry cannot resolve are dropped by mapNotNull, so three configs with one unknown
        // type yield two cards.
        viewModel.appConfigs?.deviceConfigs?.mapNotNull {
            DeviceRegistry.findDeviceTypeInfo(
                it.type,
                viewModel.appConfigs
            )?.apply {
                // Copies the config's model onto the returned info's module field. This mutates
                // the object that findDeviceTypeInfo handed back.
                module = it.model
            }
        } ?: emptyList()
    }

    /**
     * Resolved through StringUtils rather than stringResource because this runs outside
     * composition.
     */
    override fun getTitleText(): String {
        return StringUtils.getString(R.string.add_device)
    }

    @Composable
    override fun SetContent() {
        // Remembered once and never reassigned here, so every scan-related branch below follows
        // whatever value this holds at first composition.
        val supportScanDevices = remember { false }
        // Shared trigger for scanning: either dialog's confirm sets it to true, the LaunchedEffect
        // keys on it, and both scan images pass it to rotateAnimate.
        val rotating = remember { mutableStateOf(false) }
        // Snapshot-backed, so adding devices to it recomposes the placeholder/row switch and the
        // LazyRow item count below.
        val scannedDeviceList = remember { mutableStateListOf<DeviceTypeInfo>() }

        if (supportScanDevices) {
            // Dismissing the Wi-Fi dialog finishes the host activity, which leaves the whole add
            // flow instead of just closing the dialog.
            ScanWifiReadyDialog(onDismiss = {
                activity?.finish()
            }, onConfirm = {
                rotating.value = true
            }) {
                // Nested in the Wi-Fi dialog's trailing content. Its dismiss handler is empty, and
                // its confirm sets the same rotating flag as the outer dialog.
                ScanBtReadyDialog(onDismiss = {
                }, onConfirm = {
                    rotating.value = true
                })
            }

            // Keyed on rotating.value, so the effect restarts each time the flag flips. The guard
            // below means a flip back to false cancels the running effect without starting a new
            // scan.
            LaunchedEffect(rotating.value) {
                if (rotating.value) {
                    // Passes the fragment, the state list to fill, and a force-unwrapped
                    // appConfigs. If the configs are null at this point, the call throws instead
                    // of scanning.
                    ScanDeviceHelper.startWifiScan(this@DeviceAddSelectFragment, scannedDeviceList, viewModel.appConfigs!!)
                }
            }
        }

        // Item order: scan header, then either the scanning placeholder or the result row, a
        // spacer, the manual-add banner, and finally one card per configured device type.
        LazyColumn{
            if (supportScanDevices) {
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // weight(1f) lets the title column take all width left over after the scan
                        // icon, so long titles wrap rather than push the icon off-screen.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(text = stringResource(R.string.title_device_add_scan_title),
                                modifier = Modifier.padding(top = 12.dp, bottom = 2.dp),
                                color = MaterialTheme.colorScheme.getTextColorPrimary(),
                                fontSize = 17.sp,
                                lineHeight = 24.sp
                            )
                            Text(text = stringResource(R.string.title_device_add_scan_subtitle),
                                color = MaterialTheme.colorScheme.getTextColorSecondary(),
                                fontSize = 13.sp,
                                lineHeight = 18.sp,
                            )
                        }
                        Image(
                            modifier = Modifier.rotateAnimate(enable = rotating.value), value = R.drawable.ic_device_scan_small
                        )
                    }
                }
                // Empty results show the large scanning image. Once at least one device is in the
                // list, the row of result cards replaces it on the next recomposition.
                if (scannedDeviceList.isEmpty()) {
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 24.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                modifier = Modifier
                                    .padding(bottom = 12.dp)
                                    .size(198.dp)
                                    .rotateAnimate(enable = rotating.value),
                                value = R.drawable.ic_device_add_scanning,
                            )
                        }
                    }
                } else {
                    item {
                        // A horizontal row nested as a single item of the vertical list, holding
                        // one card per scanned device plus a trailing count card.
                        LazyRow(modifier = Modifier.padding(top = 32.dp, bottom = 20.dp)) {
                            items(scannedDeviceList.size) { index ->
                                val deviceType = scannedDeviceList[index]
                                Text(text = deviceType.name,
                                    modifier = Modifier
                                        .padding(start = 6.dp, end = 6.dp)
                                        .size(140.dp, 182.dp)
                                        .backgroundWithClip(
                                            color = MaterialTheme.colorScheme.primary,
                                            shape = RoundedCornerShape(16.dp)
                                        )
                                        .clickableWithIndication {
                                            // Same navigation contract as renderDeviceItem: the
                                            // destination is read from the item's bindPath, and
                                            // the target screen receives the info under the
                                            // "device_info" key.
                                            RouteNavigator.navigateWithOptions(
                                                path = deviceType.bindPath,
                                                bundle = Bundle().apply {
                                                    putParcelable("device_info", deviceType)
                                                },
                                            )
                                        },
                                    color = Color.White,
                                    textAlign = TextAlign.Center)
                            }
                            // Appended after the scanned cards, so with N results the row holds N
                            // + 1 cards.
                            item {
                                renderScanMore(scannedDeviceList)
                            }
                        }
                    }
                }

                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }

            // Always present, whether or not scanning is enabled, and placed before the configured
            // device types.
            item {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp, bottom = 6.dp)
                        .fillMaxWidth()
                        .height(60.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF87bbf9),
                                    Color(0xFF87bbf9).copy(0.8f),
                                    Color(0xFF87bbf9).copy(0.5f),
                                )
                            ),
                            shape = RoundedCornerShape(30.dp)
                        )
                        .clickableWithIndication {
                            RouteNavigator.navigateToCommonBase(path = "/app/add/device/manual")
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(modifier = Modifier.padding(start = 28.dp), text = stringResource(id = R.string.title_device_add_manual_add), color = Color.White)
                    // weight(1f, false) gives the arrow the leftover width as an upper bound
                    // without forcing it to fill that space.
                    Image(modifier = Modifier.padding(end = 28.dp).size(24.dp).weight(1f, false), value = R.drawable.ic_device_right_arrow, contentScale = ContentScale.Fit, contentDescription = "Right Arrow")
                }
            }

            // Reading deviceTypes here triggers the lazy build on first composition. An empty
            // config list leaves only the banner, plus the scan section if it is shown.
            items(deviceTypes.size) { index ->
                val deviceType = deviceTypes[index]
                renderDeviceItem(deviceType)
            }
        }
    }

    /**
     * Renders one fixed-height (130 dp) tappable card with the name and optional description on
     * the left and the bind image filling the card height on the right.
     */
    @Composable
    private fun renderDeviceItem(deviceType: DeviceTypeInfo) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .fillMaxWidth()
                .height(130.dp)
                .cardBackGround(cornerRadius = 16.dp)
                .clickableWithIndication {
                    RouteNavigator.navigateWithOptions(
                        path = deviceType.bindPath,
                        bundle = Bundle().apply {
                            putParcelable("device_info", deviceType)
                        },
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column the width left after the image is measured.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier,
                    text = deviceType.name,
                    color = MaterialTheme.colorScheme.getTextColorPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 21.sp
                )

                // The description is shown only when both bindConfig and its description id are
                // non-null. Otherwise the card shows the name alone.
                deviceType.bindConfig?.deviceAddDescriptionId?.let {
                    Text(
                        modifier = Modifier,
                        text = stringResource(it),
                        color = MaterialTheme.colorScheme.getTextColorSecondary(),
                        fontSize = 13.sp,
                        lineHeight = 18.sp
                    )
                }
            }
            // The image value comes through the same nullable bindConfig chain, so a type without
            // a bindConfig passes null to Image.
            Image(modifier = Modifier
                .fillMaxHeight(),
                value =  deviceType.bindConfig?.deviceAddImageId,
                contentScale = ContentScale.FillHeight)
        }
    }

    /**
     * Renders a card whose text is the current count of scanned devices; for example, three
     * results show "3". Tapping it opens the scan route with the full list.
     */
    @Composable
    private fun renderScanMore(scannedDevices: SnapshotStateList<DeviceTypeInfo>) {
        Text(
            modifier = Modifier
                .padding(start = 6.dp, end = 6.dp)
                .size(140.dp, 182.dp)
                .backgroundWithClip(
                    color = MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(16.dp)
                )
                .clickableWithIndication {
                    RouteNavigator.navigateToCommonBase(path = "/app/add/device/scan",
                            bundle = Bundle().apply {
                                // putParcelableArrayList requires an ArrayList, so the snapshot
                                // list is copied into a new one. That copy fixes the contents at
                                // tap time, and later scan additions do not reach the opened
                                // screen.
                                putParcelableArrayList("key_param1", ArrayList<DeviceTypeInfo>().apply { addAll(scannedDevices) })
                            })
                },
            text = scannedDevices.size.toString(),
            color = Color.White,
            textAlign = TextAlign.Center,
        )
    }
}

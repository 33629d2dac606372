/*
 * Runs a three-step Wi-Fi binding flow for one device type as a horizontal pager: a start page, a
 * Wi-Fi chooser and a transfer page. The network picked on the chooser is kept in saveable state
 * that the transfer page reads and its restart callback clears. Each step moves the pager with
 * scrollToPage, launched in the given lifecycle scope. A bar row above the pager fills every step
 * up to the current one, and the back key either steps back, asks for confirmation or leaves to
 * the main route, depending on the page.
 */
package device.bind.ui

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleCoroutineScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.IDevice
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.bind.ui.WifiChoosePage
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.blankj.utilcode.util.Utils.getApp
import com.evvivo.smart.protobuf.SystemProtos
import kotlinx.coroutines.launch

@Composable
fun BindPage(
    info: DeviceTypeInfo,
    scope: LifecycleCoroutineScope
) {
    // The count of 3 must match the when branches below and the cases in the back handler, so
    // changing it means updating both.
    val pagerState = rememberPagerState(pageCount = { 3 })
    // Written by the chooser callback before it scrolls, so page 2 already has a value when it
    // composes.
    val selectwifi = rememberSaveable { mutableStateOf<SystemProtos.WiFiConfig?>(null) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceVariant),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reads pagerState.currentPage, so the bars recompose whenever the page changes.
        PagerIndicator(pagerState)
        // Pages: 0 = start, 1 = choose Wi-Fi, 2 = transfer Wi-Fi info
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) { index ->
            when(index) {
                0 -> StartPage(info) {
                    // scrollToPage is a suspend call, so it is launched in the lifecycle scope; it
                    // jumps straight to the page without animating.
                    scope.launch {
                        pagerState.scrollToPage(1)
                    }
                }
                1 -> WifiChoosePage(info) {
                    selectwifi.value = it
                    scope.launch {
                        pagerState.scrollToPage(2)
                    }
                }
                else -> {
                    // Page 2 renders nothing while no network is stored. The three callbacks, in
                    // order, go to the main route, clear the selection and restart at page 0, and
                    // open the success route with the result.
                    selectwifi.value?.let { wifi -> TransferWifiInfoPage(info, wifi, {
                        RouteNavigator.navigateWithOptions(path = "/app/main")
                    }, {
                        selectwifi.value = null
                        scope.launch {
                            pagerState.scrollToPage(0)
                        }
                    }, { result ->
                        val device: IDevice? = DeviceRegistry.getDeviceByType(info.type!!)
                        if (device != null) {
                            val bundle = Bundle().apply {
                                // The result travels to the success route under the key
                                // "device_info".
                                putParcelable("device_info", result)
                            }
                            device.routeDetailPage(route = "/device/bind/wifi/success", args = bundle)
                        }
                    }) }
                }
            }
        }
        val openExitDialog = remember {
            mutableStateOf(false)
        }
        // The cancel action closes the dialog and then leaves the flow for the main route. The
        // dialog only opens from the back handler on page 2.
        TipsDialog(dialogState = openExitDialog,
            title = stringResource(id = R.string.back_from_bind_title),
            content = stringResource(id = R.string.back_from_bind_msg),
            cancelText = stringResource(id = R.string.back_off),
            cancelListener = {
                openExitDialog.value = false
                RouteNavigator.navigateWithOptions(path = "/app/main")
            })

        // On page 1, back returns to page 0. On page 2 it opens the confirmation dialog. On page 0
        // it leaves directly.
        BackHandler(onBack = {
            when(pagerState.currentPage) {
                1 -> {
                    scope.launch {
                        pagerState.scrollToPage(0)
                    }
                }
                2 -> {
                    openExitDialog.value = true
                }
                else -> {
                    RouteNavigator.navigateWithOptions(path = "/app/main")
                }
            }
        })
    }
}

@Composable
private fun PagerIndicator(pagerState: PagerState) {
    LazyRow(
        modifier = Modifier.padding(
            start = 32.dp,
            top = 24.dp,
            end = 32.dp,
            bottom = 40.dp
        )
    ) {
        // Each index is compared with the current page; for example, on page 1 bars 0 and 1 take
        // the primary color and bar 2 stays grey.
        items(pagerState.pageCount) {
            val modifier = Modifier
                .padding(end = 10.dp)
                .width(30.dp)
                .height(10.dp)
            Spacer(
                modifier = modifier.backgroundWithClip(
                    if (it <= pagerState.currentPage) MaterialTheme.colorScheme.primary else Color(
                        0xFFE9E8E6
                    ),
                    shape = RoundedCornerShape(5.dp)
                )
            )
        }
    }
}

@Composable
fun StartPage(
    info: DeviceTypeInfo,
    nextClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WifiBindTitle(info.bindConfig?.title1, info.bindConfig?.subTitle1)
        // The animation is shown only when the bind config gives an image id; the !! below relies
        // on this check.
        if (info.bindConfig?.bindStartImageId != null) {
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(
                    info.bindConfig!!.bindStartImageId!!
                )
            )
            LottieAnimation(
                composition = composition,
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.FillHeight,
                modifier = Modifier.padding(start = 20.dp, top = 83.dp, end = 20.dp)
                    .height(198.dp)
                    .fillMaxWidth()
            )
        }
        // The weighted spacer takes the remaining height, pushing the button to the bottom of the
        // page.
        Spacer(
            Modifier.weight(1f)
        )
        // The label is read from the application context through getApp rather than
        // stringResource, so it is not tied to the composition's resources.
        mainButton(modifier = Modifier
            .padding(start = 20.dp, top = 6.dp, end = 20.dp, bottom = 30.dp)
            .fillMaxWidth(),
            txt = getApp().getString(com.mibetro.midrive.base.R.string.next),
            click = { nextClick() }
        )
    }
}

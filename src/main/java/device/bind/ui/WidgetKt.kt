/*
 * Composable building blocks for device-binding screens: a card with a looping Lottie animation
 * above a message, a device image ringed by pulsing ripples, two dialog chains that walk the user
 * through permission and radio prompts before a scan, and the title blocks for the Wi-Fi binding
 * steps. DeviceLoadingAnimation stacks three RippleAnimateView calls, each offset by a third of
 * the cycle. The dialog composables chain their prompts through MutableState<Boolean> flags. The
 * caller's state shows the first prompt, and a local centerDialog flag shows the second, which is
 * raised only from inside the first prompt's callbacks.
 */
package device.bind.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.mibetro.hiigge.base.ext.backgroundWithClip
import theme.primaryTextColor
import theme.secondaryTextColor
import com.mibetro.hiigge.base.ui.widget.compose.WifiEnableDialog
import com.mibetro.hiigge.base.ui.widget.compose.bluetoothEnableDialog
import com.mibetro.hiigge.base.ui.widget.compose.LocationEnableDialog
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.rememberBlePermission
import com.mibetro.hiigge.device.R

/**
 * Shows a full-width surface card with 16 dp rounded corners, an animation that loops forever at
 * 124 dp high, and the message below it in 13 sp secondary text.
 */
@Composable
fun CardPressToReset(modifier: Modifier = Modifier, animationRes: Int, message: String) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .backgroundWithClip(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(16.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(18.dp))
        // The resource is looked up by its raw id, and composition.value is passed on as is, so
        // the animation slot may have no composition while the resource is still loading.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                .height(124.dp)
                .fillMaxWidth(),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillHeight
        )
        Text(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            text = message,
            color = MaterialTheme.colorScheme.secondaryTextColor,
            fontSize = 13.sp
        )
    }
}

/**
 * The box is 198 dp high, so the largest ripple of 196 dp fits inside it, and the 120 dp image
 * stays centred over the rings.
 */
@Composable
fun DeviceLoadingAnimation(@DrawableRes imageRes: Int) {
    Box(
        modifier = Modifier
            .padding(
                start = 20.dp,
                end = 20.dp,
                top = 30.dp,
                bottom = 18.dp
            )
            .height(198.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // All three rings share a 3000 ms cycle, but their starts are held back by 0, 1000 and
        // 2000 ms. For example, at t = 1500 ms the first ring is at 50 + 146 × 0.5 = 123 dp, the
        // second has run 500 ms and is at about 74 dp, and the third has not started yet.
        RippleAnimateView(3000)
        RippleAnimateView(3000, 1000)
        RippleAnimateView(3000, 2000)
        // The image is placed after the ripples, so it is drawn on top of them.
        image(
            modifier = Modifier
                .align(Alignment.Center)
                .size(120.dp),
            res = imageRes,
            description = stringResource(R.string.connect_device)
        )
    }
}


@Composable
fun RippleAnimateView(duration: Int, delay: Int = 0) {
    val infiniteTransition = rememberInfiniteTransition("rippleAnimateView")
    // Animates a plain float between the dp values 50 and 196 with linear easing, then turns it
    // back into dp below. Halfway through the cycle it is 123f, which gives a 123 dp ring.
    val scale by infiniteTransition.animateFloat(
        initialValue = 50.dp.value,
        targetValue = 196.dp.value,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(delay)
        ),
        label = "rippleAnimateView"
    )
    // Uses the same duration, easing and offset as scale, so the ring's opacity drops from 0.3 to
    // 0 in step with its growth and reaches zero just as it is largest.
    val alphaState by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(delay)
        ),
        label = "rippleAnimateView"
    )
    // A corner radius of half the size makes the box a circle at every frame.
    Box(
        modifier = Modifier
            .size(scale.dp)
            .backgroundWithClip(
                color = MaterialTheme.colorScheme.primary.copy(alpha = alphaState),
                shape = RoundedCornerShape((scale / 2).dp)
            )
    )
}

/**
 * Prompts for BLE permission, then shows the Bluetooth-enable dialog. While state is true, the
 * effect launches the permission request. The result callback clears state and raises centerDialog
 * only when it receives true. Both outcomes of the Bluetooth dialog hide it, and only onEnabled
 * calls onConfirm.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScanBtReadyDialog(
    state: MutableState<Boolean> = remember { mutableStateOf(true) },
    onConfirm: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
) {
    val centerDialog = remember { mutableStateOf(false) }
    val blePermission = rememberBlePermission{
        state.value = false
        if(it) centerDialog.value = true
    }
    // The effect is keyed on state.value, so it restarts on every change but asks for permission
    // only when the value is true. Setting state back to true asks again.
    LaunchedEffect(state.value){
        if(state.value) blePermission.launchMultiplePermissionRequest()
    }
    bluetoothEnableDialog(
        visible = centerDialog,
        onEnabled = {
            onConfirm?.invoke()
            centerDialog.value = false
        },
        onDismiss = {
            onDismiss?.invoke()
            centerDialog.value = false
        },
        content = content
    )
}

/**
 * Shows the location dialog while the caller's state is true. Enabling location calls onConfirm
 * and closes it. Dismissing it closes it and raises the Wi-Fi dialog, so onConfirm can come from
 * either dialog. Only the location dialog receives content.
 */
@Composable
fun ScanWifiReadyDialog(
    state: MutableState<Boolean> = remember { mutableStateOf(true) },
    onConfirm: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
) {
    val centerDialog = remember { mutableStateOf(false) }
    WifiEnableDialog(
        state = centerDialog,
        onEnabled = {
            onConfirm?.invoke()
            centerDialog.value = false
        },
        onDismiss = {
            onDismiss?.invoke()
            centerDialog.value = false
        }
    )
    // Dismissing the GPS dialog opens the Wi-Fi dialog
    LocationEnableDialog(
        state,
        onEnabled = {
            onConfirm?.invoke()
            state.value = false
        },
        onDismiss = {
            state.value = false
            centerDialog.value = true
        },
        content = content
    )
}

/**
 * Emits nothing when both texts are null. Otherwise each non-null text gets its own line, and the
 * subtitle keeps its 10 dp top padding even without a title.
 */
@Composable
fun WifiBindTitle(
    title: String? = null,
    subtitle: String? = null
){
    if(title != null || subtitle != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
        ) {
            title?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.primaryTextColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600
                )
            }
            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 10.dp),
                    color = MaterialTheme.colorScheme.secondaryTextColor,
                    fontSize = 15.sp
                )
            }
        }
    }
}


/**
 * Same layout as WifiBindTitle, but with fixed string resources. applyNow chooses between the two
 * subtitle variants.
 */
@Composable
fun WifiBindTitle3(applyNow: Boolean){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
    ) {
        Text(
            text = stringResource(R.string.bind_title_3),
            color = MaterialTheme.colorScheme.primaryTextColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.W600
        )
        Text(
            text = if(applyNow) stringResource(R.string.bind_subtitle_3) else stringResource(R.string.bind_subtitle_3_ap),
            modifier = Modifier.padding(top = 10.dp),
            color = MaterialTheme.colorScheme.secondaryTextColor,
            fontSize = 15.sp
        )
    }
}

/*
 * Draws a row of three drainage-mode buttons (uninterrupted, intermittent, intelligent) from a
 * fountain status and requests a mode change when one is tapped. drainageOperator reads the
 * drainage mode and battery from status and derives two enable flags, powerEnable for the first
 * button and busy for the other two. A tap launches a coroutine on the main dispatcher and passes
 * a block to workingStatus.runWhenAvailable. If that block's checks pass, it awaits
 * onDrainageModeChange with a copy of the current mode, calls
 * ModeChangeNotifier.notifyModeChanged, and then clears its flags. The three buttons share
 * internalEnable, and each button keeps its own loading state, which picks its icon and is passed
 * to rotateAnimate.
 */
package drainage.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ext.showToast

import com.mibetro.hiigge.base.ext.rotateAnimate
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.dispenser.R
import com.evvivo.smart.protobuf.SystemProtos.DeviceStatus.Battery
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode.Mode.INTELLIGENT_MODE
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode.Mode.INTERMITTENT_MODE
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode.Mode.UNINTERRUPTED_MODE
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus

import dispenser.history.PI3505WorkingStatus

import device.pi3505.ModeChangeNotifier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import theme.hintTextColor

/**
 * Draws a single-line caption below an icon, cut with an ellipsis if too long; a disabled caption
 * is drawn at half opacity, for example enabled = false gives alpha 0.5f.
 */
@Composable
private fun drawHintText(text: String, enabled: Boolean = true) {
    Text(
        text = text,
        modifier = Modifier
            .padding(top = 8.dp)
            .alpha(if (enabled) 1f else 0.5f),
        color = hintTextColor(MaterialTheme.colorScheme),
        fontSize = 12.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Stacks one button's icon and optional caption in a column aligned to the top and centred
 * horizontally, so icons and captions line up across the row.
 */
@Composable
private fun drawItem(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

/**
 * onDrainageModeChange is suspended while the request is in flight, and the in-progress flags stay
 * set until it returns; networkAvailable is read only at tap time and passed on to
 * runWhenAvailable.
 */
@Composable
fun drainageOperator(
    modifier: Modifier = Modifier,
    networkAvailable: MutableState<Boolean>,
    workingStatus: PI3505WorkingStatus?,
    status: PetDrinkingFountainStatus?,
    large: Boolean = false,
    onDrainageModeChange: suspend (DrainageMode) -> Unit
) {

    // Both values are null when status is null or has no such field, so every check below compares
    // them with null-safe operators.
    val drainageMode = status?.drainageMode
    val battery = status?.battery?.battery

    // True while a mode change is in progress; disables all buttons meanwhile
    val internalEnable = remember {
        mutableStateOf(false)
    }
    // Despite its name, this is the enable flag for the intermittent and intelligent buttons: true
    // only when no change is in progress and workingStatus is non-null and connected.
    val busy = !internalEnable.value && workingStatus != null && workingStatus.isConnected()

    // Like busy, but the battery charge status must also be CHARGING or FULL; for example,
    // connected, idle and CHARGING gives true, while a null battery gives false.
    val powerEnable =
        !internalEnable.value && workingStatus != null && workingStatus.isConnected() && (battery?.chargeStatus == Battery.ChargeStatus.CHARGING ||
                battery?.chargeStatus == Battery.ChargeStatus.FULL)

    // Clicks start their coroutines in this scope, so a change still running is cancelled when the
    // composable leaves the composition.
    val scope = rememberCoroutineScope()
    androidx.compose.foundation.layout.Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = androidx.compose.ui.Alignment.Top
    ) {
        // In the large layout each item takes an equal third of the width; in the compact layout
        // each item is capped at 44dp and does not have to fill its weighted share, so the row
        // packs to the left.
        val itemModifier = if (large) {
            Modifier.weight(1f)
        } else {
            Modifier
                .widthIn(max = 44.dp)
                .weight(1f, false)
        }

        // Uninterrupted button: unlike the other two, its switch does not require drainageOn, but
        // it does require the charger to be connected.
        drawItem(modifier = itemModifier) {
            val desc = stringResource(R.string.working_drainage_uninterrupted_hint)
            val loading = remember {
                mutableStateOf(false)
            }
            // The icon is 48dp in the large layout and 44dp otherwise, which matches the compact
            // item's 44dp width cap.
            image(
                (
                    Modifier
                        .size(
                            when {
                                large -> 48.dp
                                else -> 44.dp
                            }
                        )
                        .clickableWithIndication {
                            // The click lambda captures drainageMode and powerEnable from the
                            // composition it was built in, while internalEnable.value is read at
                            // the moment the block runs.
                            scope.launch(Dispatchers.Main) {
                                workingStatus?.runWhenAvailable(networkAvailable.value) {
                                    // The request is sent only if a mode is known, differs from
                                    // the target, and the power conditions hold; tapping the mode
                                    // that is already active does nothing.
                                    if (drainageMode != null && drainageMode.mode != UNINTERRUPTED_MODE && powerEnable) {
                                        // Both flags are set before the suspend call so the
                                        // changing-mode icon shows and, after recomposition, all
                                        // three buttons read as disabled until the call returns.
                                        loading.value = true
                                        internalEnable.value = true
                                        onDrainageModeChange(
                                            DrainageMode.newBuilder(drainageMode).setMode(
                                                UNINTERRUPTED_MODE
                                            ).build()
                                        )
                                        ModeChangeNotifier.notifyModeChanged()
                                        // The flags are reset only after onDrainageModeChange
                                        // returns normally and the notifier has been called.
                                        internalEnable.value = false
                                        loading.value = false
                                    } else if (!internalEnable.value) {
                                        // When no change is in progress, a rejected tap shows a
                                        // toast only when the charge status is neither CHARGING
                                        // nor FULL; a null battery also takes this path.
                                        if (battery?.chargeStatus != Battery.ChargeStatus.CHARGING &&
                                            battery?.chargeStatus != Battery.ChargeStatus.FULL
                                        ) {
                                            showToast(com.mibetro.hiigge.device.R.string.hint_uncharge_enable)
                                        }
                                    }
                                }
                            }
                        }
                ).rotateAnimate(loading.value),
                resId = when {
                    // Icon priority: a loading spinner first, then the on or off image for whether
                    // this mode is current, each in an enabled or disabled variant chosen by
                    // powerEnable.
                    loading.value -> com.mibetro.hiigge.device.R.drawable.ic_changing_mode
                    drainageMode?.mode == UNINTERRUPTED_MODE -> when {
                        powerEnable -> R.drawable.ic_uninterrupted_on
                        else -> R.drawable.ic_uninterrupted_on_disable
                    }

                    else -> when {
                        powerEnable -> R.drawable.ic_uninterrupted_off
                        else -> R.drawable.ic_uninterrupted_off_disable
                    }
                },
                contentDescription = desc,
                contentScale = ContentScale.Fit
            )
            // Captions are drawn only in the large layout; in the compact layout
            // contentDescription remains the only label.
            if (large) {
                drawHintText(desc, powerEnable)
            }
        }
        // In the compact layout, fixed 20dp gaps separate the items, because their weights do not
        // force them to spread out.
        if (!large) Spacer(modifier = Modifier.width(20.dp))

        // Intermittent button: it is enabled by busy, not powerEnable, so it does not depend on
        // charge status.
        drawItem(modifier = itemModifier) {
            val desc = stringResource(R.string.working_drainage_intermittent_hint)
            val loading = remember {
                mutableStateOf(false)
            }

            image(
                (
                    Modifier
                        .size(
                            when {
                                large -> 48.dp
                                else -> 44.dp
                            }
                        )
                        .clickableWithIndication {
                            scope.launch(Dispatchers.Main) {
                                workingStatus?.runWhenAvailable(networkAvailable.value) {
                                    // Sends the change only if drainage is on, the mode is not
                                    // already intermittent, and busy was true when composed; any
                                    // other tap is ignored without a toast.
                                    if (drainageMode != null && drainageMode.drainageOn && drainageMode.mode != INTERMITTENT_MODE && busy) {
                                        loading.value = true
                                        internalEnable.value = true
                                        onDrainageModeChange(
                                            DrainageMode.newBuilder(drainageMode).setMode(
                                                INTERMITTENT_MODE
                                            ).build()
                                        )
                                        ModeChangeNotifier.notifyModeChanged()
                                        internalEnable.value = false
                                        loading.value = false
                                    }
                                }
                            }
                        }
                ).rotateAnimate(loading.value),
                resId = when {
                    loading.value -> com.mibetro.hiigge.device.R.drawable.ic_changing_mode
                    // The on or off image follows the current mode, and its enabled or disabled
                    // variant follows busy.
                    drainageMode?.mode == INTERMITTENT_MODE -> when {
                        busy -> R.drawable.ic_intermittent_on
                        else -> R.drawable.ic_intermittent_on_disable
                    }

                    else -> when {
                        busy -> R.drawable.ic_intermittent_off
                        else -> R.drawable.ic_intermittent_off_disable
                    }
                },
                contentDescription = desc,
                contentScale = ContentScale.Fit
            )
            if (large) {
                drawHintText(desc, busy)
            }
        }

        if (!large) Spacer(modifier = Modifier.width(20.dp))

        // Intelligent button: it follows the same rules as the intermittent button, only with
        // INTELLIGENT_MODE as the target.
        drawItem(modifier = itemModifier) {
            val desc = stringResource(R.string.working_drainage_intelligent_hint)
            val loading = remember {
                mutableStateOf(false)
            }
            image(
                (
                    Modifier
                        .size(
                            when {
                                large -> 48.dp
                                else -> 44.dp
                            }
                        )
                        .clickableWithIndication {
                            scope.launch(Dispatchers.Main) {
                                workingStatus?.runWhenAvailable(networkAvailable.value) {
                                    // For example, with drainage on in INTERMITTENT_MODE and a
                                    // connected, idle device, a tap sends a copy of drainageMode
                                    // whose mode is INTELLIGENT_MODE and whose other fields are
                                    // copied unchanged.
                                    if (drainageMode != null && drainageMode.drainageOn && drainageMode.mode != INTELLIGENT_MODE && busy) {
                                        loading.value = true
                                        internalEnable.value = true
                                        onDrainageModeChange(
                                            DrainageMode.newBuilder(drainageMode).setMode(
                                                INTELLIGENT_MODE
                                            ).build()
                                        )
                                        ModeChangeNotifier.notifyModeChanged()
                                        internalEnable.value = false
                                        loading.value = false
                                    }
                                }
                            }
                        }
                ).rotateAnimate(loading.value),
                resId = when {
                    // While a change is in progress, this button shows the changing-mode image
                    // instead of its own on or off image.
                    loading.value -> com.mibetro.hiigge.device.R.drawable.ic_changing_mode
                    drainageMode?.mode == INTELLIGENT_MODE -> when {
                        busy -> R.drawable.ic_intelligent_on
                        else -> R.drawable.ic_intelligent_on_disable
                    }

                    else -> when {
                        busy -> R.drawable.ic_intelligent_off
                        else -> R.drawable.ic_intelligent_off_disable
                    }
                },
                contentDescription = desc,
                contentScale = ContentScale.Fit
            )
            if (large) {
                // The caption is dimmed whenever busy is false, for example while another button's
                // change is in progress.
                drawHintText(desc, busy)
            }
        }
    }
}

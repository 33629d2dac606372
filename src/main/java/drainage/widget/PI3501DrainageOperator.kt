/*
 * Shows a row of three drainage-mode buttons (uninterrupted, intermittent, intelligent). Tapping
 * one launches a coroutine that copies the current DrainageMode with a new mode and awaits the
 * suspend onDrainageModeChange callback. A shared changing flag disables every button while any
 * request is pending. Each button's own localChanging flag swaps its icon for the changing-mode
 * drawable and drives its rotation. The expanded flag switches between equal-weight columns with
 * hint text and compact icons, capped at 44dp, separated by 20dp spacers.
 */
package drainage.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.ext.rotateAnimate
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.device.R as DeviceR
import com.mibetro.hiigge.dispenser.R as DispenserR
import com.mibetro.hiigge.pi3501.data.PI3501WorkingStatus
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.textColor

/**
 * When drainageMode is null, the intermittent and intelligent buttons do nothing, and the
 * uninterrupted button can only show the charging toast. Whether any button is enabled also
 * depends on workingStatus.drainModeCanChange() and, for uninterrupted, on battery.
 */
@Composable
fun DrainageOperator(
    modifier: Modifier = Modifier,
    workingStatus: PI3501WorkingStatus,
    drainageMode: DrainageMode?,
    battery: SystemProtos.DeviceStatus.Battery?,
    expanded: Boolean = false,
    onDrainageModeChange: suspend (DrainageMode) -> Unit
) {
    // This flag is shared by all three buttons. Setting it recomposes with modeChangeable and
    // drainableChangeable both false, so every icon switches to its disabled drawable until the
    // request returns.
    var changing by remember { mutableStateOf(false) }
    // This gates only the intermittent and intelligent buttons. The uninterrupted button uses
    // drainableChangeable, which adds the battery condition.
    val modeChangeable =
        !changing && workingStatus.drainModeCanChange()
    // Uninterrupted mode can only be selected while the battery is charging or full
    val drainableChangeable =
        !changing && workingStatus.drainModeCanChange() && (battery?.chargeStatus == SystemProtos.DeviceStatus.Battery.ChargeStatus.CHARGING || battery?.chargeStatus == SystemProtos.DeviceStatus.Battery.ChargeStatus.FULL)
    // The scope is tied to this composition, so launched requests are cancelled if
    // DrainageOperator leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When expanded, each column takes an equal share of the row. Otherwise it is capped at
        // 44dp, and fill = false lets it stay narrower than its weighted share.
        Item(modifier = if (expanded) Modifier.weight(1F) else Modifier.widthIn(
            max = 44F.dp
        ).weight(1F, fill = false)) {
            val hint = stringResource(id = DispenserR.string.working_drainage_uninterrupted_hint)
            // This flag is remembered per button, so only the tapped icon spins. The other buttons
            // react only through the shared changing flag.
            var localChanging by remember { mutableStateOf(false) }
            image(
                modifier = Modifier
                    .size(if (expanded) 48F.dp else 44F.dp)
                    .clickableWithIndication(true) {
                        // Launching on Dispatchers.Main keeps the state writes before and after
                        // the suspend call on the main thread.
                        coroutineScope.launch(Dispatchers.Main) {
                            workingStatus.toastNotOnline {
                                // The lambda uses drainageMode and drainableChangeable as they
                                // were at the last recomposition. For example, if the mode is
                                // INTERMITTENT_MODE, the battery is CHARGING and the status allows
                                // a change, an UNINTERRUPTED_MODE request is sent. If the mode is
                                // already UNINTERRUPTED_MODE, nothing is sent.
                                if (drainageMode != null && drainageMode.mode != DrainageMode.Mode.UNINTERRUPTED_MODE && drainableChangeable) {
                                    // Both flags are set before suspending so the icon animates
                                    // and the other buttons are disabled for the whole call. They
                                    // are cleared only after invoke returns.
                                    localChanging = true
                                    changing = true
                                    onDrainageModeChange
                                        .invoke(
                                            DrainageMode.newBuilder(drainageMode)
                                                .setMode(DrainageMode.Mode.UNINTERRUPTED_MODE)
                                                .build()
                                        )
                                    changing = false
                                    localChanging = false
                                } else if (!changing && workingStatus.drainModeCanChange() && battery?.chargeStatus != SystemProtos.DeviceStatus.Battery.ChargeStatus.CHARGING && battery?.chargeStatus != SystemProtos.DeviceStatus.Battery.ChargeStatus.FULL) {
                                    app.ext.showToast(DeviceR.string.hint_uncharge_enable)
                                }
                            }
                        }
                    }.rotateAnimate(localChanging),
                contentScale = ContentScale.Fit,
                id = if (localChanging) {
                    // localChanging wins over the mode state, so the changing icon shows while a
                    // request is pending. Otherwise the on or off icon follows the current mode,
                    // using the _disable variant when drainableChangeable is false.
                    DeviceR.drawable.ic_changing_mode
                } else if (drainageMode?.mode == DrainageMode.Mode.UNINTERRUPTED_MODE) {
                    if (drainableChangeable) DispenserR.drawable.ic_uninterrupted_on else DispenserR.drawable.ic_uninterrupted_on_disable
                } else {
                    if (drainableChangeable) DispenserR.drawable.ic_uninterrupted_off else DispenserR.drawable.ic_uninterrupted_off_disable
                },
                contentDescription = hint
            )
            // The hint appears only in expanded layout. It is dimmed by the same flag that
            // disables this button.
            if (expanded) {
                HintText(hint, drainableChangeable)
            }
        }
        // Spacers are needed only in compact layout. When expanded, the equal weights already
        // spread the columns across the row.
        if (!expanded) {
            Spacer(modifier = Modifier.width(20F.dp))
        }
        Item(modifier = if (expanded) Modifier.weight(1F) else Modifier.widthIn(
            max = 44F.dp
        ).weight(1F, fill = false)) {
            val hint = stringResource(id = DispenserR.string.working_drainage_intermittent_hint)
            var localChanging by remember { mutableStateOf(false) }
            image(
                modifier = Modifier
                    .size(if (expanded) 48F.dp else 44F.dp)
                    .clickableWithIndication(true) {
                        coroutineScope.launch(Dispatchers.Main) {
                            workingStatus.toastNotOnline {
                                // Unlike the uninterrupted button, this one requires drainageOn.
                                // When drainageOn is false the tap does nothing and shows no
                                // toast.
                                if (drainageMode != null && drainageMode.drainageOn) {
                                    // Tapping the mode that is already active sends no request.
                                    // The battery state plays no part here.
                                    if (drainageMode.mode != DrainageMode.Mode.INTERMITTENT_MODE && modeChangeable) {
                                        localChanging = true
                                        changing = true
                                        onDrainageModeChange
                                            .invoke(
                                                DrainageMode.newBuilder(drainageMode)
                                                    .setMode(DrainageMode.Mode.INTERMITTENT_MODE)
                                                    .build()
                                            )
                                        changing = false
                                        localChanging = false
                                    }
                                }
                            }
                        }
                    }.rotateAnimate(localChanging),
                contentScale = ContentScale.Fit,
                id = if (localChanging) {
                    // The icon selection mirrors the uninterrupted button but is keyed on
                    // INTERMITTENT_MODE and modeChangeable.
                    DeviceR.drawable.ic_changing_mode
                } else if (drainageMode?.mode == DrainageMode.Mode.INTERMITTENT_MODE) {
                    if (modeChangeable) DispenserR.drawable.ic_intermittent_on else DispenserR.drawable.ic_intermittent_on_disable
                } else {
                    if (modeChangeable) DispenserR.drawable.ic_intermittent_off else DispenserR.drawable.ic_intermittent_off_disable
                },
                contentDescription = hint
            )
            if (expanded) {
                HintText(hint, modeChangeable)
            }
        }
        if (!expanded) {
            Spacer(modifier = Modifier.width(20F.dp))
        }
        Item(modifier = if (expanded) Modifier.weight(1F) else Modifier.widthIn(
            max = 44F.dp
        ).weight(1F, fill = false)) {
            val hint = stringResource(id = DispenserR.string.working_drainage_intelligent_hint)
            var localChanging by remember { mutableStateOf(false) }
            image(
                modifier = Modifier
                    .size(if (expanded) 48F.dp else 44F.dp)
                    .clickableWithIndication(true) {
                        coroutineScope.launch(Dispatchers.Main) {
                            workingStatus.toastNotOnline {
                                // Same gating as the intermittent button: drainageOn must be true,
                                // and only modeChangeable is checked, with no battery condition.
                                if (drainageMode != null && drainageMode.drainageOn) {
                                    if (drainageMode.mode != DrainageMode.Mode.INTELLIGENT_MODE && modeChangeable) {
                                        localChanging = true
                                        changing = true
                                        onDrainageModeChange
                                            .invoke(
                                                DrainageMode.newBuilder(drainageMode)
                                                    .setMode(DrainageMode.Mode.INTELLIGENT_MODE)
                                                    .build()
                                            )
                                        changing = false
                                        localChanging = false
                                    }
                                }
                            }
                        }
                    }.rotateAnimate(localChanging),
                contentScale = ContentScale.Fit,
                id = if (localChanging) {
                    // The icon selection is keyed on INTELLIGENT_MODE, with disabled variants
                    // whenever modeChangeable is false.
                    DeviceR.drawable.ic_changing_mode
                } else if (drainageMode?.mode == DrainageMode.Mode.INTELLIGENT_MODE) {
                    if (modeChangeable) DispenserR.drawable.ic_intelligent_on else DispenserR.drawable.ic_intelligent_on_disable
                } else {
                    if (modeChangeable) DispenserR.drawable.ic_intelligent_off else DispenserR.drawable.ic_intelligent_off_disable
                },
                contentDescription = hint
            )
            if (expanded) {
                HintText(hint, modeChangeable)
            }
        }
    }
}

/**
 * A top-aligned column that centres its content horizontally, so each icon sits centred above its
 * optional hint.
 */
@Composable
private fun Item(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

/**
 * Text is at full opacity when highlight is true and half opacity otherwise. It is limited to 92dp
 * wide and two lines, with overflow cut by an ellipsis.
 */
@Composable
private fun HintText(text: String, highlight: Boolean = true) {
    Text(
        modifier = Modifier
            .padding(top = 8F.dp)
            .alpha(if (highlight) 1F else 0.5F)
            .widthIn(max = 92F.dp),
        text = text,
        color = MaterialTheme.colorScheme.textColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        fontSize = 12F.sp,
        textAlign = TextAlign.Center,
        lineHeight = 17F.sp
    )
}

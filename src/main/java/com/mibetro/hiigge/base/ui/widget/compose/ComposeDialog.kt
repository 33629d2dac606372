/*
 * Builds Compose dialogs on top of ComposeDialog and TipsDialog: a download progress dialog, a
 * text entry dialog, and two gates that check that location or Wi-Fi is on before running a
 * callback or showing content. Each dialog is driven by a MutableState<Boolean> owned by the
 * caller, and the dialogs write false to it to close themselves or to end a request. The gates
 * read the system setting when a request starts and show a prompt when the setting is off. From
 * the prompt they open the settings screen through an activity-result launcher, then read the
 * setting again when that screen returns. keyboardHeight exposes the soft keyboard height as
 * Compose State by keeping a listener registered while the calling composable stays in its view.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.intl.R as MidriveR
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ext.cardBackGround
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ScreenUtils
import app.ext.showToast
import android.content.Context
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import com.blankj.utilcode.util.Utils
import android.os.Build
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils

// Download dialog: shows a downloading label, a percentage and a rounded progress bar.
@Composable
fun DownloadDialog(dialogState: MutableState<Boolean>,
                   title:String? = null,
                   progress: Int,
                   cancelable:Boolean = true,
                   dismissible:Boolean = false,
                   confirmText:String? = null,
                   onConfirm: (() -> Unit)? = null,
                   cancelText: String = stringResource(id = MidriveR.string.cancel),){
    // Keyed on dialogState, so the same lambda is reused across recompositions while the state
    // object is unchanged; cancelling only hides the dialog and runs no other callback.
    val onCancel:() -> Unit = remember(dialogState) {
        {
            dialogState.value = false
        }
    }
    // Confirm is passed through unchanged, so when confirmText or onConfirm are null the rest is
    // left to ComposeDialog's own defaults.
    ComposeDialog(
        title = title,
        cancelable = cancelable ,
        dialogState = dialogState,
        onCancel = onCancel,
        cancelText = cancelText,
        onConfirm = onConfirm,
        contentPadding = PaddingValues(14.dp, 14.dp, 20.dp, 30.dp),
        actionPadding = PaddingValues(0.dp,10.dp, 10.dp,0.dp),
        confirmText = confirmText,
    ) {
        Column(
            Modifier
                .padding(horizontal = 30.dp, vertical = 0.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                Text(
                    text = stringResource(id = MidriveR.string.downloading)+" ",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The weighted spacer takes all free width, pushing the percentage to the right
                // end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "${progress}%",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium
                )

            }
            Spacer(modifier = Modifier.height(10.dp))
            // Converts the percentage to a fraction, e.g. progress 45 gives 0.45; values outside
            // 0..100 are passed on unchanged.
            LinearRoundedProgressIndicator(progress/100f ,
                Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 0.dp, 0.dp, 10.dp),
                trackColor = MaterialTheme.colorScheme.surface
            )
        }
    }
}

/**
 * Text input dialog with an optional label below the field and an optional length limit.
 */
@Composable
fun EditDialog(
    dialogState: MutableState<Boolean>,
    iconRes: Int? = ScreenUtils.getScreenHeight(),
    text: String,
    title: String? = null,
    hint: String = stringResource(id = R.string.input_not_yet),
    label: String? = "",
    labelColor: MutableState<Color> = mutableStateOf(colorResource(R.color.black_40_transparent)),
    maxLength: Int? = null,
    maxLines: Int = 1,
    keyboardType: KeyboardType = KeyboardType.Text,
    onConfirm: ((String) -> Unit)? = null
) {
    // Keyed on text, so a different text from the caller resets the field, while the user's edits
    // survive ordinary recompositions.
    val textState = remember(text) {
        mutableStateOf(text)
    }
    // Confirm is enabled only when the trimmed input is non-empty, so input of only spaces keeps
    // it disabled; the key follows textState, which is replaced whenever text changes.
    val confirmEnabled = remember(textState) {
        derivedStateOf {
            textState.value.trim().isNotEmpty()
        }
    }
    ComposeDialog(title = title, dialogState = dialogState, showConfirmButton = true, confirmEnabled = confirmEnabled.value, onDismissRequest = {
        dialogState.value = false
    }, onConfirm = {
        if (maxLength != null && textState.value.length > maxLength) {
            // The limit is checked on the untrimmed length, e.g. with maxLength 10, an
            // 11-character input shows the tip with 10 filled in.
            showToast(StringUtils.getString(R.string.input_length_max_tips, maxLength))
            // Returns from the confirm lambda only, so the caller's onConfirm is skipped and the
            // typed text stays in the field.
            return@ComposeDialog
        }
        onConfirm?.invoke(textState.value)
    }) {
        val mod = Modifier
            .padding(horizontal = 30.dp, vertical = 0.dp)
            .cardBackGround(MaterialTheme.colorScheme.surface, 12.dp)
        // The field writes straight into textState, which also drives confirmEnabled.
        EditText(
            modifier = mod,
            text = textState,
            hint = hint,
            padding = PaddingValues(start = 16.dp, end = 4.dp),
            keyboardType = keyboardType,
            maxLines = maxLines
        )
        // Only a null label hides the Text; the color is read through labelColor.value, so writing
        // a new Color into that state recolors the label on the next recomposition.
        if (label != null) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 35.dp, top = 10.dp, end = 30.dp),
                text = label,
                style = MaterialTheme.typography.labelMedium,
                color = labelColor.value
            )
        }
    }
}

/**
 * Asks for fine location permission first, then checks whether location is on, prompting to open
 * the location settings when it is off; onEnabled runs once location is on, and content is shown
 * after the request has ended with location on.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationEnableDialog(
    state: MutableState<Boolean> = remember { mutableStateOf(true) },
    onDismiss: (() -> Unit)? = null,
    onEnabled: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // Becomes true only when the permission callback reports true; while it is false nothing below
    // is composed.
    val permissionRequested = remember { mutableStateOf(false) }
    val requestPermission = rememberFineLocationPermission {
        if (it) {
            permissionRequested.value = true
        }
    }
    // Restarts whenever state.value changes, so each new request asks for the permission again
    // until it has been granted; a refusal leaves state true and shows nothing.
    LaunchedEffect(state.value) {
        if (state.value && !permissionRequested.value) {
            requestPermission.launchPermissionRequest()
        }
    }
    if (permissionRequested.value) {
        // Fetched once and kept for as long as this branch stays in composition.
        val locationManager = remember {
            Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        // Prefer the GPS provider; fall back to the network provider when the device has no GPS
        val isLocationOpen = remember(state.value) {
            // Read during composition, and read again only when state.value changes.
            mutableStateOf(
                if (locationManager.allProviders.contains(LocationManager.GPS_PROVIDER))
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                else
                    locationManager.isProviderEnabled(
                        LocationManager.NETWORK_PROVIDER
                    )
            )
        }
        // Location is already on: the effect runs onEnabled once for this request and then ends it
        // by clearing state.
        if (isLocationOpen.value && state.value) {
            LaunchedEffect(state.value) {
                onEnabled?.invoke()
                state.value = false
            }
        } else if (state.value) {
            // Remembered inside this branch, which leaves composition when the request ends, so
            // the next request starts with the prompt visible again.
            val showLocationRequestDilaog = remember { mutableStateOf(true) }
            val startActivityLauncher =
                rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
                    // When the settings screen returns, the request ends unless the GPS provider
                    // is now enabled, in which case state is set back to true and onEnabled runs
                    // here; the result code is not read.
                    state.value = false
                    state.value = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    if (state.value) {
                        onEnabled?.invoke()
                    }
                }
            // Not cancelable, so only its buttons close it. Confirm closes only the dialog before
            // opening the location settings: clearing state would drop this branch, and with it the
            // launcher, so the settings result would reach no one.
            TipsDialog(
                dialogState = showLocationRequestDilaog,
                subtitle = stringResource(id = MidriveR.string.permission_query),
                content = stringResource(
                    id = com.mibetro.hiigge.base.R.string.enable_request,
                    stringResource(id = MidriveR.string.permission_name_location)
                ),
                cancelable = false,
                cancelListener = {
                    onDismiss?.invoke()
                    state.value = false
                    showLocationRequestDilaog.value = false
                },
                confirmListener = {
                    showLocationRequestDilaog.value = false
                    startActivityLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            )
        } else if (isLocationOpen.value) {
            // Reached only after a request has ended and location was on at the last read.
            content?.invoke()
        }

    }
}

/**
 * Checks that Wi-Fi is on before calling onEnabled, otherwise prompting to open the Wi-Fi settings
 * and showing a description at the top of the screen while the user is there; content is shown
 * once no request is pending and Wi-Fi is on.
 */
@Composable
fun WifiEnableDialog(
    state: MutableState<Boolean> = remember {
        // With the default state, a request starts as soon as the dialog is first composed.
        mutableStateOf(true)
    },
    onDismiss: (() -> Unit)? = null,
    onEnabled: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null
) {
    // Keyed on state.value so that each new request recreates this state and reads
    // NetworkUtils.getWifiEnabled() again, instead of reusing a result from an earlier request.
    val isWlanEnableState = remember(state.value) {
        mutableStateOf(NetworkUtils.getWifiEnabled())
    }
    if (isWlanEnableState.value && state.value) {
        // Keyed on state.value so that onEnabled runs once per request; the inner check skips the
        // call once state has already been cleared.
        LaunchedEffect(key1 = state.value) {
            if (state.value) {
                onEnabled?.invoke()
                state.value = false
            }
        }
    } else if (state.value) {
        // Set when the user is sent to settings, and cleared when the settings screen returns.
        val showTopDescription = remember {
            mutableStateOf(false)
        }
        val showDialog = remember {
            mutableStateOf(true)
        }
        // The result code is ignored: the callback ends the request, hides the description, reads
        // Wi-Fi again and calls onEnabled only if Wi-Fi is now on.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) {
            state.value = false
            showTopDescription.value = false
            isWlanEnableState.value = NetworkUtils.getWifiEnabled()
            if (isWlanEnableState.value) {
                onEnabled?.invoke()
            }
        }
        // The description is shown only while Wi-Fi is still off and the settings screen has been
        // opened from the prompt.
        if (!isWlanEnableState.value && showTopDescription.value) {
            TopDescriptionDialog(
                stringResource(com.mibetro.hiigge.base.R.string.top_description_wlan_title),
                stringResource(com.mibetro.hiigge.base.R.string.top_description_wlan_desc),
            )
        }
        val dismissText = stringResource(MidriveR.string.permission_query)
        val jumpText = stringResource(com.mibetro.hiigge.base.R.string.permission_request_wlan)
        // Dismissing hides the prompt and notifies the caller but leaves state true; the trailing
        // Unit makes the lambda's type () -> Unit.
        val dismissAction = remember(showDialog, onDismiss) {
            {
                showDialog.value = false
                onDismiss?.invoke()
                Unit
            }
        }
        // Not remembered, so a new lambda is built on each recomposition; it hides the prompt and
        // shows the description before launching, so the description covers the time spent in
        // settings.
        val confirmAction = {
            showDialog.value = false
            showTopDescription.value = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 (Q) and later open the Wi-Fi settings panel; older versions open the
                // full Wi-Fi settings screen.
                launcher.launch(Intent(android.provider.Settings.Panel.ACTION_WIFI))
            } else {
                launcher.launch(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            }
        }
        TipsDialog(
            dialogState = showDialog,
            content = jumpText,
            cancelText = dismissText,
            cancelListener = dismissAction,
            confirmListener = confirmAction
        )
    } else if (isWlanEnableState.value) {
        // Reached only when no request is pending and Wi-Fi was on at the last read.
        content?.invoke()
    }
}

/**
 * Returns the soft keyboard height as State that recomposes its readers when it changes; it stays
 * 0 until the listener first writes a value.
 */
@Composable
fun keyboardHeight(): State<Int> {
    val keyboardHeight = remember {
        mutableStateOf(0)
    }
    val view = LocalView.current
    // Keyed on the current view, so moving to another view unregisters and then registers again.
    DisposableEffect(view) {
        // The listener is handed the state to write into, so height updates reach the returned
        // State.
        val listener = KeyboardHeightListener(keyboardHeight)
        // The top activity is captured once, so unregistering acts on the same activity's window
        // that was registered.
        val activity = ActivityUtils.getTopActivity()
        KeyboardUtils.registerSoftInputChangedListener(activity, listener)
        onDispose {
            activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        }
    }

    // Returned as read-only State so callers can read the height but not overwrite it.
    return keyboardHeight
}

package com.mibetro.hiigge.base.ui.widget.compose

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.mibetro.midrive.base.R
import com.blankj.utilcode.util.m0_2

@Composable
fun LocationEnableDialog(
    state: MutableState<Boolean> = remember { mutableStateOf(true) },
    onDismiss: (() -> Unit)? = null,
    onEnabled: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // Set only on grant; a denial leaves this composable showing nothing.
    val permissionRequested = remember { mutableStateOf(false) }
    val requestPermission = rememberFineLocationPermission {
        if (it) {
            permissionRequested.value = true
        }
    }
    // Reruns whenever state changes, so each reopening asks for fine location again until it has
    // been granted.
    LaunchedEffect(state.value) {
        if (state.value && !permissionRequested.value) {
            requestPermission.launchPermissionRequest()
        }
    }
    if (permissionRequested.value) {
        val locationManager = remember {
            m0_2.a().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        // Prefer the GPS provider; fall back to the network provider when the device has no GPS
        val isLocationOpen = remember(state.value) {
            // Keyed on state, so reopening re-reads the provider status instead of reusing the
            // earlier answer.
            mutableStateOf(
                if (locationManager.allProviders.contains(LocationManager.GPS_PROVIDER))
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                else
                    locationManager.isProviderEnabled(
                        LocationManager.NETWORK_PROVIDER
                    )
            )
        }
        if (isLocationOpen.value && state.value) {
            // Clears state after the callback, so onEnabled runs once per opening.
            LaunchedEffect(state.value) {
                onEnabled?.invoke()
                state.value = false
            }
        } else if (state.value) {
            val showLocationRequestDilaog = remember { mutableStateOf(true) }
            val startActivityLauncher =
                rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
                    state.value = false
                    // The settings result re-checks only the GPS provider; if it is on, state
                    // reopens and onEnabled runs.
                    state.value = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    if (state.value) {
                        onEnabled?.invoke()
                    }
                }
            // Not cancelable, so only its buttons close it. Confirm clears state before opening
            // the location settings.
            TipsDialog(
                state = showLocationRequestDilaog,
                subtitle = stringResource(id = R.string.permission_query),
                content = stringResource(
                    id = com.mibetro.hiigge.base.R.string.enable_request,
                    stringResource(id = R.string.permission_name_location)
                ),
                cancelable = false,
                onDismiss = {
                    onDismiss?.invoke()
                    state.value = false
                    showLocationRequestDilaog.value = false
                },
                onConfirm = {
                    state.value = false
                    startActivityLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            )
        } else if (isLocationOpen.value) {
            // Reached only once location is on and state is false.
            content?.invoke()
        }

    }
}

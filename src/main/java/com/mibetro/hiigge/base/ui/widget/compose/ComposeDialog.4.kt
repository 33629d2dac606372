package com.mibetro.hiigge.base.ui.widget.compose

import android.content.Intent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.mibetro.midrive.base.R
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.q_2

@Composable
fun WifiEnableDialog(
    state: MutableState<Boolean> = remember {
        mutableStateOf(true)
    },
    onDismiss: (() -> Unit)? = null,
    onEnabled: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null
) {
    // Keyed on state.value so that each new request recreates this state and reads
    // NetworkUtils.k() again, instead of reusing a result from an earlier request.
    val isWlanEnableState = remember(state.value) {
        mutableStateOf(NetworkUtils.k())
    }
    if (isWlanEnableState.value && state.value) {
        // Clearing state.value after onEnabled means onEnabled fires once per request, and the
        // next composition falls through to content.
        LaunchedEffect(key1 = state.value) {
            if (state.value) {
                onEnabled?.invoke()
                state.value = false
            }
        }
    } else if (state.value) {
        val showTopDescription = remember {
            mutableStateOf(false)
        }
        val showDialog = remember {
            mutableStateOf(true)
        }
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) {
            // The result code is ignored. state is cleared whether or not onEnabled runs, and
            // isWlanEnableState is read again after returning.
            state.value = false
            showTopDescription.value = false
            isWlanEnableState.value = NetworkUtils.k()
            if (isWlanEnableState.value) {
                onEnabled?.invoke()
            }
        }
        // confirmAction sets showTopDescription, and the launcher callback clears it, so this
        // shows only while the settings screen is open.
        if (!isWlanEnableState.value && showTopDescription.value) {
            TopDescriptionDialog(
                stringResource(com.mibetro.hiigge.base.R.string.top_description_wlan_title),
                stringResource(com.mibetro.hiigge.base.R.string.top_description_wlan_desc),
            )
        }
        val dismissText = stringResource(R.string.permission_query)
        val jumpText = stringResource(com.mibetro.hiigge.base.R.string.permission_request_wlan)
        val dismissAction = remember(showDialog, onDismiss) {
            {
                showDialog.value = false
                onDismiss?.invoke()
                Unit
            }
        }
        val confirmAction = {
            showDialog.value = false
            showTopDescription.value = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                launcher.launch(Intent(android.provider.Settings.Panel.ACTION_WIFI))
            } else {
                launcher.launch(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            }
        }
        TipsDialog(
            isShow = showDialog,
            content = jumpText,
            showTitle = false,
            dismissText = dismissText,
            dismissAction = dismissAction,
            confirmAction = confirmAction
        )
    } else if (isWlanEnableState.value) {
        // Reached only once state.value is false and isWlanEnableState is true.
        content?.invoke()
    }
}

@Composable
fun keyboardHeight(): State<Int> {
    // Starts at 0 until KeyboardHeightListener writes a value.
    val keyboardHeight = remember {
        mutableStateOf(0)
    }
    val view = LocalView.current
    DisposableEffect(view) {
        val listener = KeyboardHeightListener(keyboardHeight)
        q_2.e(a_2.f(), listener)
        onDispose {
        }
    }

    return keyboardHeight
}

/*
 * Handles a share-invite deep link: matchesUri parses a JSON "params" query value into a
 * UrlParameter and stores it in a field, and handleUri reads that stored value, ignoring the uri
 * it is given. So matchesUri must succeed before handleUri does anything. handleUri looks up the
 * share on the IO side, then on the main side shows either an invite dialog or an error tip. The
 * dialog's two buttons send one of two response codes for the invite token. An accepted invite
 * posts a home-list refresh event.
 */
package device.share.schema

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.ComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.model.UrlParameter
import com.mibetro.hiigge.data.model.event.DeviceHomeListUpdateEvent
import com.mibetro.hiigge.data.network.SharerInfo
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.device.DeviceShareViewModel
import com.mibetro.hiigge.ui.component.home.MainActivity
import com.blankj.utilcode.util.GsonUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import theme.themeTextColor

class DeviceShareSchemaHandler(appSchema: String) : SchemaHandler(appSchema) {

    /**
     * Set by a successful matchesUri and read later by handleUri; the two calls share this value.
     */
    private var urlParameter: UrlParameter? = null

    /**
     * Matches only if the base scheme check passes and the "params" value parses to a non-null
     * UrlParameter.
     */
    override fun matchesUri(uri: Uri): Boolean {
        return super.matchesUri(uri) == true &&
                runCatching {
                    val params = uri.getQueryParameter("params")
                    // A missing value or one not ending in "}" is rejected without attempting to
                    // parse it.
                    if (params?.endsWith("}") == true) {
                        // Keep only the JSON object up to its last closing brace
                        val json =
                            params.substring(0, params.lastIndexOf("}") + 1)
                        val parameter = GsonUtils.fromJson(
                            json,
                            UrlParameter::class.java
                        )
                        // The field is stored before the null check, so handleUri later sees
                        // whatever this parse returned.
                        urlParameter = parameter
                        parameter != null
                    } else {
                        false
                    }
                }.getOrNull() == true
    }

    /**
     * Does nothing without an activity or a parsed parameter. Otherwise it resolves the invite and
     * shows the matching dialog.
     */
    override fun handleUri(activity: MainActivity?, uri: Uri) {
        if (activity == null) {
            return
        }
        if (urlParameter == null) {
            return
        }
        // The view model comes from Koin for this activity. Network work runs through launchOnIO
        // and UI work through launchOnMain.
        val viewModel: DeviceShareViewModel = activity.getViewModel<DeviceShareViewModel>()
        viewModel.launchOnIO {
            runCatching {
                // This field was checked at the top of the method, but it is read again here
                // inside the coroutine.
                val parameter = urlParameter!!
                val result =
                    viewModel.completeDeviceShareWithoutIndex(parameter.c.inviteToken)
                viewModel.launchOnMain {
                    if (result.isSuccess) {
                        // A success with no invite token also goes to showShareInfoError. A
                        // successful Result has no exception, so that call shows nothing.
                        if (result.getOrNull()?.inviteToken == null) {
                            showShareInfoError(result, activity)
                        } else {
                            val info = result.getOrThrow()
                            // The first lambda is the deny path, sending code 1. The second is the
                            // agree path, sending code 2. Both show loading while the request
                            // runs.
                            showDeviceInviteDialog(activity, info, {
                                activity.showLoading()
                                viewModel.launchOnIO {
                                    // The deny result is not checked; loading is only dismissed.
                                    viewModel.completeDeviceShare(info.inviteToken!!, 1)
                                    viewModel.launchOnMain {
                                        activity.dismissLoading()
                                    }
                                }
                            }, {
                                activity.showLoading()
                                viewModel.launchOnIO {
                                    val agreeResult = viewModel.completeDeviceShare(
                                        info.inviteToken!!,
                                        2
                                    )
                                    viewModel.launchOnMain {
                                        activity.dismissLoading()
                                        // Only an accepted share triggers the refresh. The event
                                        // is posted with its class name as the key through the
                                        // application-scoped event bus.
                                        if (agreeResult.isSuccess) {
                                            val event = DeviceHomeListUpdateEvent()
                                            ApplicationScopeViewModelProvider
                                                .getApplicationScopeViewModel(EventBusCore::class.java)
                                                .postEvent(
                                                    DeviceHomeListUpdateEvent::class.java.name,
                                                    event,
                                                    0L
                                                )
                                        }
                                    }
                                }
                            })
                        }
                    } else {
                        showShareInfoError(result, activity)
                    }
                }
            }.onFailure {
                // Exceptions thrown in this IO block are logged and are not shown to the user.
                AppLog.logErrorWithThrowable("asdasdasdasd", it)
            }
        }
    }

    /**
     * Builds the invite dialog. The confirm button carries the deny label and runs deny, and the
     * cancel button carries the agree label and runs agree. Each button sets showState to false
     * before its callback runs, which closes the dialog.
     */
    private fun showDeviceInviteDialog(
        activity: MainActivity,
        info: SharerInfo,
        deny: (() -> Unit)?,
        agree: (() -> Unit)?
    ) {
        // The icon is looked up by the invite's type converted to Long. It is null when the type
        // is null or the registry has no entry for it, and then no image is drawn.
        val drawable = info.type?.let {
            DeviceRegistry.getDeviceByType(it.toLong())?.getDeviceTypeInfo()?.icon
        }
        val dialog = CustomComposeDialog(activity, activity.moreButton2)
        // The dialog and bindShowState share this one state, so clearing it from a button closes
        // the dialog.
        val showState = mutableStateOf(true)
        dialog.setContent {
            ComposeDialog(
                title = stringResource(R.string.device_share_title),
                confirmText = stringResource(R.string.deny),
                cancelText = stringResource(R.string.agree),
                showCancelButton = true,
                onConfirm = {
                    showState.value = false
                    deny?.invoke()
                },
                onCancel = {
                    showState.value = false
                    agree?.invoke()
                },
                dialogState = showState,
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 30.dp, vertical = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    if (drawable != null) {
                        image(resId = drawable, modifier = Modifier.size(80.dp))
                    }
                    val nickName = info.ownerUserName
                    // If the owner name is blank, the column stops after the icon. The dialog and
                    // its buttons still appear, just without the invite text.
                    if (nickName.isNullOrBlank()) {
                        return@Column
                    }
                    val deviceName = info.deviceName
                    if (deviceName.isNullOrBlank()) {
                        return@Column
                    }
                    Text(
                        text = stringResource(
                            R.string.device_share_invite_dialog,
                            nickName, deviceName
                        ),
                        modifier = Modifier.padding(top = 16.dp),
                        color = MaterialTheme.colorScheme.themeTextColor(),
                        fontSize = 15.sp,
                        lineHeight = 21.sp
                    )
                }
            }
        }
        dialog.bindShowState(showState)
        dialog.show()
    }

    /**
     * Shows a tip only for a NetworkCodeException whose code maps to a message. Every other code,
     * any other exception and a successful result show nothing.
     */
    private fun showShareInfoError(o: Result<SharerInfo?>, activity: MainActivity) {
        val exception = o.exceptionOrNull()
        if (exception is NetworkCodeException) {
            when (exception.code) {
                // This code is the only one with a message; the else branch gives null, so the let
                // block below is skipped.
                12312312 -> {
                    // 已经接受共享
                    "您已接受过该设备的共享，无需重复操作"
                }

                else -> null
            }?.let { msg ->
                val showTips = mutableStateOf(true)
                // apply sets the content on the new dialog, then run binds the tip's state and
                // shows it.
                CustomComposeDialog(activity, activity.moreButton2).apply {
                    setContent {
                        TipsDialog(
                            dialogState = showTips,
                            title = null,
                            content = msg,
                        )
                    }
                }.run {
                    bindShowState(showTips)
                    show()
                }
            }
        }
    }

}

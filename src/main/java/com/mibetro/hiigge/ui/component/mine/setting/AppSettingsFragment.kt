/*
 * Builds the settings screen as a Compose fragment: a column of list items for notification
 * settings, an optional country picker, cache clearing, agreement and privacy pages, a user-rights
 * page, a debug entry, an about page and a logout button. The cache item's subtitle comes from
 * getCacheSize, which adds up the internal cache folder and, when external storage is mounted, the
 * external one through calculateDirSize, then formats the total with formatSize. Clearing the
 * cache and logging out both run on the IO side through a LoginViewModel and switch back to the
 * main side to dismiss the loading dialog. Saving a country with a different server key saves it
 * and then calls the same logout path as the logout button.
 */
package com.mibetro.hiigge.ui.component.mine.setting

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.Country
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.PrimaryButton
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.common.choose.ChooseCountryActivity
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import com.mibetro.midrive.base.bus.LiveDataBus
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.CleanUtils
import app.config.AppConfigManager
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.ComposeToastManager

/**
 * The annotation registers this fragment under the app_second group with this path, so
 * router-based navigation can create it by that path.
 */
@Route(group = "app_second", path = "/app_second/app/setting")
class AppSettingsFragment: BaseComposeFragment() {

    /**
     * Adds up the lengths of all files under a folder, recursing into subfolders. A null argument
     * gives 0. Because listFiles returns null for a plain file, passing a file instead of a folder
     * also gives 0, not its length.
     */
    private fun calculateDirSize(file: File?): Long {
        var blockSize: Long = 0
        if (file == null) {
            return blockSize
        }
        // A null or empty listing, from an empty or unreadable folder, leaves the total at 0.
        val files = file.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (f in files) {
                blockSize += if (f.isDirectory) {
                    calculateDirSize(f)
                } else {
                    f.length()
                }
            }
        }
        return blockSize
    }

    /**
     * Divides by 1024 three times and picks the largest unit whose value is below 1024, always
     * with two decimals and HALF_UP rounding. Anything under 1 GiB is shown in MB, so 0 bytes
     * gives "0.00MB" and 524288 bytes gives 0.5, shown as "0.50MB". 3221225472 bytes gives 3.0
     * gigabytes, shown as "3.00GB".
     */
    private fun formatSize(data: Double): String {
        val kiloByte = data / 1024
        val megaByte = kiloByte / 1024
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            // Building the BigDecimal from the double's string makes HALF_UP round the printed
            // digits. A tiny value such as 100 bytes prints as 9.5367431640625E-5 MB, which
            // BigDecimal still parses, and it rounds to "0.00MB".
            val result = BigDecimal(megaByte.toString())
            return result.setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB"
        }

        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result = BigDecimal(gigaByte.toString())
            return result.setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB"
        }

        // Sizes of 1 TiB and above land here. valueOf also goes through the double's string form,
        // so rounding matches the two branches above.
        val result = BigDecimal.valueOf(teraBytes)
        return result.setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB"
    }

    /**
     * The screen title comes from the shared common_setting string.
     */
    override fun getTitleText(): String = StringUtils.getString(R.string.common_setting)

    /**
     * The loading dialog is dismissed on the main thread inside the logout callback, so it stays
     * up until logout reports back. A toast is shown only on failure.
     */
    private fun logout() {
        // The Koin viewModel delegate is lazy, so the model is first resolved when launchOnIO
        // reads it.
        val model: LoginViewModel by viewModel()
        showLoadingDialog()
        model.launchOnIO {
            // requireActivity is evaluated inside the IO block, so the fragment must still be
            // attached when that block runs. The callback may arrive on any thread, which is why
            // it hops to the main side.
            model.logout(requireActivity(), true) { success ->
                model.launchOnMain {
                    dismissLoadingDialog()
                    if (!success) {
                        ComposeToastManager.showToast(R.string.common_hint_unknown_error)
                    }
                }
            }
        }
    }

    @Composable
    override fun SetContent() {
        // getBoolean returns false for a missing key, so null here means the fragment has no
        // arguments bundle at all. The value drives both the red dot on the about item and the
        // flag forwarded to the about page.
        val hasUpdate = arguments?.getBoolean("key_param1")
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Opens the message settings page through the common base route.
            ListItem(
                title = stringResource(id = R.string.notify_setting),
                style = listItemStyle(borderWidth = 20.dp),
                trailingIconRes = R.drawable.base_ic_list_arrow,
                onClick = {
                    RouteNavigator.navigateToCommonBase(context, path = "/app_third/msg_setting");
                }
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The size is computed once, when this state first enters composition, by walking the
            // cache folders on the calling thread. After that it changes only after a successful
            // clear.
            val cacheSize = remember {
                mutableStateOf(getCacheSize())
            }
            // This state opens the clear-cache dialog. The clear-data item sets it to true and the
            // dialog's confirm action sets it back to false.
            val showClearCacheAlert = remember {
                mutableStateOf(false)
            }
            // On confirm, the "auto_refresh" event is posted on LiveDataBus before any cleaning
            // starts. The loading dialog then stays up until the IO work reports back.
            TipsDialog(
                dialogState = showClearCacheAlert,
                content = stringResource(id = R.string.setting_clear_cache_alert),
                confirmListener = {
                    showClearCacheAlert.value = false
                    LiveDataBus.get()
                        .with("auto_refresh", String::class.java)
                        .postValue("auto_refresh");

                    showLoadingDialogWithMessage(
                        getString(
                            R.string.setting_clear_cache_progress_msg
                        )
                    )
                    val model: LoginViewModel by viewModel()
                    model.launchOnIO {
                        // With short-circuit &&, the external cache is cleaned only if the
                        // internal clean succeeded. A false result skips the size refresh and the
                        // success toast, and no error toast is shown.
                        val success = CleanUtils.cleanInternalCache() && CleanUtils.cleanExternalCache()
                        model.launchOnMain {
                            dismissLoadingDialog()
                            if (success) {
                                // The size is recomputed from disk instead of set to zero, because
                                // files can survive the clean or be recreated.
                                cacheSize.value = getCacheSize()
                                ComposeToastManager.showToast(R.string.setting_clear_cache_success)
                            }
                        }
                    }
                }
            )

            // The country item exists only in the international edition. The clear-data item below checks
            // the same condition to decide whether it starts the rounded group or continues it.
            if (AccountUtils.isIntl()) {
                // Holds the country shown in the item. It starts from the saved country and is
                // reset to it when the change dialog is cancelled.
                val countryState =
                    remember { mutableStateOf(App.getInstance().country) }
                // This state opens the change-country dialog. It becomes true only when the picked
                // country's server key differs from the current one.
                val changeCountryState = remember { mutableStateOf(false) }
                // Cancel puts back the saved country. Confirm saves the picked country and then
                // logs out through the same path as the logout button.
                TipsDialog(
                    dialogState = changeCountryState,
                    title = stringResource(R.string.change_country_title),
                    content = stringResource(R.string.change_country_msg),
                    cancelListener = {
                        changeCountryState.value = false
                        countryState.value = App.getInstance().country
                    },
                    confirmListener = {
                        changeCountryState.value = false
                        App.getInstance().saveCountry(countryState.value!!)
                        logout()
                    }
                )

                // Only a RESULT_OK result with data is handled. The picked Country is read from
                // the "country" extra, and a missing extra leaves everything unchanged.
                val countryActivityLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                        val country = RouteNavigator.getParcelableCompat(it.data!!.extras, "country", Country::class.java)
                        if (country != null) {
                            // TextUtils.equals treats two null server keys as equal. A matching
                            // key saves the country at once, with no dialog and no logout.
                            if (TextUtils.equals(countryState.value?.serverKey, country.serverKey)) {
                                App.getInstance().saveCountry(country)
                            } else {
                                changeCountryState.value = true
                            }
                            // This is updated in both branches so the item shows the pick while
                            // the dialog is open. Dismissing the dialog resets it to
                            // App.getInstance().country.
                            countryState.value = country
                        }
                    }
                }
                // Starts the rounded group with a top radius and 27dp top padding. The current
                // country's uniqueKey is passed to the chooser as key_param1.
                ListItem(
                    title = stringResource(R.string.app_country),
                    style = listItemStyle(
                        borderWidth = 20.dp,
                        radiusType = "top",
                        itemPaddingValues = PaddingValues(start = 16.dp, top = 27.dp, end = 16.dp, bottom = 19.dp)
                    ),
                    subtitle = countryState.value?.displayName ?: "",
                    trailingIconRes = R.drawable.base_ic_list_arrow,
                    onClick = {
                        val intent = Intent(context, ChooseCountryActivity::class.java)
                        intent.putExtra("key_param1", countryState.value?.uniqueKey)
                        countryActivityLauncher.launch(intent)
                    }
                )
            }


            // Tapping only opens the confirmation dialog declared above, and its confirm action
            // does the cleaning. The subtitle shows the formatted cache size.
            ListItem(
                title = stringResource(id = R.string.setting_clear_data),
                style = listItemStyle(
                    // Joins the country item above when it is shown
                    borderWidth = if (AccountUtils.isIntl()) 0.dp else 20.dp,
                    radiusType = "top",
                    itemPaddingValues = PaddingValues(
                        start = 16.dp,
                        top = if (AccountUtils.isIntl()) 19.dp else 27.dp,
                        end = 16.dp,
                        bottom = 19.dp
                    )
                ),
                subtitle = cacheSize.value,
                trailingIconRes = R.drawable.base_ic_list_arrow,
                onClick = {
                    showClearCacheAlert.value = true
                }
            )

            // The URL is read from AppConfigManager through Koin on each tap. If appConfigs or
            // h5Url is null, a null "url" is put in the bundle.
            ListItem(
                title = stringResource(R.string.common_user_agreement),
                trailingIconRes = R.drawable.base_ic_list_arrow,
                onClick = {
                    val bundle = Bundle()
                    bundle.putString(
                        "url",
                        get<AppConfigManager>().appConfigs?.h5Url?.userProtocol
                    )
                    bundle.putString(
                        "page_initial_title",
                        getString(R.string.common_user_agreement)
                    )
                    RouteNavigator.navigateWithOptions(
                        context,
                        "/app_third/agreement",
                        bundle
                    )
                }
            )

            // Uses the same agreement route as the item above, with the policy URL and the
            // privacy_user_policy string as the first title.
            ListItem(
                title = stringResource(R.string.common_privacy_policy),
                trailingIconRes = R.drawable.base_ic_list_arrow,
                onClick = {
                    val bundle = Bundle()
                    bundle.putString(
                        "url",
                        get<AppConfigManager>().appConfigs?.h5Url?.userPolicy
                    )
                    bundle.putString(
                        "page_initial_title",
                        getString(R.string.privacy_user_policy)
                    )
                    RouteNavigator.navigateWithOptions(
                        context,
                        "/app_third/agreement",
                        bundle
                    )
                }
            )

            // Opens the user-rights page with no extra options.
            ListItem(
                title = stringResource(id = R.string.user_right_center),
                trailingIconRes = R.drawable.base_ic_list_arrow,
                onClick = {
                    RouteNavigator.navigateWithOptions(
                        context,
                        "/app_third/user_right"
                    )
                }
            )

            // The DEBUG entry is added only when the app reports debug mode.
            if (App.getInstance().isDebugMode) {
                ListItem(
                    title = "DEBUG",
                    trailingIconRes = R.drawable.base_ic_list_arrow,
                    onClick = {
                        RouteNavigator.navigateWithOptions(
                            context,
                            "/app/debug"
                        )
                    }
                )
            }

            // Closes the rounded group with a bottom radius and 27dp bottom padding. Its custom
            // content replaces the plain trailing arrow.
            ListItem(
                title = stringResource(id = R.string.about),
                style = listItemStyle(
                    borderWidth = 20.dp,
                    radiusType = "bottom",
                    itemPaddingValues = PaddingValues(start = 16.dp, top = 19.dp, end = 16.dp, bottom = 27.dp)
                ),
                content = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The dot is 8dp square, clipped with a 4dp corner radius, which makes it
                        // a circle. It appears only when hasUpdate is true, not when it is false
                        // or null.
                        if (hasUpdate == true) {
                            Spacer(
                                modifier = Modifier
                                    .padding(end = 7.dp)
                                    .size(8.dp)
                                    .backgroundWithClip(
                                        MaterialTheme.colorScheme.onError,
                                        RoundedCornerShape(4.dp)
                                    )
                            )
                        }
                        // The arrow is drawn in every case and follows the dot when the dot is
                        // present.
                        image(resId = R.drawable.base_ic_list_arrow)
                    }
                },
                onClick = {
                          val bundle = Bundle()
                          if (hasUpdate != null) {
                              // When there is no arguments bundle, the about page gets no key at
                              // all instead of a false value.
                              bundle.putBoolean("key_param1", hasUpdate)
                          }
                          RouteNavigator.navigateToCommonBase(
                              context,
                              "/app_third/about",
                              bundle = bundle
                          )

                }
            )
            // Takes whatever vertical space the Column has left, pushing the logout button toward
            // its bottom.
            Spacer(modifier = Modifier.weight(weight = 1f))
            // This state opens the logout confirmation dialog. Only the logout button sets it to
            // true.
            val showLogoutConfirm = remember { mutableStateOf(false) }
            // Confirming closes the dialog before calling logout, which shows the loading dialog.
            TipsDialog(
                dialogState = showLogoutConfirm,
                content = stringResource(id = R.string.usercenter_logout_confirm),
                confirmListener = {
                    showLogoutConfirm.value = false
                    logout()
                }
            )
            // The button never logs out directly. It only opens the confirmation dialog above.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.usercenter_exit),
                onClick = {
                    showLogoutConfirm.value = true
                }
            )
            // Leaves a small gap below the button.
            Spacer(modifier = Modifier.height(6.dp))
        }
    }

    /**
     * Public, and called both for the first subtitle and after a clear. For example, 3 MiB of
     * internal cache plus 1.5 MiB of external cache gives 4718592 bytes, shown as "4.50MB".
     */
    fun getCacheSize(): String {
        var size: Long = 0
        val cacheDir = Utils.getApp().cacheDir
        size += calculateDirSize(cacheDir)
        // The external cache is counted only when storage is mounted. externalCacheDir can still
        // be null, and calculateDirSize turns that into 0.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val extCacheDir = Utils.getApp().externalCacheDir
            size += calculateDirSize(extCacheDir)
        }
        return formatSize(size.toDouble())
    }
}

/*
 * Shows whether the system allows this app to post notifications and lets the user change that.
 * SetContent holds the enabled flag, refreshes it on every resume and passes it to NotifySetting.
 * That list item reads the flag for its subtitle and opens the app's system details page when
 * tapped. Because the flag is re-read on resume, coming back from system settings updates the
 * subtitle.
 */
package com.mibetro.hiigge.ui.component.mine.setting

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ext.OnLifecycleEvent
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import theme.grey2

@Route(group = "app_third", path = "/app_third/msg_setting")
class MsgSettingFragment : BaseComposeFragment() {
    /**
     * The subtitle only reflects availability; the row never changes the setting itself and only
     * leads to the system page.
     */
    @Composable
    private fun NotifySetting(availability: MutableState<Boolean>) {
        val style = listItemStyle(
            borderWidth = 20.dp,
            radiusType = "all",
            itemPaddingValues = PaddingValues(start = 16.dp, top = 19.dp, end = 16.dp, bottom = 19.dp)
        )
        ListItem(
            title = stringResource(R.string.notify_setting),
            subtitle = if (availability.value) stringResource(R.string.notify_setting_switch_open)
            else stringResource(R.string.notify_setting_switch_un_open),
            style = style,
            trailingIconRes = R.drawable.base_ic_list_arrow
        ) {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This action opens the system's per-app details screen, where notifications can be
            // switched on or off.
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS";

            // The package URI selects which app's details page opens, here this app's own.
            intent.data = Uri.fromParts("package", context?.packageName, null);
            startActivity(intent)
        }
    }

    @Composable
    override fun SetContent() {
        // Starts false, so the closed-state subtitle shows until the first ON_RESUME check runs.
        val availability = remember { mutableStateOf(false) }
        // Re-checking on each resume catches changes made in system settings while this screen was
        // in the background.
        OnLifecycleEvent { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                context?.let {
                    availability.value = NotificationManagerCompat.from(it).areNotificationsEnabled()
                }
            }
        }

        Column(
            modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NotifySetting(availability)
            // Explanatory note shown beneath the setting row.
            Text(
                modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp, bottom = 20.dp),
                color = MaterialTheme.colorScheme.grey2,
                fontSize = 13.sp,
                text = stringResource(id = R.string.notify_setting_switch_desc)
            )
        }
    }

    override fun getTitleText(): String {
        return StringUtils.getString(R.string.notify_setting)
    }
}

/*
 * Provides the message list's header tip as a stored composable lambda: a rounded, tinted text
 * card whose tap routes to the in-app message settings page.
 */
package tips

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R

/**
 * Header of the message list while the app's notifications are off: a tip that opens the
 * notification settings page.
 */
object HeaderTipComposables {
    /**
     * Padding applied before the background leaves a 16dp margin outside the card. The 12dp
     * padding applied after clickable lies inside the tap area, so the whole card surface
     * responds. Because the lambda is a val, every caller gets the same instance.
     */
    val tipContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.notify_setting_switch_desc),
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(12.dp))
                .clickable { RouteNavigator.navigateToCommonBase(path = "/app_third/msg_setting") }
                .padding(12.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

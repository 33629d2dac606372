/*
 * Renders two section headers for a lazy list of Wi-Fi networks: one above the scan results and
 * one above networks that are not supported. Each is a stateless composable lambda that draws one
 * full-width Text in the labelMedium style from a string resource, and its LazyItemScope receiver
 * means it can only be called as lazy list item content.
 */
package device.bind.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.device.R
import theme.tipText

/**
 * The unsupported-network header takes 31dp of top padding instead of 11dp, which sets it apart
 * from the items above it. It also sets the theme's tipText color, while the results header sets
 * no color of its own.
 */
object WifiChoosePageComposables {

    // Header item of the Wi-Fi result list
    val resultTitleLambda: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 11.dp)
        val text = stringResource(R.string.wifi_dialog_reuslt_title)
        val labelMedium = MaterialTheme.typography.labelMedium
        Text(
            text = text,
            modifier = modifier,
            style = labelMedium
        )
    }

    // Header item for networks that are not supported
    val notSupportTitleLambda: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.fillMaxWidth()
            .padding(start = 24.dp, top = 31.dp, end = 24.dp, bottom = 11.dp)
        val text = stringResource(R.string.wifi_dialog_reuslt_not_support_title)
        val labelMedium = MaterialTheme.typography.labelMedium
        Text(
            text = text,
            modifier = modifier,
            color = MaterialTheme.colorScheme.tipText,
            style = labelMedium
        )
    }
}

/*
 * Draws the manual-add label as one lazy-list row, a themed Text whose string comes from
 * resources; DeviceAddSelectSingletons.manualAddLambda is the way it is reached.
 */
package app.devicehome

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mibetro.hiigge.intl.R

import theme.textColor

object DeviceAddSelectLabelLambda {
    @Composable
    fun drawManualAddLabel(item:LazyItemScope){
        // The colour comes from the textColor extension on the current colour scheme, so the label
        // follows theme changes.
        Text(
            text = stringResource(id = R.string.manual_add),
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 24.dp),
            color = MaterialTheme.colorScheme.textColor(),
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/*
 * Holds two reusable composable lambdas as object-level values: a vertically padded
 * network-unavailable text and a fixed-size error placeholder showing an icon with the
 * request-error message.
 */
package filter.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.base.ui.widget.compose.NetworkUnavailableText

internal object ComposableSingletons {
    /**
     * Only 8 dp vertical padding is set here; width and height are left to the text composable.
     */
    val emptyPaddingLambda : @Composable () -> Unit = {
        NetworkUnavailableText(
            Modifier.padding(vertical = 8.dp), 
        )
    }
    /**
     * Modifier order matters: height is fixed at 268 dp first, so the 40 dp bottom padding falls
     * inside it, leaving 228 dp for the content.
     */
    val errorViewLambda : @Composable () -> Unit = {
        val ic_empty_common_error = R.drawable.ic_empty_common_error
        val empty = stringResource(R.string.request_error)
        val modifier: Modifier = Modifier.height(268.dp).padding(bottom = 40.dp).fillMaxWidth()
        EmptyView(modifier, empty, ic_empty_common_error, false)
    }
}

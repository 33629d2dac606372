/*
 * Holds one composable lambda that renders the feedback remark tip below other content. The getter
 * returns that same instance on every call, so callers share one lambda rather than creating a new
 * one.
 */
package feedback

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.intl.R
import theme.textColorOf

internal object FeedbackRemarkLambdas {

    /**
     * Built once when the object initialises; it reads the tip string and theme colours at
     * composition time.
     */
    private val remarkLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.app_feedback_remark_tips),
            modifier = Modifier.padding(top = 2.dp),
            color = MaterialTheme.colorScheme.textColorOf(),
            style = MaterialTheme.typography.labelLarge,
        )
    }

    fun getRemarkLambda(): @Composable () -> Unit {
        return remarkLambda
    }
}

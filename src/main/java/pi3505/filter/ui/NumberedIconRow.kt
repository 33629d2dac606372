/*
 * A help step is laid out as a row holding the numbered text, a fixed 12 dp gap and a 64 dp
 * picture. The text's weight gives it whatever width remains, so long text wraps instead of
 * pushing the picture out.
 */
package pi3505.filter.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.ui.widget.compose.image
import theme.textColor

/**
 * One numbered step of a help list: "n." and its text, with the step's picture after them.
 */
@Composable
fun NumberedIconRow(number: Int, text: String, iconRes: Int) {
    Row(modifier = Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The number and text are joined, so number 3 with "Open the lid" reads "3. Open the lid",
        // shown in the theme's text color at 14 sp.
        Text(
            modifier = Modifier.weight(1f),
            text = "$number. $text",
            color = MaterialTheme.colorScheme.textColor,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.width(12.dp))
        image(modifier = Modifier.size(64.dp), resId = iconRes)
    }
}

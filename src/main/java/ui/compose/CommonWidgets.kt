/*
 * Provides three Compose pieces for section headers: a tappable label row with an optional "more"
 * link and arrow, a secondary subtitle of at most two lines, and a large single-line title beside
 * an icon. All of them use a 26.dp horizontal inset so they line up when stacked. The title embeds
 * a classic Android View through AndroidView, takes it from DeviceAddIconFactory, and attaches the
 * click callback to that view.
 */
package ui.compose

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.intl.R
import theme.linkColor
import theme.textColorSecondary

@Composable
fun MoreLabelText(text: String, showMore: Boolean = true, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .height(40.dp)
            .padding(horizontal = 26.dp)
            .fillMaxWidth()
            .clickableWithIndication {
                // The row stays clickable when onClick is null; the safe call then makes a tap do
                // nothing.
                onClick?.invoke()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label all leftover width, which pushes the "more" text and arrow to
        // the right edge.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.W600
            )
        )
        // When showMore is false only the label is drawn, but the row still responds to taps.
        if (showMore) {
            Text(
                stringResource(R.string.common_more),
                color = MaterialTheme.colorScheme.linkColor,
                style = MaterialTheme.typography.labelLarge
            )
            Spacer(Modifier.width(4.dp))
            Image(
                painter = painterResource(id = R.drawable.base_ic_list_arrow),
                contentDescription = stringResource(id = R.string.common_more)
            )
        }
    }
}

@Composable
fun TabSubTitle(subTitle: String) {
    // Two lines with an ellipsis caps the subtitle height, so long text cannot grow the header.
    Text(
        text = subTitle,
        modifier = Modifier
            .padding(horizontal = 26.dp)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.textColorSecondary,
        fontSize = 13.sp,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}


@Composable
fun TabTitleView(title: String, onClick: ((view: View) -> Unit)? = null) {
    Row(
        modifier = Modifier
            .padding(top = 22.dp)
            .fillMaxWidth()
            .height(44.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f plus the 34.dp end padding keeps the title clear of the icon, and long titles
        // end in an ellipsis instead of wrapping.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 26.dp, end = 34.dp, top = 4.dp, bottom = 4.dp)
                .weight(1f),
            color = Color.Black,
            fontSize = 26.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 36.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The listener is set in update, not in factory, so a new onClick can replace the old one
        // on the existing view; a null onClick leaves the icon tappable but inert.
        AndroidView(
            factory = DeviceAddIconFactory::createIcon,
            modifier = Modifier
                .padding(end = 26.dp)
                .size(30.dp),
            update = {
                it.setOnClickListener { view -> onClick?.invoke(view) }
            }
        )
    }
}

/*
 * Renders one entry of a lazy list of growth cycles as a rounded, clickable two-line card,
 * followed by a short connector line. An instance holds the whole list, the shared selected-index
 * state and a text state, and its LazyItemScope invoke extension is called once per item index.
 * Because selectedIndex is Compose state read during composition, changing it elsewhere recomposes
 * the cards and moves the highlight colours. A tap does not change the selection here; it only
 * reports cycleId, the current text and the index through onSelect.
 */
package app.petinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.petinfo.GrowthCycle

class GrowthCycleItemContent(
    private val list: List<GrowthCycle>,
    private val selectedIndex: MutableIntState,
    private val onSelect: (Int, String, Int) -> Unit,
    private val cycleId: Int,
    private val text: MutableState<String>,
) {
    /**
     * Precondition: index must lie in 0 until list.size, because list[index] is read directly and
     * throws otherwise.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Centring vertically keeps the 1dp connector at the card's mid-height.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only the outer ends get 18dp: index 0 gets start padding and the last index gets end
            // padding, so a one-item list gets both and inner cards sit flush against the
            // connectors. The click lambda is remembered, keyed on onSelect, cycleId, text and
            // index. Because text is a state holder read inside the lambda, the value sent is the
            // one current at tap time, not at composition.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(
                        start = (if (index == 0) 18 else 0).dp,
                        end = (if (index == list.size - 1) 18 else 0).dp,
                    )
                    .widthIn(min = 110.dp)
                    .backgroundWithClip(
                        if (index == selectedIndex.intValue) {
                            // The selected card is filled with the theme primary colour and the
                            // others with secondary, and the text colours below invert to match.
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.secondary
                        },
                        RoundedCornerShape(12.dp)
                    )
                    .clickableWithIndication(
                        showIndication = false,
                        onClick = remember(onSelect, cycleId, text, index) {
                            { onSelect(cycleId, text.value, index) }
                        }
                    )
            ) {
                Text(
                    list[index].title,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(8.dp, 8.dp, 8.dp, 0.dp),
                    color = if (index == selectedIndex.intValue) {
                        // On the primary fill the title turns translucent white, while unselected
                        // titles use primary on the secondary fill.
                        colorResource(R.color.white_90_transparent)
                    } else {
                        MaterialTheme.colorScheme.primary
                    },
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )

                Text(
                    list[index].desc,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(0.dp, 0.dp, 0.dp, 8.dp),
                    color = if (index == selectedIndex.intValue) {
                        // When selected, the description uses a more transparent white than the
                        // title, which keeps it visually secondary.
                        colorResource(R.color.white_65_transparent)
                    } else {
                        MaterialTheme.colorScheme.primary
                    },
                    fontSize = 12.sp
                )
            }
            // The connector is drawn only after non-last items. With 3 items, indices 0 and 1 each
            // get one and index 2 gets none, so the row never ends in a dangling line.
            if (index < list.size - 1) {
                Spacer(
                    Modifier
                        .background(colorResource(R.color.color_ededed))
                        .height(1.dp)
                        .width(18.dp)
                )
            }
        }
    }
}

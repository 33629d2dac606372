/*
 * Draws a full-screen pet-type picker: a heading, a white rounded panel holding a dog card and a
 * cat card, and a row of five step bars near the bottom. The selection lives in a
 * MutableState<Int> that the caller owns, where 1 means dog and 0 means cat. Each card's colors
 * are worked out from that value on every recomposition through isDogType and isCatType. Tapping a
 * card first writes its code into the state and then calls petTypeClick, so the callback already
 * sees the new value.
 */
package app.pet.gender

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.intl.R

/**
 * Type codes are plain Ints compared exactly: 0 is cat here and 1 is dog on the next line. A value
 * such as 2 or -1 matches neither, so both cards draw in their unselected colors.
 */
fun isCatType(petType: Int): Boolean = petType == 0
fun isDogType(petType: Int): Boolean = petType == 1

/**
 * Holds no state of its own: the caller owns petType, and writes to petType.value are what redraw
 * the cards with the new highlight.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun petTypeLayout(
    petType: MutableState<Int>,
    petTypeClick: () -> Unit
) {
    // Read in dp on each composition; it scales only the step bars at the bottom, while the cards
    // use fixed dp sizes.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

        Scaffold(
            modifier = Modifier.fillMaxSize(),
        ) { paddingValues ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Fills the Box so its weighted child panel can take the height left after the
                // heading. The step-bar Row is a later Box child drawn over this Column's lower
                // area.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.pet_type),
                        color = colorResource(id = R.color.black_85_transparent),
                        fontSize = 30.sp,
                        modifier = Modifier.padding(start = 30.dp , top = 23.dp),
                        fontWeight = FontWeight(600)
                    )
                   // weight(1f) gives this panel all the Column height the heading does not use,
                   // minus 64dp top and 164dp bottom padding. The large bottom padding keeps the
                   // panel clear of the step bars, which sit 82dp above the bottom.
                   Row(
                     modifier =  Modifier.padding(start = 20.dp , top = 64.dp , end = 20.dp , bottom = 164.dp).fillMaxWidth().weight(1f).backgroundWithClip(Color.White, RoundedCornerShape(30.dp)),
                       horizontalArrangement = Arrangement.Start,
                       verticalAlignment = Alignment.Top
                   ) {
                       // fillMaxHeight plus Arrangement.Center stacks the two cards together in
                       // the vertical middle of the panel, whatever height the panel ends up with.
                       Column(
                           modifier = Modifier
                               .align(Alignment.CenterVertically)
                               .fillMaxHeight(),
                           verticalArrangement = Arrangement.Center,
                           horizontalAlignment = Alignment.Start
                       ) {
                           // The whole padded card row is the tap target. Setting the value to 1
                           // before calling petTypeClick means a callback that reads petType sees
                           // the dog selection rather than the previous one.
                           Row(
                               modifier =  Modifier.padding(start = 30.dp , end = 30.dp).clickableWithIndication(onClick = {
                                   petType.value =  1
                                   petTypeClick()
                               }),
                               horizontalArrangement = Arrangement.Start,
                               verticalAlignment = Alignment.CenterVertically
                           ) {
                               // This Box has no size of its own, so it takes the size of its
                               // largest child. The bar fills the available width and is 120dp
                               // tall, while the image is 160dp tall. The Box is therefore 160dp
                               // high, and the image rises 40dp above the colored bar.
                               Box(
                                   modifier = Modifier,
                                   contentAlignment = Alignment.TopStart
                               ) {
                                   // The highlight is worked out, not stored: primary background
                                   // when the state holds 1, surface otherwise. BottomEnd
                                   // alignment puts the bar on the same bottom edge as the image.
                                   Row(
                                       modifier = Modifier.align(Alignment.BottomEnd).fillMaxWidth()
                                           .backgroundWithClip(
                                               if (isDogType(petType.value)) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                                               RoundedCornerShape(20.dp)
                                           )
                                           .height(120.dp),
                                       horizontalArrangement = Arrangement.Start,
                                       verticalAlignment = Alignment.Top
                                   ) {

                                       // An empty weighted half that keeps the left side of the
                                       // bar free for the dog image, pushing the label into the
                                       // right half.
                                       Row(
                                           modifier = Modifier.weight(1F).fillMaxHeight(),
                                           horizontalArrangement = Arrangement.End,
                                           verticalAlignment = Alignment.CenterVertically
                                       ) {

                                       }

                                       Row(
                                           modifier = Modifier.weight(1F).fillMaxWidth().fillMaxHeight(),
                                           horizontalArrangement = Arrangement.End,
                                           verticalAlignment = Alignment.CenterVertically
                                       ) {
                                           // White on primary when selected and color_1e1f21 on
                                           // surface otherwise, following the same test as the
                                           // background above.
                                           Text(
                                               text = stringResource(id = R.string.dog),
                                               color = colorResource(id = if (isDogType(petType.value)) R.color.white else R.color.color_1e1f21),
                                               fontSize = 18.sp,
                                               fontWeight = FontWeight(600),
                                               textAlign = TextAlign.Center,
                                               modifier = Modifier.fillMaxWidth()
                                           )
                                       }

                                   }
                                   // Placed after the bar, so it paints on top of it; at 132dp
                                   // wide and BottomStart it covers the empty left half of the
                                   // bar.
                                   Image(
                                       painter = painterResource(id = R.drawable.ic_dog),
                                       contentDescription = "", modifier = Modifier.width(132.dp).height(160.dp).align(Alignment.BottomStart)
                                   )
                               }
                           }
                           // Mirror of the dog card: writes 0, then calls petTypeClick. Tapping a
                           // card that is already selected writes the same value again and still
                           // fires the callback.
                           Row(
                               modifier =  Modifier.padding(start = 30.dp , end = 30.dp).clickableWithIndication(onClick = {
                                   petType.value =  0
                                   petTypeClick()
                               }),
                               horizontalArrangement = Arrangement.Start,
                               verticalAlignment = Alignment.CenterVertically
                           ) {
                               Box(
                                   modifier = Modifier,
                                   contentAlignment = Alignment.TopStart
                               ) {
                                   // The same 120dp bar as on the dog card, with the label and the
                                   // empty half swapped so the cat image can sit on the right.
                                   Row(
                                       modifier = Modifier
                                           .align(Alignment.BottomStart)
                                           .fillMaxWidth()
                                           .backgroundWithClip(
                                               if (isCatType(petType.value)) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                                               RoundedCornerShape(20.dp)
                                           )
                                           .height(120.dp),
                                       horizontalArrangement = Arrangement.Start,
                                       verticalAlignment = Alignment.Top
                                   ) {

                                       // The label takes the left weighted half; fillMaxWidth
                                       // inside it lets TextAlign.Center center the text within
                                       // that half.
                                       Row(
                                           modifier = Modifier.weight(1F).fillMaxWidth().fillMaxHeight(),
                                           horizontalArrangement = Arrangement.Start,
                                           verticalAlignment = Alignment.CenterVertically
                                       ) {
                                           Text(
                                               text = stringResource(id = R.string.cat),
                                               color = colorResource(id = if (isCatType(petType.value)) R.color.white else R.color.color_1e1f21),
                                               fontSize = 18.sp,
                                               fontWeight = FontWeight(600),
                                               modifier = Modifier.fillMaxWidth(),
                                               textAlign = TextAlign.Center
                                           )
                                       }

                                       // An empty right half kept free for the cat image at
                                       // BottomEnd.
                                       Row(
                                           modifier = Modifier.weight(1F).fillMaxHeight(),
                                           horizontalArrangement = Arrangement.Start,
                                           verticalAlignment = Alignment.CenterVertically
                                       ) {

                                       }
                                   }
                                   // Paints over the right end of the bar; at 160dp tall it rises
                                   // 40dp above the 120dp bar, as on the dog card.
                                   Image(
                                       painter = painterResource(id = R.drawable.ic_cat),
                                       contentDescription = "", modifier = Modifier.width(132.dp).height(160.dp).align(Alignment.BottomEnd)
                                   )
                               }
                           }
                       }
                   }
                }
                // The second child of the outer Box, aligned BottomStart with 82dp bottom padding.
                // It overlays the Column instead of taking layout space in it.
                Row(
                    modifier = Modifier.padding(start = 30.dp, bottom = 82.dp).align(Alignment.BottomStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Five fixed step indicators. Only index 0 passes the index <= 0 test, so the
                    // first bar is primary and the other four use color_aea9a0 at 20% alpha.
                    repeat(5) { index ->
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Sized from screen width: on a 360dp-wide screen each bar is 25.2dp
                            // by 7.2dp. Each bar plus its spacer takes 35.2dp, so the five take
                            // 176dp.
                            Box(
                                modifier = Modifier
                                    .width((screenWidthDp * 0.07).dp)
                                    .height((screenWidthDp * 0.02).dp)
                                    .backgroundWithClip(
                                        if (index <= 0) MaterialTheme.colorScheme.primary else colorResource(
                                            id = R.color.color_aea9a0
                                        ).copy(alpha = 0.2F),
                                        RoundedCornerShape(16.dp)
                                    )
                            )
                            // Follows every bar, including the last, so the row ends with a
                            // trailing 10dp gap.
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                    }
                }
            }
        }
}

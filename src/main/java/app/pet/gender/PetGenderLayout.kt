/*
 * Renders a pet-gender picker screen: a title, a white rounded card holding a two-by-two grid of
 * tappable tiles (one per gender code), and a five-segment step indicator laid over the bottom of
 * the screen. The caller owns the selection as a MutableState<Int>. Each tile writes its code into
 * that state and then calls nextStep. Every tile reads the same state to choose its background and
 * icon, so exactly one tile is highlighted when the value is 1 to 4, and none is for any other
 * value. The Int extensions below are the only place the codes are compared.
 */
package app.pet.gender

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.intl.R

// Gender codes: 1 male, 2 female, 3 neutered male, 4 neutered female
fun Int.isMale(): Boolean = this == 1

/**
 * Matches only the exact value, so the codes are not flags: 4.isFemale() is false even though 4 is
 * a female code, and 3.isMale() is false likewise.
 */
fun Int.isFemale(): Boolean = this == 2

/**
 * True only for code 3; it drives the highlight of the tile that writes 3.
 */
fun Int.isNeuterGg(): Boolean = this == 3

/**
 * True only for code 4; it drives the highlight of the tile that writes 4.
 */
fun Int.isNeuterMm(): Boolean = this == 4

/**
 * Draws the picker from petGender and reports each tap through nextStep. The function keeps no
 * state of its own, so a recomposition with a new petGender value redraws the highlight at once.
 * Any value outside 1..4, such as 0, shows all four tiles unselected.
 */
@Composable
fun petGenderLayout(petGender: MutableState<Int>, nextStep : () -> Unit){
    // The whole-dp screen width, read from the current configuration; only the indicator segments
    // below use it.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) {
        // The Box stacks two children at the same origin: the full-size Column and the indicator
        // Row. The Row comes later, so it draws on top of the Column.
        Box(modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart){
            Column(modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The screen title, inset 30dp from the start edge.
                Text(text = stringResource(id = R.string.pet_gender),
                    modifier = Modifier.padding(start = 30.dp, top = 23.dp),
                    color = colorResource(id = R.color.black_85_transparent),
                    fontSize = 30.sp,
                    fontWeight = FontWeight(600))
                // weight(1f) gives the card all the Column height left after the title. Its 164dp
                // bottom padding keeps the card above the indicator, which sits 82dp up from the
                // bottom and is only a few dp tall.
                Row(modifier = Modifier
                    .padding(top = 64.dp, start = 20.dp, end = 20.dp,bottom = 164.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .backgroundWithClip(Color.White, RoundedCornerShape(30.dp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // Centers the two tile rows vertically inside the card, however tall
                    // weight(1f) makes it.
                    Column(modifier = Modifier.align(Alignment.CenterVertically),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        // First row, holding the tiles for codes 1 and 2.
                        Row(modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top) {
                            // weight(1f) on both Columns of this row splits the full row width
                            // into two equal halves. The whole half-column, label included, is the
                            // tap target.
                            Column(modifier = Modifier
                                .weight(1f)
                                .clickableWithIndication(indication = false) {
                                    // The state is written before nextStep runs, so the callback
                                    // already sees the new code. Tapping the tile that is already
                                    // selected writes the same value again and still calls
                                    // nextStep.
                                    petGender.value = 1
                                    nextStep()
                                },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start) {
                                // An 88dp tile with 50dp corners. The corner radius exceeds half
                                // the side (44dp), so the tile draws as a circle. It is filled
                                // with the primary color only when the state holds this tile's
                                // code, and with the surface color otherwise.
                                Box(modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .size(88.dp)
                                    .backgroundWithClip(
                                        if (petGender.value.isMale()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                                        RoundedCornerShape(50.dp)
                                    ),
                                    contentAlignment = Alignment.TopStart){
                                    // The icon uses the same check as the background, so the
                                    // colour and the drawable always change together.
                                    Image(painter = painterResource(id = if (petGender.value.isMale()) R.drawable.ic_male_selected else R.drawable.ic_male_unselected),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(40.dp)
                                            .align(Alignment.Center)
                                    )
                                }

                                // The label under the icon, 12dp below the circle and centered on
                                // it.
                                Text(text = stringResource(id = R.string.gg),
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(top = 12.dp),
                                    color = colorResource(id = R.color.black_85_transparent),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(500))
                            }
                            // Second tile of the first row; a tap stores code 2 and then advances.
                            Column(modifier = Modifier
                                .weight(1f)
                                .clickableWithIndication(indication = false) {
                                    // Same write-then-advance order as the first tile.
                                    petGender.value = 2
                                    nextStep()
                                },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start) {
                                // Highlighted only when the state is exactly 2, per isFemale.
                                Box(modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .size(88.dp)
                                    .backgroundWithClip(
                                        if (petGender.value.isFemale()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                                        RoundedCornerShape(50.dp)
                                    ),
                                    contentAlignment = Alignment.TopStart){
                                    // Selected and unselected drawables are chosen by the same
                                    // isFemale check as the background above.
                                    Image(painter = painterResource(id = if (petGender.value.isFemale()) R.drawable.ic_female_selected else R.drawable.ic_female_unselected),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(40.dp)
                                            .align(Alignment.Center)
                                    )
                                }

                                // Label for the code-2 tile.
                                Text(text = stringResource(id = R.string.mm),
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(top = 12.dp),
                                    color = colorResource(id = R.color.black_85_transparent),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(500))
                            }
                        }
                        // Second row, 32dp below the first, holding the tiles for codes 3 and 4
                        // with the same equal split.
                        Row(modifier = Modifier
                            .padding(top = 32.dp)
                            .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top) {
                            // Tap target for code 3.
                            Column(modifier = Modifier
                                .weight(1f)
                                .clickableWithIndication(indication = false) {
                                    // Stores 3 before nextStep is called.
                                    petGender.value = 3
                                    nextStep()
                                },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start) {
                                // Filled with the primary color only while the state is 3.
                                Box(modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .size(88.dp)
                                    .backgroundWithClip(
                                        if (petGender.value.isNeuterGg()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                                        RoundedCornerShape(50.dp)
                                    ),
                                    contentAlignment = Alignment.TopStart){
                                    // The icon follows isNeuterGg, like the circle behind it.
                                    Image(painter = painterResource(id = if (petGender.value.isNeuterGg()) R.drawable.ic_neuter_gg_selected else R.drawable.ic_neuter_gg_unselected),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(40.dp)
                                            .align(Alignment.Center)
                                    )
                                }

                                // Label for the code-3 tile.
                                Text(text = stringResource(id = R.string.neuter_gg),
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(top = 12.dp),
                                    color = colorResource(id = R.color.black_85_transparent),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(500))
                            }
                            // Tap target for code 4.
                            Column(modifier = Modifier
                                .weight(1f)
                                .clickableWithIndication(indication = false) {
                                    // Stores 4 before nextStep is called.
                                    petGender.value = 4
                                    nextStep()
                                },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start) {
                                // Filled with the primary color only while the state is 4.
                                Box(modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .size(88.dp)
                                    .backgroundWithClip(
                                        if (petGender.value.isNeuterMm()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                                        RoundedCornerShape(50.dp)
                                    ),
                                    contentAlignment = Alignment.TopStart){
                                    // The icon follows isNeuterMm, like the circle behind it.
                                    Image(painter = painterResource(id = if (petGender.value.isNeuterMm()) R.drawable.ic_neuter_mm_selected else R.drawable.ic_neuter_mm_unselected),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(40.dp)
                                            .align(Alignment.Center)
                                    )
                                }

                                // Label for the code-4 tile.
                                Text(text = stringResource(id = R.string.neuter_mm),
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(top = 12.dp),
                                    color = colorResource(id = R.color.black_85_transparent),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(500))
                            }
                        }

                    }
                }

            }
            // Pinned to the bottom-start corner of the Box, 30dp in and 82dp up, independent of
            // the Column layout.
            Row(modifier = Modifier
                .padding(start = 30.dp, bottom = 82.dp)
                .align(Alignment.BottomStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // Step progress indicator: the first three steps are highlighted
                for (idx in 0 .. 4) {
                    // One segment plus its trailing gap per index, five in total for idx 0 through
                    // 4.
                    Row( horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        // Size scales with screen width. On a 360dp screen a segment is 0.07 × 360
                        // = 25.2dp wide and 0.02 × 360 = 7.2dp tall. Indices 0, 1 and 2 get the
                        // primary color; 3 and 4 get the grey resource at 20% alpha, so the fill
                        // is fixed at three of five segments.
                        Box(modifier = Modifier
                            .width((0.07*screenWidthDp).toFloat().dp)
                            .height((0.02*screenWidthDp).toFloat().dp)
                            .backgroundWithClip(
                                if (idx <= 2) MaterialTheme.colorScheme.primary else colorResource(
                                    id = R.color.color_aea9a0
                                ).copy(alpha = 0.2f),
                                RoundedCornerShape(16.dp)
                            ))
                        // A 10dp gap follows every segment, including the last. On a 360dp screen
                        // the indicator is therefore 5 × (25.2 + 10) = 176dp wide.
                        Spacer(modifier = Modifier.width(10.dp))
                    }

                }
            }
        }
    }
}

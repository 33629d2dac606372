/*
 * Shows a pet's growth stages as a swipeable pager of cards, choosing a dog or cat stage list from
 * the route arguments. SetContent reads a type, a day count, an age text and a start index from
 * the arguments bundle. It builds the stage list once through rememberGrowthCycleDetails and marks
 * as current the stage whose start..end range holds the day count. The pager state drives the
 * screen: its current page sets the background colour, hides the next-cycle header on the last
 * stage, and scales and fades the neighbouring cards. onCreate sets up a full-screen transparent
 * status bar before the base fragment is created, and getTitleText supplies the title.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.absoluteValue
import app.petinfo.GrowthCycleDetails
import widget.PagerIndicator

/**
 * Registered with ARouter under this path; the caller's bundle must carry key_param1 (type),
 * key_param2 (days), key_param3 (age text) and index, which SetContent reads.
 */
@Route(path = "/app/home/pet_info/growthcycle")
class GrowthCycleFragment : BaseComposeFragment(){

    /**
     * Each argument is read inside remember, so the bundle is read once when this content first
     * enters composition. Later recompositions reuse those values even when the pager page
     * changes.
     */
    @Composable
    override fun SetContent() {
        // Bundle.getInt returns 0 for a missing key, so typeId is null only when the fragment has
        // no arguments at all. A missing key gives 0, which selects the cat list.
        val typeId = remember { arguments?.getInt("key_param1") }
        // This is 0 when the key is absent and null only without arguments; defaultIndex treats
        // null as 0 too, so both cases point at the first stage.
        val days = remember { arguments?.getInt("key_param2") }
        // getString gives null for a missing key. A null or blank value hides the header texts
        // below.
        val petInfoAge = remember { arguments?.getString("key_param3") }
        // Like typeId, this is 0 rather than null when the key is missing but arguments exist, so
        // the effect below still scrolls, to page 0.
        val currentIndex = remember { arguments?.getInt("index") }
        // Without arguments nothing can be shown, so the host activity is finished and this
        // composable returns before the list or pager is built.
        if(typeId == null) {
            activity?.finish()
            return
        }
        // The list comes from a keyless remember, so it is built on the first composition only and
        // later recompositions reuse the same ArrayList.
        val growthCycleDetails = rememberGrowthCycleDetails(typeId)


        // Picks the stage to badge as "at present": every stage is scanned and the last one whose
        // range holds days wins, with 0 as the fallback when nothing matches. The stage ranges are
        // contiguous, so at most one stage matches.
        val defaultIndex = remember {
            var index = 0
            for (i in growthCycleDetails.indices) {
                val item = growthCycleDetails[i]
                // start is inclusive and end is exclusive. For example, days = 5 with the dog list
                // matches start 4 / end 6, so index 4; days = 200 lands in the last dog stage
                // (132..MAX_VALUE), index 10. A negative value matches no stage and leaves the
                // index at 0.
                if((days ?: 0) >= item.start && (days ?: 0)  < item.end){
                    index = i
                }
            }
            index
        }
        // The page count is read through a lambda, but the list never changes after it is built,
        // so the count stays at 11 for dogs and 10 for cats.
        val pagerState = rememberPagerState(pageCount = {growthCycleDetails.size})

        // Keyed on Unit, so this runs once when SetContent enters composition. The status bar
        // colour is taken from currentPage before the scroll below starts, so it shows the page
        // the pager starts on, not the page it scrolls to.
        LaunchedEffect(key1 = Unit, block = {
            (activity as CommonBaseActivity).applyStatusBarColor(true, App.getInstance().getColor(growthCycleDetails[pagerState.currentPage].colorId))
            if(currentIndex != null){
                // This suspends while the pager animates to the requested page. Because
                // currentIndex defaults to 0 when the key is missing, the pager then stays on the
                // first page.
                pagerState.animateScrollToPage(currentIndex)
            }
        })
        
        // The background reads pagerState.currentPage, so the whole screen recolours each time the
        // pager settles on another stage's colour.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = growthCycleDetails[pagerState.currentPage].colorId)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The "distance to next cycle" label is blank on the last stage, which has no next
            // cycle, and when no age text was passed. Passing an empty string rather than skipping
            // the Text keeps the header height steady, so the pager below does not jump.
            Text(
                modifier = Modifier.padding(top = 40.dp),
                text = if(pagerState.currentPage == growthCycleDetails.size - 1 || petInfoAge == null || petInfoAge.isBlank()) "" else stringResource(id = R.string.distance_next_cycle),
                color = colorResource(id = R.color.black_40_transparent),
                fontSize = 13.sp,
            )
            // The Row puts the large age figure and its small unit side by side. Both texts use
            // the same last-page and null checks as the label above, so the three blank out
            // together.
            Row(
                modifier = Modifier.padding(top = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only null is checked here, so a blank age string is drawn as is. The
                // neighbouring label and unit use isBlank and go empty in that case.
                Text(
                    text = if(pagerState.currentPage == growthCycleDetails.size - 1 || petInfoAge == null) "" else petInfoAge,
                    color = colorResource(id = R.color.black_85_transparent),
                    fontSize = 34.sp,
                    fontWeight = FontWeight(700)
                )
                // Aligned to the Row's bottom with 5dp of bottom padding, so the small unit sits
                // low beside the 34sp figure instead of at its top.
                Text(
                    modifier = Modifier
                        .padding(start = 2.dp, bottom = 5.dp)
                        .align(Alignment.Bottom),
                    text = if(pagerState.currentPage == growthCycleDetails.size - 1 || petInfoAge == null || petInfoAge.isBlank()) "" else stringResource(id = R.string.common_unit_day),
                    color = colorResource(id = R.color.black_60_transparent),
                    fontSize = 12.sp,
                )
            }
            // The 40dp horizontal content padding makes each page narrower than the pager, so the
            // edges of the neighbouring cards stay visible. The pager height matches the 527dp
            // card height.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .padding(top = 40.dp)
                    .height(527.dp),
                contentPadding = PaddingValues(horizontal = 40.dp)
            ) { page ->
                Box(
                    modifier = Modifier
                        .graphicsLayer {
                            // Distance in pages between this page and the current scroll position.
                            // It is read inside the graphicsLayer block, so scrolling updates only
                            // the layer and does not recompose the page. Example: currentPage 2
                            // with fraction 0.25 gives 0.25 for page 2 and 0.75 for page 3.
                            val pageOffset = ((pagerState.currentPage - page) + pagerState
                                .currentPageOffsetFraction).absoluteValue
                            // The scale falls from 1 to 0.85 as a card moves one page away and
                            // stays at 0.85 beyond that because of the clamp. Example: pageOffset
                            // 0.25 gives fraction 0.75, so the scale is 0.85 + 0.15 × 0.75 =
                            // 0.9625.
                            val transformation =
                                lerp(
                                    start = 0.85f,
                                    stop = 1f,
                                    fraction = 1f - pageOffset
                                        .coerceIn(0f, 1f)
                                )
                            // The same factor goes to both axes, so the card shrinks without
                            // changing its aspect ratio.
                            scaleX = transformation
                            scaleY = transformation
                            // The opacity uses the same clamped fraction between 0.8 and 1. With
                            // pageOffset 0.25 the alpha is 0.8 + 0.2 × 0.75 = 0.95, and a card one
                            // page or more away stays at 0.8.
                            alpha = lerp(
                                start = 0.8f,
                                stop = 1f,
                                fraction = 1f - pageOffset.coerceIn(0f, 1f)
                            )
                        }
                        .fillMaxWidth()
                        .height(527.dp)
                        .backgroundWithClip(
                            colorResource(id = R.color.translucent),
                            shape = RoundedCornerShape(20.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The stage illustration fills the top 180dp of the card, which has TopStart
                    // content alignment.
                    Image(
                        painter = painterResource(id = growthCycleDetails[page].resId),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(180.dp)
                    )
                    // The white panel is 397dp tall and pinned to the card's bottom inside the
                    // 527dp box, so it starts at 130dp and covers the lowest 50dp of the 180dp
                    // image (180 + 397 − 527 = 50).
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(397.dp)
                            .align(Alignment.BottomEnd)
                            .backgroundWithClip(
                                colorResource(id = R.color.white),
                                shape = RoundedCornerShape(20.dp)
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This Text shows the stage title, with the same start inset as the stage
                        // span row beneath it.
                        Text(
                            modifier = Modifier.padding(start = 36.dp, top = 24.dp, end = 27.dp),
                            text = growthCycleDetails[page].title,
                            color = colorResource(id = R.color.black_85_transparent),
                            fontSize = 22.sp,
                            fontWeight = FontWeight(600)
                        )
                        // This Row holds the stage's age span text and, for one page only, the "at
                        // present" badge.
                        Row(
                            modifier = Modifier.padding(start = 36.dp, top = 4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // desc is the formatted age span from the stage list, shown in the
                            // primary blue colour.
                            Text(
                                text = growthCycleDetails[page].desc,
                                color = colorResource(id = R.color.primary_blue),
                                fontSize = 13.sp,
                            )
                            // The badge is tied to defaultIndex, which comes from the day count.
                            // It therefore stays on that one stage whichever page is showing, and
                            // is not moved by the start index.
                            if(page == defaultIndex) {
                                // The pill is made by a tinted clip background with 44dp corners,
                                // followed by inner padding so the tint extends past the text.
                                Text(
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .backgroundWithClip(
                                            MaterialTheme.colorScheme.primary.copy(0.1f),
                                            RoundedCornerShape(44.dp)
                                        )
                                        .padding(horizontal = 5.dp, vertical = 2.dp),
                                    text = stringResource(id = R.string.at_present),
                                    color = MaterialTheme.colorScheme.primary,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight(500),
                                    lineHeight = 12.sp
                                )
                            }
                        }

                        // The detail block scrolls on its own when the stage texts overflow the
                        // space left in the panel. rememberScrollState is called inside the page
                        // content, so each composed page keeps its own scroll position.
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = 20.dp,
                                    top = 24.dp,
                                    end = 20.dp,
                                    bottom = 20.dp
                                )
                                .backgroundWithClip(
                                    colorResource(id = R.color.color_f9f9f9),
                                    RoundedCornerShape(10.dp)
                                )
                                .verticalScroll(state = rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Four label/value pairs follow, all built the same way: a 40%-black
                            // resource label, then the stage's own text in 85% black.
                            Text(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 14.dp,
                                    end = 16.dp
                                ),
                                text = stringResource(id = R.string.stage_focus),
                                color = colorResource(id = R.color.black_40_transparent),
                                fontSize = 13.sp,
                            )
                            // stageFocus comes from the stage entry for this page index, not from
                            // the current page, so cards that are partly visible show their own
                            // content.
                            Text(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 2.dp,
                                    end = 16.dp
                                ),
                                text = growthCycleDetails[page].stageFocus,
                                color = colorResource(id = R.color.black_85_transparent),
                                fontSize = 13.sp,
                            )
                            // The label's 12dp top gap separates this pair from the previous
                            // value, which has only a 2dp gap to its own label.
                            Text(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 12.dp,
                                    end = 16.dp
                                ),
                                text = stringResource(id = R.string.growth_characteristics),
                                color = colorResource(id = R.color.black_40_transparent),
                                fontSize = 13.sp,
                            )
                            // This Text shows the growth characteristics text from this page's
                            // stage entry.
                            Text(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 2.dp,
                                    end = 16.dp
                                ),
                                text = growthCycleDetails[page].growthCharacteristics,
                                color = colorResource(id = R.color.black_85_transparent),
                                fontSize = 13.sp,
                            )
                            // Label for the advice text below.
                            Text(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 12.dp,
                                    end = 16.dp
                                ),
                                text = stringResource(id = R.string.suggest),
                                color = colorResource(id = R.color.black_40_transparent),
                                fontSize = 13.sp,
                            )

                            // This Text shows the advice text from this page's stage entry.
                            Text(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 2.dp,
                                    end = 16.dp
                                ),
                                text = growthCycleDetails[page].suggest,
                                color = colorResource(id = R.color.black_85_transparent),
                                fontSize = 13.sp,
                            )

                            // Label for the preparation text, the last pair in the block.
                            Text(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 12.dp,
                                    end = 16.dp
                                ),
                                text = stringResource(id = R.string.preparing),
                                color = colorResource(id = R.color.black_40_transparent),
                                fontSize = 13.sp,
                            )

                            // Only this last value has 14dp of bottom padding, which closes the
                            // tinted block at the same inset as the first label's 14dp top
                            // padding.
                            Text(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 2.dp,
                                    end = 16.dp,
                                    bottom = 14.dp
                                ),
                                text = growthCycleDetails[page].preparing,
                                color = colorResource(id = R.color.black_85_transparent),
                                fontSize = 13.sp,
                            )
                        }
                    }
                }
            }
            // fillMaxHeight takes the height left under the pager, and the centre arrangement
            // places the indicator midway in that space.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The indicator uses the same pagerState as the pager, so it follows swipes. The
                // selected and normal sizes, 4dp and 6dp, and the transparent unselected colour
                // are passed as given.
                PagerIndicator(
                    pagerState = pagerState,
                    pageCount = growthCycleDetails.size,
                    modifier = Modifier
                        .padding(top = 0.dp)
                        .backgroundWithClip(
                            colorResource(id = R.color.black_10_transparent),
                            shape = RoundedCornerShape(100.dp)
                        ),
                    selectedColor = Color.Black,
                    unSelectedColor = Color.Transparent,
                    normalIndicatorSize = 6.dp,
                    selectIndicatorSize = 4.dp,
                    padding = 0.dp
                )
            }
        }
    }

    /**
     * Returns the localized screen title from the string resource.
     */
    override fun getTitleText(): String {
        // CommonBaseActivity asks for the title before the fragment is attached.
        return StringUtils.getString(R.string.pet_growth_cycle)
    }

    /**
     * ImmersionBar is set up before the base onCreate runs: full screen, a fully transparent
     * status bar and dark icons, so each stage's coloured background shows behind the bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarAlpha(0f)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()

        // The base class's onCreate runs after the status bar is configured.
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the stage list for the given type. Only typeId 1 (11 dog stages) and 0 (10 cat
     * stages) fill it; any other value returns an empty list. The remember has no key, so a
     * different typeId on a later composition would not rebuild it. Titles and spans use
     * StringUtils.getString with format arguments. The other texts use Fragment.getString, which
     * needs the fragment to be attached, as it is while composing.
     */
    @Composable
    private fun rememberGrowthCycleDetails(typeId:Int): ArrayList<GrowthCycleDetails> = remember {
        // The entries are appended in ascending start order, and that order is the page order.
        // defaultIndex and the last-page checks in SetContent depend on it.
        val growthCycleDetails = arrayListOf<GrowthCycleDetails>()
        // 狗阶段
        if(typeId == 1){
            // First dog stage: the range 0..1 matches the arguments passed to the months_old span,
            // and this stage uses the dog-specific milk image.
            growthCycleDetails.add(
                GrowthCycleDetails(
                    title = StringUtils.getString(R.string.breast_milk),
                    desc = StringUtils.getString(R.string.months_old,0,1),
                    start = 0,
                    end = 1,
                    stageFocus = getString(R.string.stage_focus1),
                    growthCharacteristics = getString(R.string.growth_characteristics1),
                    suggest = getString(R.string.suggest1),
                    preparing = getString(R.string.preparing1),
                    resId = R.drawable.ic_dog_breast_milk,
                    colorId = R.color.color_F5F8FB
                ))

            // Dog and cat stages share some resources; this one uses the same
            // growth_characteristics3 and image as the cat weaning stage but its own advice texts.
            growthCycleDetails.add(
                GrowthCycleDetails(
                    title = StringUtils.getString(R.string.weaning),
                    desc = StringUtils.getString(R.string.months_old,1,2),
                    start = 1,
                    end = 2,
                    stageFocus = getString(R.string.stage_focus2),
                    growthCharacteristics = getString(R.string.growth_characteristics3),
                    suggest = getString(R.string.suggest3),
                    preparing = getString(R.string.preparing3),
                    resId = R.drawable.ic_weaning,
                    colorId = R.color.color_FDFAF7
                ))

            // Each stage's start equals the previous stage's end, which keeps the ranges gap-free
            // for defaultIndex. This entry covers exactly the value 2.
            growthCycleDetails.add(
                GrowthCycleDetails(
                    title = StringUtils.getString(R.string.immunization),
                    desc = StringUtils.getString(R.string.months_old,2,3),
                    start = 2,
                    end = 3,
                    stageFocus = getString(R.string.stage_focus3),
                    growthCharacteristics = getString(R.string.growth_characteristics4),
                    suggest = getString(R.string.suggest5),
                    preparing = getString(R.string.preparing5),
                    resId = R.drawable.ic_immunization,
                    colorId = R.color.color_F5F8FB
                ))

            // Range 3..4 holds only the value 3, matching the months_old span of 3 to 4.
            growthCycleDetails.add(
                GrowthCycleDetails(
                    title = StringUtils.getString(R.string.grow_up),
                    desc = StringUtils.getString(R.string.months_old,3,4) ,
                    start = 3,
                    end = 4,
                    stageFocus = getString(R.string.stage_focus4),
                    growthCharacteristics = getString(R.string.growth_characteristics5),
                    suggest = getString(R.string.suggest7),
                    preparing = getString(R.string.preparing7),
                    resId = R.drawable.ic_grow_up,
                    colorId = R.color.color_F5F8FB
                ))

            // This is the first stage that spans more than one unit: 4..6 holds 4 and 5.
            growthCycleDetails.add(
                GrowthCycleDetails(
                    title = StringUtils.getString(R.string.tooth_replacement_period),
                    desc = StringUtils.getString(R.string.months_old,4,6),
                    start = 4,
                    end = 6,
                    stageFocus = getString(R.string.stage_focus5),
                    growthCharacteristics = getString(R.string.growth_characteristics7),
                    suggest = getString(R.string.suggest9),
                    preparing = getString(R.string.preparing9),
                    resId = R.drawable.ic_tooth_replacement_period,
                    colorId = R.color.color_F7F9F7
                ))

            // Range 6..8 holds 6 and 7.
            growthCycleDetails.add(
                GrowthCycleDetails(
                    title = StringUtils.getString(R.string.oestrus),
                    desc = StringUtils.getString(R.string.months_old,6, 8),
                    start = 6,
                    end = 8,
                    stageFocus = getString(R.string.stage_focus7),
                    growthCharacteristics = getString(R.string.growth_characteristics9),
                    suggest = getString(R.string.suggest11),
                    preparing = getString(R.string.preparing11),
                    resId = R.drawable.ic_oestrus,
                    colorId = R.color.color_FDF7F5
                ))

            // Range 8..11 holds 8, 9 and 10; the value 11 falls in the next stage.
            growthCycleDetails.add(
                GrowthCycleDetails(
                    title = StringUtils.getString(R.string.approaching_maturity),
                    desc = StringUtils.getString(R.string.months_old,8, 11),
                    start = 8,
                    end = 11,
                    stageFocus = getString(R.string.stage_focus9),
                    growthCharacteristics = getString(R.string.growth_characteristics11),
                    suggest = getString(R.string.suggest13),
                    preparing = getString(R.string.preparing13),
                    resId = R.drawable.ic_approaching_maturity,
                    colorId = R.color.color_F7F9F7
                ))

            // Range 11..12 holds only the value 11; 12 opens the dog adolescence stage.
            growthCycleDetails.add(
                GrowthCycleDetails(
                    title = StringUtils.getString(R.string.adult_stage),
                    desc = StringUtils.getString(R.string.months_old,11, 12),
                    start = 11,
                    end = 12,
                    stageFocus = getString(R.string.stage_focus11),
                    growthCharacteristics = getString(R.string.growth_characteristics12),
                    suggest = getString(R.string.suggest15),
                    preparing = getString(R.string.preparing15),
                    resId = R.drawable.ic_adult_stage,
                    colorId = R.color.color_FDFAF7
                ))

            // The span text switches to between_ages in years while start/end keep the same units:
            // 12..48 holds 12 through 47, and 48 moves to the next stage.
            growthCycleDetails.add(
                GrowthCycleDetails(
                    title = StringUtils.getString(R.string.adolescence),
                    desc = StringUtils.getString(R.string.between_ages,1, 3),
                    start = 12,
                    end = 48,
                    stageFocus = getString(R.string.stage_focus13),
                    growthCharacteristics = getString(R.string.growth_characteristics13),
                    suggest = getString(R.string.suggest17),
                    preparing = getString(R.string.preparing17),
                    resId = R.drawable.ic_adolescence,
                    colorId = R.color.color_F7F9F7
                ))

            // Range 48..132 holds 48 through 131 and is passed the arguments 4 and 10 for its span
            // text.
            growthCycleDetails.add(
                GrowthCycleDetails(
                    title = StringUtils.getString(R.string.middle_age),
                    desc = StringUtils.getString(R.string.between_ages,4, 10),
                    start = 48,
                    end = 132,
                    stageFocus = getString(R.string.stage_focus15),
                    growthCharacteristics = getString(R.string.growth_characteristics15),
                    suggest = getString(R.string.suggest19),
                    preparing = getString(R.string.preparing19),
                    resId = R.drawable.ic_middle_age,
                    colorId = R.color.color_F5F8FB
                ))

            // An end of Integer.MAX_VALUE makes this last dog stage open-ended, so any value of
            // 132 or more lands here. Its preparing text reuses preparing19 from the previous
            // stage.
            growthCycleDetails.add(
                GrowthCycleDetails(
                    title = StringUtils.getString(R.string.the_old),
                    desc = StringUtils.getString(R.string.age_x_and_older,11),
                    start = 132,
                    end = Integer.MAX_VALUE,
                    stageFocus = getString(R.string.stage_focus16),
                    growthCharacteristics = getString(R.string.growth_characteristics17),
                    suggest = getString(R.string.suggest21),
                    preparing = getString(R.string.preparing19),
                    resId = R.drawable.ic_the_middle_and_the_old,
                    colorId = R.color.color_F7F9F7
                ))


        }
        // 猫阶段
        else if(typeId == 0){
        // First cat stage: the same 0..1 range as the dog list but a cat-specific image;
        // stage_focus1 is shared with dogs.
        growthCycleDetails.add(
            GrowthCycleDetails(
                title = StringUtils.getString(R.string.breast_milk),
                desc = StringUtils.getString(R.string.months_old,0,1),
                start = 0,
                end = 1,
                stageFocus = getString(R.string.stage_focus1),
                growthCharacteristics = getString(R.string.growth_characteristics2),
                suggest = getString(R.string.suggest2),
                preparing = getString(R.string.preparing2),
                resId = R.drawable.ic_cat_breast_milk,
                colorId = R.color.color_F5F8FB
            ))



        // Same range and image as the dog weaning stage; only the advice and preparation texts
        // differ.
        growthCycleDetails.add(
            GrowthCycleDetails(
                title = StringUtils.getString(R.string.weaning) ,
                desc = StringUtils.getString(R.string.months_old,1,2),
                start = 1,
                end = 2,
                stageFocus = getString(R.string.stage_focus2),
                growthCharacteristics = getString(R.string.growth_characteristics3),
                suggest = getString(R.string.suggest4),
                preparing = getString(R.string.preparing4),
                resId = R.drawable.ic_weaning,
                colorId = R.color.color_FDFAF7
            ))



        // Range 2..3 holds only the value 2.
        growthCycleDetails.add(
            GrowthCycleDetails(
                title = StringUtils.getString(R.string.immunization) ,
                desc = StringUtils.getString(R.string.months_old,2,3),
                start = 2,
                end = 3,
                stageFocus = getString(R.string.stage_focus3),
                growthCharacteristics = getString(R.string.growth_characteristics4),
                suggest = getString(R.string.suggest6),
                preparing = getString(R.string.preparing6),
                resId = R.drawable.ic_immunization,
                colorId = R.color.color_F5F8FB
            ))



        // Range 3..4 holds only the value 3, with cat-specific characteristics and advice.
        growthCycleDetails.add(
            GrowthCycleDetails(
                title = StringUtils.getString(R.string.grow_up) ,
                desc = StringUtils.getString(R.string.months_old,3,4),
                start = 3,
                end = 4,
                stageFocus = getString(R.string.stage_focus4),
                growthCharacteristics = getString(R.string.growth_characteristics6),
                suggest = getString(R.string.suggest8),
                preparing = getString(R.string.preparing8),
                resId = R.drawable.ic_grow_up,
                colorId = R.color.color_F5F8FB
            ))



        // Range 4..6 holds 4 and 5.
        growthCycleDetails.add(
            GrowthCycleDetails(
                title = StringUtils.getString(R.string.tooth_replacement_period),
                desc = StringUtils.getString(R.string.months_old,4,6) ,
                start = 4,
                end = 6,
                stageFocus = getString(R.string.stage_focus6),
                growthCharacteristics = getString(R.string.growth_characteristics8),
                suggest = getString(R.string.suggest10),
                preparing = getString(R.string.preparing10),
                resId = R.drawable.ic_tooth_replacement_period,
                colorId = R.color.color_F7F9F7
            ))



        // Range 6..8 holds 6 and 7.
        growthCycleDetails.add(
            GrowthCycleDetails(
                title = StringUtils.getString(R.string.oestrus),
                desc = StringUtils.getString(R.string.months_old,6, 8),
                start = 6,
                end = 8,
                stageFocus = getString(R.string.stage_focus8),
                growthCharacteristics = getString(R.string.growth_characteristics10),
                suggest = getString(R.string.suggest12),
                preparing = getString(R.string.preparing12),
                resId = R.drawable.ic_oestrus,
                colorId = R.color.color_FDF7F5
            ))



        // Because end is exclusive, 8..11 holds 8 through 10, which matches the 8 and 10 passed to
        // the span text.
        growthCycleDetails.add(
            GrowthCycleDetails(
                title = StringUtils.getString(R.string.approaching_maturity),
                desc = StringUtils.getString(R.string.months_old,8, 10),
                start = 8,
                end = 11,
                stageFocus = getString(R.string.stage_focus10),
                growthCharacteristics = getString(R.string.growth_characteristics11),
                suggest = getString(R.string.suggest14),
                preparing = getString(R.string.preparing14),
                resId = R.drawable.ic_approaching_maturity,
                colorId = R.color.color_F7F9F7
            ))



        // Range 11..12 holds only the value 11; 12 opens the cat adolescence stage.
        growthCycleDetails.add(
            GrowthCycleDetails(
                title = StringUtils.getString(R.string.adult_stage),
                desc = StringUtils.getString(R.string.months_old,11, 12),
                start = 11,
                end = 12,
                stageFocus = getString(R.string.stage_focus12),
                growthCharacteristics = getString(R.string.growth_characteristics12),
                suggest = getString(R.string.suggest16),
                preparing = getString(R.string.preparing16),
                resId = R.drawable.ic_adult_stage,
                colorId = R.color.color_FDFAF7
            ))



        // The cat adolescence range is wider than the dog one: 12..84 holds 12 through 83, so a
        // value of 83 stays here and 84 moves to the final stage.
        growthCycleDetails.add(
            GrowthCycleDetails(
                title = StringUtils.getString(R.string.adolescence),
                desc = StringUtils.getString(R.string.between_ages,1, 6),
                start = 12,
                end = 84,
                stageFocus = getString(R.string.stage_focus14),
                growthCharacteristics = getString(R.string.growth_characteristics14),
                suggest = getString(R.string.suggest18),
                preparing = getString(R.string.preparing18),
                resId = R.drawable.ic_adolescence,
                colorId = R.color.color_F7F9F7
            ))


        // The cat list has no separate middle-age stage; this open-ended entry from 84 upward is
        // last, so the cat list has one page fewer than the dog list. It shares stage_focus16 and
        // preparing19 with the last dog stage.
        growthCycleDetails.add(
            GrowthCycleDetails(
                title = StringUtils.getString(R.string.the_middle_and_the_old),
                desc = StringUtils.getString(R.string.age_x_and_older,7),
                start = 84,
                end = Integer.MAX_VALUE,
                stageFocus = getString(R.string.stage_focus16),
                growthCharacteristics = getString(R.string.growth_characteristics16),
                suggest = getString(R.string.suggest20),
                preparing = getString(R.string.preparing19),
                resId = R.drawable.ic_the_middle_and_the_old,
                colorId = R.color.color_F5F8FB
            ))
        }

        // The keyless remember returns this list on every later recomposition, so the pager, the
        // page count and defaultIndex all read the same list.
        growthCycleDetails
    }
}

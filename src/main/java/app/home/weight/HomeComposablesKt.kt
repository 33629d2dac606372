/*
 * Renders the home screen's pet carousel and its task strip with Jetpack Compose. Pager hands each
 * page index to PageCard. An index inside the pet list draws that pet's avatar, name and a
 * breed/age/weight line whose layout is chosen by measuring the text, and the index one past the
 * list draws an add-pet button. FendaNo shows a header with the task count, then one of three
 * things: an add-plan prompt, a single full-width FendaNoItem, or a horizontal row of up to eight
 * of them. User actions leave only through the lambdas passed in, and the functions share no state
 * beyond what each remembers itself.
 */
package app.home.weight

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.dpToPx
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.intl.R
import org.joda.time.format.DateTimeFormat
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import theme.addPlanTextColor
import theme.planDateTextColor
import kotlin.math.absoluteValue

/**
 * Thin vertical bar between the breed, age and weight texts. Its padding plus width takes 12dp in
 * total (5 + 1 + 6), which is the per-divider allowance PageCard adds when it checks whether the
 * info line fits.
 */
@Composable
private fun Divider() {
    Spacer(
        modifier = Modifier
            .padding(start = 5.dp, end = 6.dp)
            .width(1.dp)
            .height(10.dp)
            .background(colorResource(id = R.color.white_65_transparent))
    )
}

/**
 * Draws the content of one pager page. An index below list.size is a real pet, and anything else
 * is the add-pet placeholder, so pet is only read for display in the first branch. growthCycle
 * receives the pet's petId when the growth chip is tapped.
 */
@Composable
private fun PageCard(
    index: Int,
    list: MutableList<DBPet>,
    pet: DBPet,
    growthCycle: (String) -> Unit?
) {
    var isShowImageLoadFail = remember { mutableStateOf(false) }
    //品种变化时重置
    val breedType = remember { mutableStateOf("") }
    // Compares against the remembered breed so the load-failure flag is set back to false only
    // when the breed on this page differs. A null petBreedName is stored as an empty string.
    if (breedType.value != pet.petBreedName) {
        isShowImageLoadFail.value = false
        breedType.value = pet.petBreedName ?: ""
    }

    // The background artwork is drawn only for pet pages. The add-pet page keeps the plain card
    // colour set by Pager.
    if (index < list.size) {
        image(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            content = R.drawable.ic_pet_info_bg,
            contentDescription = "",
            scale = ContentScale.Crop
        )
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (index < list.size) {
            // Circular 86dp avatar with a white ring, loaded from faceImageUrl. isDog picks the
            // dog or cat drawable passed in two of the drawable arguments, and a generic default
            // drawable is passed alongside.
            image(
                Modifier
                    .padding(start = 28.dp)
                    .align(Alignment.CenterVertically)
                    .border(2.dp, Color.White, CircleShape)
                    .clip(CircleShape)
                    .size(86.dp),
                pet.faceImageUrl,
                if (pet.isDog()) R.drawable.ic_dog_avatar else R.drawable.ic_cat_avatar,
                R.drawable.ic_pet_avatar_default,
                if (pet.isDog()) R.drawable.ic_dog_avatar else R.drawable.ic_cat_avatar,
                "",
                ContentScale.Crop
            )
            // BoxWithConstraints exposes the width left after the avatar and paddings, so the info
            // line is laid out against the real space rather than a fixed size.
            BoxWithConstraints(
                modifier = Modifier
                    .padding(start = 28.dp, end = 16.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
            ) {
                // c is that maximum width passed through dpToPx, and it is compared below with
                // TextMeasurer widths, which are in pixels.
                val c = dpToPx(this@BoxWithConstraints.maxWidth.value)
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = pet.nickName ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(600),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // Each text of the info line is measured on one line with the same style it
                    // will be drawn with, so the fit checks below match what is rendered.
                    val textMeasurer = rememberTextMeasurer()
                    // Remembered without keys, so the style object is built once and reused across
                    // recompositions of this page.
                    val textStyle = remember {
                        TextStyle(
                            color = Color.White.copy(alpha = 0.65f),
                            fontSize = 15.sp,
                            fontWeight = FontWeight(500),
                            lineHeight = 21.sp
                        )
                    }

                    val measurePetType = textMeasurer.measure(
                        text = pet.petBreedName ?: "",
                        style = textStyle,
                        maxLines = 1
                    ).size.width
                    val measurePetAge = textMeasurer.measure(
                        text = pet.displayAges,
                        style = textStyle,
                        maxLines = 1
                    ).size.width
                    // A null displayWeight is measured as an empty string, giving width zero, yet
                    // the divider allowance below is still counted for it.
                    val measurePetWeight = textMeasurer.measure(
                        text = pet.displayWeight ?: "",
                        style = textStyle,
                        maxLines = 1
                    ).size.width

                    // Sum of the three text widths plus one 12dp divider allowance. The check on
                    // the next line adds the second divider.
                    val lastForDivider =
                        measurePetType + measurePetAge + measurePetWeight + dpToPx(12.dp.value)
                    // The layout is chosen in three steps. Example, taking 12dp as 36px: breed
                    // 200, age 80 and weight 60 give 200+80+60+36+36 = 412. With c = 400 this
                    // fails, so the breed goes on its own ellipsized line, and 80+60+36 = 176 ≤
                    // 400 puts age and weight on one row below it. If even that fails, only the
                    // age is shown.
                    if (lastForDivider + dpToPx(12.dp.value) <= c) {
                        Row(
                            modifier = Modifier,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = pet.petBreedName ?: "", maxLines = 1, style = textStyle)
                            Divider()
                            Text(text = pet.displayAges, maxLines = 1, style = textStyle)
                            // The weight and its divider appear only when displayWeight is
                            // non-null.
                            pet.displayWeight?.let {
                                Divider()
                                Text(text = it, maxLines = 1, style = textStyle)
                            }
                        }
                    } else {
                        // Breed gets its own line, cut with an ellipsis when it is wider than the
                        // space.
                        Text(
                            text = pet.petBreedName ?: "",
                            style = textStyle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Same fit test for age and weight together, with one divider allowance.
                        if (measurePetAge + measurePetWeight + dpToPx(12.dp.value) <= c) {
                            Row(
                                modifier = Modifier,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(text = pet.displayAges, maxLines = 1, style = textStyle)
                                pet.displayWeight?.let {
                                    Divider()
                                    Text(text = it, maxLines = 1, style = textStyle)
                                }
                            }
                        } else {
                            // Narrowest case: the age alone, ellipsized, with the weight left out.
                            Text(
                                text = pet.displayAges,
                                style = textStyle,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }

                    //成长空间
                    Row(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .backgroundWithClip(
                                color = colorResource(id = R.color.primary_black),
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(start = 10.dp, end = 10.dp, top = 6.dp, bottom = 6.dp)
                            .clickableWithIndication {
                                // Passes the pet's id rather than the page index, so the receiver
                                // does not depend on pager order.
                                growthCycle(pet.petId)
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        image(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .width(16.dp)
                                .height(16.dp),
                            content = R.drawable.ic_pet_growth
                        )
                        Text(
                            text = stringResource(R.string.growth),
                            color = colorResource(R.color.white_90_transparent),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500),
                            lineHeight = 17.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        } else {
            //添加宠物
            Box(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // Add-pet pill centred in the card. The label is capped at 160dp, so a long string
                // ellipsizes instead of widening the pill.
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .height(46.dp)
                        .backgroundWithClip(
                            color = colorResource(id = R.color.white_20_transparent),
                            shape = RoundedCornerShape(80.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    image(
                        modifier = Modifier
                            .padding(start = 15.dp, end = 8.dp)
                            .size(16.dp),
                        content = R.drawable.ic_add_pet
                    )
                    Text(
                        text = stringResource(R.string.add_pet),
                        modifier = Modifier
                            .padding(end = 15.dp)
                            .widthIn(max = 160.dp),
                        color = colorResource(R.color.white),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Shows pets as a horizontal pager of 120dp cards in which index petList.size, the page after the
 * last pet, is the add-pet card. The number of pages comes from pagerState, which has to include
 * that extra index for the add card to appear. With an empty petList nothing is drawn, not even
 * the add card.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Pager(
    petList: MutableList<DBPet>,
    pagerState: PagerState,
    onItemClick: (Int, DBPet) -> Unit,
    onAddPetClick: () -> Unit?,
    growthCycle: (String) -> Unit,
) {
    // isStart is true while the current page is a pet and false on the add card. It is written
    // from the graphicsLayer block below and drives the content padding.
    val isStart = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    //pageCard是否距离边界24dp，先起始start，后结束end
    val paddingRectState = remember(isStart.value) {
        // Rebuilt whenever isStart flips. On pet pages the 24dp end padding lets the next card
        // show at the right edge. On the add card the padding moves to the start, so the previous
        // card shows at the left instead.
        mutableStateOf(
            PaddingValues(
                start = if (isStart.value) 0.dp else 24.dp,
                end = if (isStart.value) 24.dp else 0.dp
            )
        )
    }
    // Gap in front of every card, applied as start padding inside each page.
    val spacerDpState = remember { mutableStateOf(12.dp) }

    if (petList.isNotEmpty()) {
        // Pages are keyed by petId so each page keeps its state when pets are reordered, added or
        // removed. The extra page uses the fixed key "add", and pager keys have to be unique.
        HorizontalPager(
            modifier = Modifier
                .padding(top = 37.dp)
                .height(120.dp),
            state = pagerState,
            contentPadding = paddingRectState.value,
            key = { if (it < petList.size) petList[it].petId else "add" }
        ) { page ->
            val pet = if (page == petList.size) {
                // The add page gets an empty DBPet, which PageCard does not read because index is
                // not below list.size.
                DBPet()
            } else {
                petList[page]
            }

            Box(
                modifier = Modifier
                    .graphicsLayer {
                        // Written while the layer is updated during scrolling. Because isStart is
                        // state, a change triggers recomposition and the padding rebuild above.
                        isStart.value = pagerState.currentPage < petList.size
                        // Distance of this page from the current scroll position, in pages,
                        // including the fractional drag offset.
                        val pageOffset =
                            ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
                        // Fades neighbouring cards by at most 30%. Example: with current page 0
                        // dragged halfway (fraction 0.5), page 1 gets an offset of |0 − 1 + 0.5| =
                        // 0.5 and alpha 0.85. Page 2 gets 1.5, clamped to 1, giving alpha 0.7.
                        alpha = 1f - 0.3f * pageOffset.coerceIn(0f, 1f)
                    }
                    .fillMaxWidth()
                    .height(120.dp)
                    .padding(start = spacerDpState.value)
                    .backgroundWithClip(
                        color = colorResource(id = R.color.primary),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .clickableWithIndication {
                        // The add card always calls onAddPetClick, even when it is not the current
                        // page. Any other card that is not centred is scrolled into place first,
                        // and only a tap on the current pet card reaches onItemClick.
                        if (page == petList.size) {
                            onAddPetClick()
                        } else if (page != pagerState.currentPage) {
                            // animateScrollToPage suspends, so it runs in the composition-bound
                            // scope, which cancels it if Pager leaves the composition.
                            coroutineScope.launch { pagerState.animateScrollToPage(page) }
                        } else {
                            onItemClick(page, pet)
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                PageCard(
                    index = page,
                    list = petList,
                    pet = pet,
                    growthCycle = growthCycle
                )
            }
        }
    }
}

/**
 * Task section: a tappable header with the task count, then an empty-state prompt or the task
 * cards. Cards pass their plan id to toPlanList, and only the empty prompt calls toAddPet.
 */
@Composable
fun FendaNo(list: MutableList<FendaNo>?, toPlanList: (String) -> Unit?, toAddPet: () -> Unit?) {
    // At most eight tasks are shown. The result is remembered against list, so the cut is redone
    // only when a different list is passed.
    val fendaNoList = remember(list) {
        // Elvis binds tighter than the comparison, so a null list counts as 0 and falls through to
        // null. Example: 10 tasks keep indices 0 to 7, while 8 tasks are kept unchanged.
        if (list?.size ?: 0 > 8) {
            list?.subList(0, 8)
        } else {
            list
        }
    }
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 26.dp, end = 26.dp, top = 8.dp, bottom = 8.dp)
                .clickableWithIndication {
                    //全部任务
                    toPlanList("")
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.master_move),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
                color = colorResource(R.color.black),
                fontSize = 18.sp,
                fontWeight = FontWeight(600),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The count and arrow appear only when there is at least one task to show.
            if (!fendaNoList.isNullOrEmpty()) {
                // The count uses the full list size, so with 10 tasks it reads 10 while only 8
                // cards are drawn.
                Text(
                    text = "${list?.size ?: ""}",
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .widthIn(max = 26.dp),
                    color = colorResource(R.color.black_40_transparent),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
                image(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    content = R.drawable.base_ic_list_arrow,
                    contentDescription = ""
                )
            }
        }

        // Shared padding of 16dp at the sides, 6dp above and 16dp below. It is either the outer
        // padding of the single card or the LazyRow content padding, so the edge cards get the
        // same margins in both cases.
        val paddingRectState = PaddingValues(16.dp, 6.dp, 16.dp, 16.dp)
        // A null list and an empty list both lead here, and tapping anywhere on the illustration
        // calls toAddPet.
        if (fendaNoList.isNullOrEmpty()) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(paddingRectState)
                    .clickableWithIndication {
                        //添加宠物任务
                        toAddPet()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                image(
                    Modifier.fillMaxWidth(),
                    content = R.drawable.ic_empty_pet_plan_to_add_plan,
                    scale = ContentScale.FillWidth
                )
                // Label pinned to the bottom end of the illustration, drawn on its own rounded
                // light chip via cardBackGround.
                Text(
                    text = stringResource(R.string.add_pet_plan),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(start = 26.dp, end = 26.dp, bottom = 19.dp)
                        .cardBackGround(Color(0xFFF6F4F0), 200.dp)
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    color = MaterialTheme.colorScheme.addPlanTextColor,
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )
            }
        } else {
            // With exactly one task the card fills the width. With two to eight they scroll
            // horizontally at their own width.
            if (fendaNoList.size == 1) {
                FendaNoItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddingRectState),
                    fendaNoList[0],
                    true,
                    toPlanList
                )
            } else {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = paddingRectState,
                    state = rememberLazyListState()
                ) {
                    // isLast removes the trailing 12dp gap on the final card, so the row ends on
                    // the content padding alone.
                    items(fendaNoList.size) {
                        FendaNoItem(
                            plan = fendaNoList[it],
                            isLast = it == fendaNoList.lastIndex,
                            onPlanClick = toPlanList
                        )
                    }
                }
            }
        }
    }
}

/**
 * One task card showing an icon, the plan name and how many days its start date lies before today.
 * Taps call onPlanClick with planId and do nothing when planId is null.
 */
@Composable
private fun FendaNoItem(
    modifier: Modifier = Modifier,
    plan: FendaNo,
    isLast: Boolean = false,
    onPlanClick: (String) -> Unit?
) {
    // Joda formatter for the yyyy-MM-dd startDate, remembered so it is built only once. A
    // startDate in any other form makes LocalDate.parse throw IllegalArgumentException during
    // composition.
    val formatter = remember { DateTimeFormat.forPattern("yyyy-MM-dd") }
    Row(
        modifier = modifier
            .padding(end = if (isLast) 0.dp else 12.dp)
            .cardBackGround(color = Color.White)
            .padding(start = 16.dp, top = 16.dp, end = 22.dp, bottom = 16.dp)
            .clickableWithIndication {
                plan.planId?.let { planId ->
                    onPlanClick.invoke(planId)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon from iconUrl drawn in a 40dp circle with FillBounds, so a non-square icon is
        // stretched to fit rather than cropped.
        image(
            Modifier
                .padding(end = 16.dp)
                .clip(CircleShape)
                .size(40.dp),
            url = plan.iconUrl,
            scale = ContentScale.FillBounds
        )
        //任务名称
        Column(
            modifier = Modifier.widthIn(max = 160.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name stays on one ellipsized line, and the column is capped at 160dp so long
            // names do not widen the card.
            Text(
                text = plan.planName ?: "",
                modifier = Modifier.padding(bottom = 1.dp),
                color = colorResource(R.color.black_85_transparent),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                lineHeight = 22.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            //距今天数
            val days = remember(plan.startDate) {
                // Recomputed when the plan's start date changes.
                CalendarDateUtils.daysBetween(
                    LocalDate.parse(plan.startDate, formatter),
                    LocalDate.now()
                )
            }
            // A positive day count uses the delay text with the number filled in by String.format.
            // Zero or a negative count shows the today text.
            Text(
                text = if (days > 0) {
                    String.format(stringResource(R.string.delay_such_day), days)
                } else {
                    stringResource(R.string.today)
                },
                modifier = Modifier.padding(end = 22.dp),
                color = MaterialTheme.colorScheme.planDateTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                lineHeight = 17.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

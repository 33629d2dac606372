/*
 * Renders a pet's profile as one vertically scrolling column: the avatar, name and id, two rows of
 * basic facts, a growth album card, and a horizontally scrolling list of growth stages. On each
 * composition it builds a stage table from the pet's type and flattens the album entries into one
 * picture list, whose size picks the grid pattern. A LaunchedEffect keyed on birthMonth finds the
 * stage whose [start, end) month range holds the pet's age, then stores that index and the days
 * left in it as remembered state. It then scrolls the stage list to that index. The album tile
 * size is measured once from the card's width and shared by every grid, while taps reach callers
 * through toRecord and toGrowthCycle.
 */
package app.petinfo

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ext.dpToPxInt
import com.mibetro.hiigge.base.data.model.PetConfigs
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.network.PictureInfo
import com.mibetro.hiigge.data.network.PetGrowthAlbum
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.petinfo.GrowthCycle
import com.mibetro.hiigge.ui.component.home.petinfo.PetInfoViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.joda.time.LocalDate

/**
 * Every input is read through State wrappers, so a change to petInfo, petAlbum or breed recomposes
 * this function. Each recomposition rebuilds the stage list, the flattened picture list and the
 * font, and re-runs the breed lookup; only the remembered values below carry over between
 * compositions. toRecord fires both from a tap on the album card and from the empty-album action.
 * toGrowthCycle is only handed to GrowthCycleItemContent, along with the stage list and the
 * selected index.
 */
@Composable
fun PetInfoLayout(
    petInfo: State<DBPet>,
    petAlbum: State<PetGrowthAlbum>,
    configs: PetConfigs?,
    breed: State<String>,
    petInfoViewModel: PetInfoViewModel,
    toRecord: () -> Unit,
    toGrowthCycle: (cycleNumber: Int, recordDay: String, index: Int) -> Unit
) {
    // Index of the growth stage that holds the pet's birthMonth. It starts at 0 and is written
    // only by the LaunchedEffect below, so until that runs, or when no stage range matches, it
    // keeps its earlier value and the list scrolls there. The same state object is passed to every
    // stage item.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // Scroll state of the horizontal stage list, held here so the effect's animateScrollToItem
    // acts on the same LazyRow that draws the stages.
    val listState: LazyListState = rememberLazyListState()
    // Scroll position of the whole page column, remembered so state-driven recompositions do not
    // reset it.
    val scrollState = rememberScrollState()
    // Width of one album tile in dp, kept as a plain Int. It stays 0 until the first layout
    // callback reports the album card's width, so on the first frame every tile is sized 0.dp.
    // Once a non-zero value is stored it is not recomputed, even if the card later changes width.
    val albumWidth = remember { mutableStateOf(0) }
    // Turns the pixel width reported by onGloballyPositioned into dp, because density.density is
    // pixels per dp; for example, 825 px at 2.75 gives 300 dp.
    val density = LocalDensity.current
    // 加载自定义字体
    val robotoFont = Font(R.font.roboto)
    // Used only by the two large numeric Texts, the moment count and the day count. Neither the
    // Font nor the FontFamily is remembered, so both are created again on each composition.
    val fontFamily = FontFamily(robotoFont)

    // Album entries of the current snapshot; each one contributes its pictureInfoList to pictures
    // further down.
    val albumList = petAlbum.value.dataList
    // Flat list of all pictures, in album order and then picture order. Its size alone picks the
    // grid drawn below, and the grids read it by fixed index, so this order decides which photo
    // lands in which tile.
    val pictures = mutableListOf<PictureInfo>()
    // Ordered stage table. Each entry gets a localized title, a formatted range label, and a start
    // and end month. The effect treats start as inclusive and end as exclusive, so the entries
    // must stay non-overlapping for the search to find at most one match. Matching uses only the
    // two month numbers and never the labels.
    val growthCycle = mutableListOf<GrowthCycle>()
    // The first four stages, months 0 to 4, are added for every pet. A pet whose petType is not 0
    // and whose isDog is false gets only these four. For such a pet, a birthMonth of 4 or more
    // matches nothing, and selectedIndex and distance keep their previous values.
    growthCycle.add(
        GrowthCycle(
            stringResource(id = R.string.breast_milk),
            String.format(
                LocalContext.current.getString(R.string.between_month), 0, 1
            ),
            0, 1
        )
    )
    // Formatted with between_months rather than between_month. The two numbers passed to the label
    // are also the stage's start and end months, here 1 and 2.
    growthCycle.add(
        GrowthCycle(
            stringResource(id = R.string.weaning),
            String.format(
                LocalContext.current.getString(R.string.between_months), 1, 2
            ),
            1, 2
        )
    )
    growthCycle.add(
        GrowthCycle(
            stringResource(id = R.string.immunization),
            String.format(
                LocalContext.current.getString(R.string.between_months), 2, 3
            ),
            2, 3
        )
    )
    // The last shared stage ends at month 4, and both branches below start at month 4, so there is
    // no gap between the shared stages and the type-specific ones.
    growthCycle.add(
        GrowthCycle(
            stringResource(id = R.string.grow_up),
            String.format(
                LocalContext.current.getString(R.string.between_months), 3, 4
            ),
            3, 4
        )
    )
    // petType 0 is tested first. A pet with petType 0 and isDog true therefore gets this list, and
    // the isDog branch is skipped.
    if (petInfo.value.petType == 0) {
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.tooth_replacement_period),
                String.format(
                    LocalContext.current.getString(R.string.between_months), 4, 6
                ),
                4, 6
            )
        )
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.oestrus),
                String.format(
                    LocalContext.current.getString(R.string.between_months), 6, 8
                ),
                6, 8
            )
        )
        // The matching range is 8 up to but not including 11, so months 8, 9 and 10 select this
        // stage and the next stage begins at 11.
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.approaching_maturity),
                String.format(
                    LocalContext.current.getString(R.string.between_months), 8, 10
                ),
                8, 11
            )
        )
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.adult_stage),
                String.format(
                    LocalContext.current.getString(R.string.between_months), 11, 12
                ),
                11, 12
            )
        )
        // Bounds from here on are still whole months: 12 to 84 is one to seven years, so a
        // birthMonth of 30 selects this entry. The label is formatted from year numbers,
        // separately from these month bounds.
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.adolescence),
                String.format(
                    LocalContext.current.getString(R.string.between_ages), 1, 6
                ),
                12, 84
            )
        )
        // Open-ended last entry with end Int.MAX_VALUE, so every birthMonth from 84 up matches it.
        // Because it is the last entry, the effect gives it no day count.
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.the_middle_and_the_old),
                String.format(LocalContext.current.getString(R.string.age_x_and_older), 7),
                84, Int.MAX_VALUE
            )
        )
    } else if (petInfo.value.isDog) { //狗
        // The isDog branch repeats the petType 0 month bands up to month 12, then uses its own
        // bands from there on.
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.tooth_replacement_period),
                String.format(
                    LocalContext.current.getString(R.string.between_months), 4, 6
                ),
                4, 6
            )
        )
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.oestrus),
                String.format(
                    LocalContext.current.getString(R.string.between_months), 6, 8
                ),
                6, 8
            )
        )
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.approaching_maturity),
                String.format(
                    LocalContext.current.getString(R.string.between_months), 8, 11
                ),
                8, 11
            )
        )
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.adult_stage),
                String.format(
                    LocalContext.current.getString(R.string.between_months), 11, 12
                ),
                11, 12
            )
        )
        // Band from month 12 to 48. A birthMonth of 47 still selects it, and 48 moves to the next
        // entry.
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.adolescence),
                String.format(
                    LocalContext.current.getString(R.string.between_ages), 1, 3
                ),
                12, 48
            )
        )
        // Month 48 to 132. A dog with birthMonth 100 selects index 9 here: four shared stages and
        // five dog stages come before it.
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.middle_age),
                String.format(
                    LocalContext.current.getString(R.string.between_ages), 4, 10
                ),
                48, 132
            )
        )
        // Last dog entry, from month 132 with no upper bound. It sits at index 10, which equals
        // growthCycle.size - 1 for this branch, so its day count is left empty.
        growthCycle.add(
            GrowthCycle(
                stringResource(id = R.string.the_old),
                String.format(LocalContext.current.getString(R.string.age_x_and_older), 11),
                132, Int.MAX_VALUE
            )
        )
    }
    // Read outside remember so that the current birthday string can serve as the key below.
    val birthdayStr = petInfo.value.birthdayStr
    // Keyed on birthdayStr, so birthMonth is re-read from the pet only when that string differs
    // from the one seen in the previous composition.
    val birthMonth = remember(birthdayStr) {
        petInfo.value.birthMonth
    }
    // Days left in the current stage, held as text. An empty string means no count, and the header
    // Texts test for it to hide their label and unit.
    val distance = remember {
        mutableStateOf("")
    }
    // Keyed on birthMonth: the coroutine starts on first composition and is cancelled and
    // relaunched when birthMonth changes. Stage selection and scrolling therefore run once per
    // birthMonth value, not on every recomposition. The coroutine uses the growthCycle list of the
    // composition that launched it.
    LaunchedEffect(key1 = birthMonth) {
        try {
            // Scans every stage without breaking. Because the ranges do not overlap, at most one
            // index writes distance and selectedIndex. If none matches, both keep whatever they
            // held before.
            for (i in growthCycle.indices) {
                // Also requires a non-null birthdayStr, because the date used for the day count is
                // parsed from it. Without that string no stage is selected here, even when
                // birthMonth falls in a range.
                if (birthMonth >= growthCycle[i].start
                    && birthMonth < growthCycle[i].end
                    && petInfo.value.birthdayStr != null
                ) {
                    // Joda's LocalDate.parse expects an ISO local date of year, month and day. A
                    // string it cannot read throws, and the catch below swallows the error,
                    // leaving distance and selectedIndex unchanged; the scroll after the try still
                    // runs.
                    val birthday = LocalDate.parse(petInfo.value.birthdayStr)
                    // The number of days comes from CalendarDateUtils.daysBetween, between today
                    // and the birthday combined with the stage's end month. The last stage has an
                    // open end, so it gets an empty string instead.
                    distance.setText(
                        if (i == growthCycle.size - 1) "" else
                            CalendarDateUtils.daysBetween(
                                LocalDate.now(),
                                birthday.plusMonths(growthCycle[i].end)
                            ).toString()
                    )
                    // Example: for a pet with petType 0 and birthMonth 5, index 4 (months 4 to 6)
                    // matches. distance becomes the day count from today to the birthday plus 6
                    // months, and selectedIndex becomes 4.
                    selectedIndex.intValue = i
                }
            }
        } catch (e: Throwable) {
        }
        // Runs whether or not the search matched, scrolling to selectedIndex with an offset of -45
        // px. Where there is room to scroll that far, the selected item ends up 45 px in from the
        // row's start rather than flush against it.
        listState.animateScrollToItem(selectedIndex.intValue, -45)
    }
    // This lookup runs on every composition. isDog picks configs.dog, otherwise configs.cat, and
    // the first entry whose uniqueKey equals the pet's breed passes its displayName to
    // petInfoViewModel.setBreed. A null configs, a null list or no matching key means setBreed is
    // not called.
    if (petInfo.value.isDog) {
        configs?.dog?.firstOrNull { petInfo.value.breed == it.uniqueKey }
            ?.let { petInfoViewModel.setBreed(it.displayName) }
    } else {
        configs?.cat?.firstOrNull { petInfo.value.breed == it.uniqueKey }
            ?.let { petInfoViewModel.setBreed(it.displayName) }
    }

    // pictures starts empty at the top of each composition, so appending here never duplicates
    // entries across recompositions.
    for (i in albumList) {
        pictures.addAll(i.pictureInfoList)
    }
    // The page is a plain Column inside verticalScroll rather than a lazy list, so every card, all
    // album tiles and the stage row are composed at once.
    Column(
        modifier = androidx.compose.ui.Modifier
            .background(colorResource(id = R.color.color_f7f7f7))
            .verticalScroll(scrollState)
    ) {
        // 距离顶部
        Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))
        // A round 92 dp avatar centred at the top. TextUtils.isEmpty is true for both null and an
        // empty URL; in either case a bundled drawable chosen by isDog is loaded instead. loadFrom
        // therefore receives either a drawable id or a URL string.
        image(
            modifier = androidx.compose.ui.Modifier
                .clip(CircleShape)
                .size(92.dp)
                .align(alignment = Alignment.CenterHorizontally),
            loadFrom = if (TextUtils.isEmpty(petInfo.value.faceImageUrl)) {
                // The same isDog choice is repeated for errorPlaceholder below, so both the no-URL
                // case and the error case name the same drawable.
                if (petInfo.value.isDog) {
                    R.drawable.ic_dog_avatar
                } else {
                    R.drawable.ic_cat_avatar
                }

            } else {
                petInfo.value.faceImageUrl
            },
            placeholder = R.drawable.ic_pet_avatar_default,
            errorPlaceholder =if (petInfo.value.isDog) {
                R.drawable.ic_dog_avatar
            } else {
                R.drawable.ic_cat_avatar
            },
            contentScale= ContentScale.Crop
        )
        // 宠物昵称
        Text(
            modifier = androidx.compose.ui.Modifier
                .padding(start = 32.dp, top = 10.dp, end = 32.dp)
                .align(alignment = Alignment.CenterHorizontally),
            text = petInfo.value.nickName ?: "",
            color = Color.Black,
            fontWeight = FontWeight(600),
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
        )
        // 宠物编号
        Text(
            modifier = androidx.compose.ui.Modifier
                .padding(top = 2.dp)
                .align(alignment = Alignment.CenterHorizontally),
            text = String.format(
                LocalContext.current.getString(R.string.pet_id),
                petInfo.value.displayPetId
            ),
            color = colorResource(id = R.color.black_40_transparent),
            fontSize = 12.sp
        )
        //宠物基本信息
        val styleInfo: androidx.compose.ui.Modifier = backgroundWithClip(
            androidx.compose.ui.Modifier
                .padding(start = 16.dp, top = 23.dp, end = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            Color.White,
            RoundedCornerShape(20.dp)
        )
        // Info card with two rows of three equal-weight columns separated by thin dividers. Each
        // column pairs a small grey caption on one line with a bold value in the primary colour,
        // limited to two lines with an ellipsis.
        Column(
            modifier = styleInfo
        ) {
            // Each column has weight(1f), so the three columns split the width left after the
            // fixed-width dividers and their padding. Long text then wraps or is cut with an
            // ellipsis instead of pushing the other columns aside.
            Row(
                modifier = androidx.compose.ui.Modifier
                    .padding(start = 16.dp, top = 22.dp, end = 16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                //宠物品种
                Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.pet_breed),
                        color = colorResource(id = R.color.black_40_transparent),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // breed.value is shown exactly as supplied by the caller; this is the only
                    // place the breed parameter is read.
                    Text(
                        modifier = androidx.compose.ui.Modifier
                            .padding(top = 6.dp),
                        text = breed.value,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                //分割线
                Spacer(
                    modifier = androidx.compose.ui.Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(horizontal = 10.dp)
                        .width(0.5.dp)
                        .height(14.dp)
                        .background(
                            colorResource(id = R.color.black_15_transparent)
                        )
                )
                //宠物性别
                Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.gender),
                        color = colorResource(id = R.color.black_40_transparent),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // gender is compared with true, so a null gender falls into the else branch
                    // with false and shows the mm string.
                    Text(
                        modifier = androidx.compose.ui.Modifier
                            .padding(top = 6.dp),
                        text = stringResource(
                            id = if (petInfo.value.gender == true) {
                                R.string.gg
                            } else {
                                R.string.mm
                            }
                        ),
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                //分割线
                Spacer(
                    modifier = androidx.compose.ui.Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(horizontal = 10.dp)
                        .width(0.5.dp)
                        .height(14.dp)
                        .background(
                            colorResource(id = R.color.black_15_transparent)
                        )
                )
                //宠物年龄
                Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.pet_age),
                        color = colorResource(id = R.color.black_40_transparent),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // displayAges is shown as provided by DBPet, with no formatting here.
                    Text(
                        modifier = androidx.compose.ui.Modifier
                            .padding(top = 6.dp),
                        text = petInfo.value.displayAges,
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            Row(
                modifier = androidx.compose.ui.Modifier
                    .padding(top = 18.dp, start = 16.dp, end = 16.dp, bottom = 20.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                //宠物绝育
                Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.pet_sterilization),
                        color = colorResource(id = R.color.black_40_transparent),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // sterilization has three states: null leaves the value blank under the
                    // caption, true shows pet_already_sterilization, and false shows
                    // pet_not_sterilization.
                    Text(
                        modifier = androidx.compose.ui.Modifier
                            .padding(top = 6.dp),
                        text = if (petInfo.value.sterilization == null) "" else
                            stringResource(
                                id = if (petInfo.value.sterilization == true)
                                    R.string.pet_already_sterilization
                                else R.string.pet_not_sterilization
                            ),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                //分割线
                Spacer(
                    modifier = androidx.compose.ui.Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(horizontal = 10.dp)
                        .width(0.5.dp)
                        .height(14.dp)
                        .background(
                            colorResource(id = R.color.black_15_transparent)
                        )
                )
                //体重
                Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.common_weight),
                        color = colorResource(id = R.color.black_40_transparent),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // A non-null weight is shown in its toString form followed directly by the kg
                    // string, with no space. A null weight shows the pet_date_of_arrival_not_yet
                    // string instead.
                    Text(
                        modifier = androidx.compose.ui.Modifier
                            .padding(top = 6.dp),
                        text = if (petInfo.value.weight == null) stringResource(R.string.pet_date_of_arrival_not_yet) else (petInfo.value.weight.toString() + stringResource(
                            id = R.string.kg
                        )),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                //分割线
                Spacer(
                    modifier = androidx.compose.ui.Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(horizontal = 10.dp)
                        .width(0.5.dp)
                        .height(14.dp)
                        .background(
                            colorResource(id = R.color.black_15_transparent)
                        )
                )
                //到家日期
                Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.pet_date_of_arrival),
                        color = colorResource(id = R.color.black_40_transparent),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // displayKeepDate is shown as-is when non-null; only null falls back to the
                    // not-yet text.
                    Text(
                        modifier = androidx.compose.ui.Modifier
                            .padding(top = 6.dp),
                        text = petInfo.value.displayKeepDate
                            ?: stringResource(R.string.pet_date_of_arrival_not_yet),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }

        //生长纪录
        val styleAlbum: androidx.compose.ui.Modifier = backgroundWithClip(
            androidx.compose.ui.Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .fillMaxWidth(),
            Color.White,
            RoundedCornerShape(20.dp)
        ).clickable {
            // clickable is chained onto the modifier returned by backgroundWithClip, so a tap
            // anywhere on the album card, tiles included, calls toRecord.
            toRecord()
        }
        Column(
            modifier = styleAlbum
        ) {
            // Zero pictures shows EmptyView. Any positive count shows the header, the count and
            // one grid chosen by pictures.size below.
            if (pictures.size > 0) {
                Text(
                    modifier = androidx.compose.ui.Modifier.padding(start = 16.dp, top = 18.dp),
                    text = stringResource(id = R.string.growth),
                    color = colorResource(id = R.color.black_85_transparent),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600)
                )
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .padding(start = 16.dp, top = 2.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // momentCount comes from the album object, not from pictures.size, so it is
                    // counted separately from the tiles drawn below, which never exceed six.
                    Text(
                        text = petAlbum.value.momentCount.toString(),
                        color = colorResource(id = R.color.black_85_transparent),
                        fontSize = 22.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = fontFamily //使用自定义字体
                    )
                    Text(
                        text = stringResource(id = R.string.pet_growth_moment),
                        modifier = androidx.compose.ui.Modifier
                            .align(alignment = Alignment.Bottom)
                            .padding(bottom = 2.dp),
                        color = colorResource(id = R.color.black_60_transparent),
                        fontSize = 12.sp
                    )
                }
                // An empty full-width Column that draws nothing; its only job is to report the
                // album card's inner width through onGloballyPositioned.
                Column(modifier =
                androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // The measurement is stored only while albumWidth is still 0. Later
                        // callbacks leave the first non-zero value in place.
                        if (albumWidth.value == 0) {
                            // The 40 is the row's 16 + 16 horizontal padding plus two 4 gaps,
                            // shared by three tiles. For example, if the width is 340 dp, each
                            // tile is (340 - 40) / 3 = 100.
                            val itemWidth = ((it.size.width / density.density).toInt() - 40) / 3
                            // Writing this state triggers a recomposition in which every tile gets
                            // its real size; after that, the guard above stops further writes.
                            albumWidth.value = itemWidth
                        }
                    }) {
                }

                // pictures.size picks a fixed arrangement for 1 to 6 pictures. Seven or more fall
                // to else, which draws the same two-by-three grid as 6 and shows only the first
                // six. Each branch indexes pictures directly with indices below its own count.
                when (pictures.size) {
                    // 1号布局
                    1 -> {
                        // Orientation flag for the single picture, keyed on its URL. A new picture
                        // therefore starts again at true, the shorter layout, until its bitmap
                        // arrives.
                        val styleOne = remember(pictures[0].url) { mutableStateOf(true) }
                        // Glide loads the picture as a Bitmap only to read its dimensions. The
                        // request is made each time this branch composes.
                        val target = Glide.with(LocalContext.current).asBitmap().load(pictures[0].url)
                        target.into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // A bitmap whose width is at least its height keeps true and the
                                // 162 dp height. A portrait bitmap, such as 600 by 800, sets
                                // false, and the tile recomposes at 287 dp tall.
                                styleOne.value = resource.width - resource.height >= 0
                            }

                            // Only the boolean is taken from the bitmap, so nothing is held that
                            // would need releasing when the load is cleared.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                        Column(
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight()
                        ) {
                            // The picture and a one-tile slot share the row with weights 1.6 and
                            // 1. The picture also asks for two tiles plus the 4 dp gap, for
                            // example 100 * 2 + 4 = 204 dp when albumWidth is 100.
                            Row(verticalAlignment = Alignment.Top) {
                                //图片1
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1.6f)
                                        .clip(RoundedCornerShape(8.dp))
                                        .width((albumWidth.value * 2 + 4).dp)
                                        .height(if (styleOne.value) 162.dp else 287.dp),
                                    loadFrom = pictures[0].url,
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                // This slot is an image with an empty source, sized as one tile,
                                // and takes the place of a third column beside the picture.
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .size(albumWidth.value.dp),
                                    loadFrom = "",
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                    // 2号布局
                    2 -> {
                        // Two pictures sit in the first two of three equal columns, with 4 dp
                        // gaps. The left tile rounds its left corners and the right tile its right
                        // corners, so the pair reads as one rounded strip. The third column is an
                        // empty-source image that holds the space.
                        Column(
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight()
                        ) {
                            Row(verticalAlignment = Alignment.Top) {
                                //图片1
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(
                                            RoundedCornerShape(
                                                topStart = 8.dp,
                                                bottomStart = 8.dp
                                            )
                                        )
                                        .width(albumWidth.value.dp)
                                        .height(albumWidth.value.dp),
                                    loadFrom = pictures[0].url,
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                //图片2
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(
                                            RoundedCornerShape(
                                                topEnd = 8.dp,
                                                bottomEnd = 8.dp
                                            )
                                        )
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[1].url,
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .size(albumWidth.value.dp),
                                    loadFrom = "",
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                    //3号布局
                    3 -> {
                        // Three pictures fill one row of three equal tiles, and only the far-left
                        // and far-right corners are rounded.
                        Column(
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight()
                        ) {
                            Row(verticalAlignment = Alignment.Top) {
                                //图片1
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(
                                            RoundedCornerShape(
                                                topStart = 8.dp,
                                                bottomStart = 8.dp
                                            )
                                        )
                                        .width(albumWidth.value.dp)
                                        .height(albumWidth.value.dp),
                                    loadFrom = pictures[0].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                //图片2
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[1].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(
                                            RoundedCornerShape(
                                                topEnd = 8.dp,
                                                bottomEnd = 8.dp
                                            )
                                        )
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[2].url,
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                    // 4号布局
                    4 -> {
                        // Four pictures make two rows of three: pictures 0 and 1 on top, 2 and 3
                        // below. The third column of each row is an empty-source image, and only
                        // the outer corners of the two-by-two block are rounded.
                        Column(
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight()
                        ) {
                            Row(verticalAlignment = Alignment.Top) {
                                //图片1
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topStart = 8.dp))
                                        .width(albumWidth.value.dp)
                                        .height(albumWidth.value.dp),
                                    loadFrom = pictures[0].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .clip(RoundedCornerShape(topEnd = 8.dp))
                                        .weight(1f)
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[1].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .size(albumWidth.value.dp),
                                    loadFrom = "",
                                    contentScale = ContentScale.Crop
                                )
                            }
                            // The second row is pushed down by 4 dp, matching the horizontal gaps,
                            // so tiles are spaced evenly both ways.
                            Row(
                                modifier = androidx.compose.ui.Modifier
                                    .padding(top = 4.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(bottomStart = 8.dp))
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[2].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(bottomEnd = 8.dp))
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[3].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .size(albumWidth.value.dp),
                                    loadFrom = "",
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                    // 5号布局
                    5 -> {
                        // Picture 0 fills the left column at double height, and a weight-2 column
                        // on the right holds pictures 1 to 4 in two rows of two. The tall tile is
                        // two tiles plus one gap, for example 100 * 2 + 4 = 204 dp, so it lines up
                        // with the right block's two rows and their 4 dp gap.
                        Column(
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight()
                        ) {
                            // The left tile has weight 1 and the right Column weight 2, beside a
                            // fixed 4 dp spacer. The left tile thus gets a third of the remaining
                            // width, the same share as one tile in the other grids.
                            Row(verticalAlignment = Alignment.Top) {
                                //图片1
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(
                                            RoundedCornerShape(
                                                topStart = 8.dp,
                                                bottomStart = 8.dp
                                            )
                                        )
                                        .width(albumWidth.value.dp)
                                        .height((albumWidth.value * 2 + 4).dp),
                                    loadFrom = pictures[0].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                // 剩余布局
                                Column(modifier = androidx.compose.ui.Modifier.weight(2f)) {
                                    //图片2、图片3布局
                                    Row(
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        //图片2
                                        image(
                                            modifier = androidx.compose.ui.Modifier
                                                .weight(1f)
                                                .size(albumWidth.value.dp),
                                            loadFrom = pictures[1].url,
                                            contentScale = ContentScale.Crop
                                        )
                                        Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                        //图片3
                                        image(
                                            modifier = androidx.compose.ui.Modifier
                                                .weight(1f)
                                                .clip(
                                                    RoundedCornerShape(
                                                        topEnd = 8.dp
                                                    )
                                                )
                                                .size(albumWidth.value.dp),
                                            loadFrom = pictures[2].url,
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                    // Only the block's outer corners are rounded: both left
                                    // corners on picture 0, topEnd on picture 2 and bottomEnd on
                                    // picture 4.
                                    Row(
                                        modifier = androidx.compose.ui.Modifier
                                            .padding(top = 4.dp),
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        //图片4
                                        image(
                                            modifier = androidx.compose.ui.Modifier
                                                .weight(1f)
                                                .size(albumWidth.value.dp),
                                            loadFrom = pictures[3].url,
                                            contentScale = ContentScale.Crop
                                        )
                                        Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                        //图片5
                                        image(
                                            modifier = androidx.compose.ui.Modifier
                                                .weight(1f)
                                                .clip(RoundedCornerShape(bottomEnd = 8.dp))
                                                .size(albumWidth.value.dp),
                                            loadFrom = pictures[4].url,
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // 6号布局
                    6 -> {
                        // Six pictures fill two full rows of three, indices 0 to 2 above and 3 to
                        // 5 below, with only the four outer corners rounded.
                        Column(
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight()
                        ) {
                            Row(verticalAlignment = Alignment.Top) {
                                //图片1
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topStart = 8.dp))
                                        .width(albumWidth.value.dp)
                                        .height(albumWidth.value.dp),
                                    loadFrom = pictures[0].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[1].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topEnd = 8.dp))
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[2].url,
                                    contentScale = ContentScale.Crop
                                )
                            }
                            Row(
                                modifier = androidx.compose.ui.Modifier
                                    .padding(top = 4.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(bottomStart = 8.dp))
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[3].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[4].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(bottomEnd = 8.dp))
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[5].url,
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                    else -> {
                        // Seven or more pictures use the same two-by-three grid as six, reading
                        // only indices 0 to 5. The count in the header still comes from
                        // momentCount.
                        Column(
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight()
                        ) {
                            Row(verticalAlignment = Alignment.Top) {
                                //图片1
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topStart = 8.dp))
                                        .width(albumWidth.value.dp)
                                        .height(albumWidth.value.dp),
                                    loadFrom = pictures[0].url,
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[1].url,
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topEnd = 8.dp))
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[2].url,
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                            }
                            Row(
                                modifier = androidx.compose.ui.Modifier
                                    .padding(top = 4.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(bottomStart = 8.dp))
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[3].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[4].url,
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
                                image(
                                    modifier = androidx.compose.ui.Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(bottomEnd = 8.dp))
                                        .size(albumWidth.value.dp),
                                    loadFrom = pictures[5].url,
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                }
            } else {
                // Shown when pictures is empty. Its action calls toRecord, the same callback as a
                // tap on the card.
                EmptyView(
                    androidx.compose.ui.Modifier
                        .fillMaxSize()
                        .padding(vertical = 17.dp),
                    stringResource(R.string.empty_pet_growth_record),
                    R.drawable.ic_growth_album_empty,
                    false, stringResource(id = R.string.go_to_record)
                ) { toRecord() }
            }
        }
        // 生长周期
        val stylePeriod: androidx.compose.ui.Modifier = backgroundWithClip(
            androidx.compose.ui.Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 30.dp)
                .fillMaxWidth(),
            Color.White,
            RoundedCornerShape(20.dp)
        )
        // Stage card: a title, a header with the days left in the current stage, and a
        // horizontally scrolling row with one item per stage.
        Column(
            modifier = stylePeriod
        ) {
            Text(
                modifier = androidx.compose.ui.Modifier.padding(start = 16.dp, top = 18.dp),
                text = stringResource(id = R.string.growth_cycle),
                color = colorResource(id = R.color.black_85_transparent),
                fontSize = 16.sp,
                fontWeight = FontWeight(600)
            )
            Row(
                modifier = androidx.compose.ui.Modifier
                    .padding(start = 16.dp, top = 2.dp),
                verticalAlignment = Alignment.Top
            ) {
                // This label and the unit text after the number both go blank when distance is
                // empty. That happens before the effect finds a stage, when no stage matches, when
                // birthdayStr is null or cannot be parsed, and when the open-ended last stage is
                // current.
                Text(
                    text = if (distance.getText() == "") "" else stringResource(id = R.string.distance_goes_into_the_next_cycle),
                    modifier = androidx.compose.ui.Modifier
                        .align(alignment = Alignment.Bottom)
                        .padding(end = 3.dp, bottom = 5.dp),
                    color = colorResource(id = R.color.black_60_transparent),
                    fontSize = 12.sp,
                )
                // The day count exactly as the effect stored it, drawn in the custom font; when
                // distance is empty this Text is blank too.
                Text(
                    text = distance.getText(),
                    color = colorResource(id = R.color.black_85_transparent),
                    fontSize = 22.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = fontFamily //使用自定义字体
                )
                Text(
                    text = if (distance.getText() == "") "" else stringResource(id = R.string.common_unit_day),
                    modifier = androidx.compose.ui.Modifier
                        .align(alignment = Alignment.Bottom)
                        .padding(start = 3.dp, bottom = 5.dp),
                    color = colorResource(id = R.color.black_60_transparent),
                    fontSize = 12.sp,
                )
            }
            // The Box only wraps the LazyRow with TopStart alignment and adds no other content.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Bound to listState, so the effect's animateScrollToItem moves this row. Items
                // are composed lazily, only those in view or about to enter it.
                LazyRow(
                    state = listState,
                    modifier = androidx.compose.ui.Modifier.padding(top = 12.dp, bottom = 16.dp)
                ) {
                    // One item per stage, indexed 0 to growthCycle.size - 1, which are the same
                    // indices selectedIndex holds.
                    items(growthCycle.size) {
                        // GrowthCycleItemContent receives the full stage list, the shared
                        // selectedIndex, toGrowthCycle, birthMonth and the distance state. Its
                        // result is then invoked with this item's index. The stage list passed
                        // here is the one built in the current composition.
                        GrowthCycleItemContent(growthCycle, selectedIndex, toGrowthCycle,birthMonth,distance).apply { invoke(it) }
                    }
                }
            }
        }
    }
}

/**
 * Returns the state's value; reading it during composition subscribes the caller to later changes,
 * which is how the header Texts update.
 */
private fun MutableState<String>.getText(): String = value

/**
 * Assigns the state's value. When the effect calls it, the header Texts that read distance
 * recompose with the new count.
 */
private fun MutableState<String>.setText(text: String) {
    value = text
}

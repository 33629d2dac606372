/*
 * Shows a pet's growth album as a paged timeline of moments and keeps it in step with the screens
 * it opens. onCreate reads the pet id and asks GrowthAlbumViewModel for page 1. It then builds a
 * Compose tree in which reaching the end of the list loads the next page into one shared
 * ArrayList; the page number lives in an IntRef that the callbacks and the nested helper classes
 * all read and advance. ItemLayout draws each moment as a dot-and-line marker beside a card, with
 * a picture grid shaped by the picture count. Detail and preview screens open through one result
 * launcher: a RESULT_OK from them reloads page 1, and that change is passed back to this screen's
 * caller on back press.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.AppUtils
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.network.GrowthAlbum
import com.mibetro.hiigge.intl.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import systembar.rememberSystemBarController
import theme.AppTheme
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.ext.dpToPxInt
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import swiperefresh.PullRefreshState
import swiperefresh.FendaNoComposables

/**
 * ARouter path for this screen. onCreate reads the pet id from the "key_param1" extra, so a caller
 * that omits it gets an empty petId and no initial load.
 */
@Route(path = "/app/home/pet_info/growthalbum")
class GrowthAlbumActivity : BaseProjectActivity() {

    /**
     * Set to true when any screen started through the launcher returns RESULT_OK. Nothing sets it
     * back to false, so after one such result every later back press finishes with RESULT_OK.
     */
    private var resultOk = false
    /**
     * Koin-provided view model that owns the pet, account and album flows and runs every album
     * load. Nested classes such as LoadNextPageCoroutine call it through the activity instance,
     * which works because nested classes can read the outer class's private members.
     */
    private val viewModel: GrowthAlbumViewModel by viewModel()
    /**
     * Pet whose album is shown. An empty value skips observePetData, the initial load and the
     * reload after a result. The scroll-triggered load and LoadNextPageCoroutine pass it without
     * that check.
     */
    var petId: String = ""

    /**
     * When a child screen reported a change, finishes with RESULT_OK so the caller can refresh as
     * well. Otherwise the base class handles back as usual and no result is set here.
     */
    override fun handleBackPressed() {
        if (resultOk) {
            setResult(RESULT_OK)
            finish()
        } else {
            super.handleBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("")
        // A missing extra becomes the empty string, which the TextUtils.isEmpty checks below treat
        // as "no pet".
        petId = intent.getStringExtra("key_param1") ?: ""
        // Album items loaded so far, in the order the pages arrived. Load callbacks append to it
        // and the reload callback clears it first. It is a plain ArrayList, so Compose does not
        // watch it: new items appear only when some observed state, such as the album flows
        // collected below, changes afterwards.
        val list = ArrayList<GrowthAlbum>()
        // current page of the album list
        val startPage = Ref.IntRef().apply { element = 1 }
        // Items per page. The scroll trigger treats the pages loaded so far as full when list.size
        // >= startPage * pageSize. For example, pages 1 and 2 of 10 items each give 20 >= 2 * 10,
        // so page 3 may load; if page 2 returned 7 items, 17 < 20 and paging stops.
        val pageSize = 10
        // Becomes true when a page returns fewer than pageSize items, meaning there are no more
        // pages. While true it blocks scroll-triggered loads; only the reload after RESULT_OK sets
        // it back to false.
        val isFling = mutableStateOf(false)

        // reloads the first page when a launched screen reports a change
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if(result.resultCode == RESULT_OK) {
                // Kept until the activity ends, so the back press can forward the change to this
                // screen's caller.
                resultOk = true
                // Paging restarts at page 1. The counter and the end flag are reset before the
                // request, so the scroll trigger counts pages from the new first page.
                startPage.element = 1
                isFling.value = false
                if (!TextUtils.isEmpty(petId)) {
                    // The fourth argument is false here, as in the initial load and the scroll
                    // trigger. Only LoadNextPageCoroutine passes true.
                    viewModel.loadGrowthAlbum(
                        petId,
                        startPage.element,
                        pageSize,
                        false
                    ) {
                        // The list is cleared inside the callback, not before the call, so the old
                        // items stay in place until the new first page arrives.
                        list.clear()
                        it.let {
                            list.addAll(it)
                        }
                    }
                }
            }
        }

        // The initial load runs once per onCreate, before the content is set. The list is still
        // empty here, so this callback only appends.
        if (!TextUtils.isEmpty(petId)) {
            viewModel.observePetData(petId)
            // load albums
            viewModel.loadGrowthAlbum(petId, startPage.element, pageSize, false) {
                it.let {
                    list.addAll(it)
                }
            }


        }

        val composeView = ComposeView(this)
        composeView.setContent() {
            // This list state is handed to the scaffold content, which lays out the list. The
            // paging effect below keys on its canScrollForward.
            val listState = rememberLazyListState()
            // Here this value only decides whether the count line is drawn. The scaffold content
            // collects the same flow again on its own.
            val accountUserInfo by viewModel.accountUserInfoFlow.collectAsState()
            val pet by viewModel.petInfoFlow.collectAsState()
            // The two album states are read only as keys of the effect that releases the loading
            // guard.
            val growthAlbumState by viewModel.growthAlbumStateFlow.collectAsState()
            val growthAlbumState2 by viewModel.secondaryGrowthAlbumFlow.collectAsState()
            val systemBarController = rememberSystemBarController()
            // Loading guard. It is true from the moment a scroll-triggered page request starts
            // until either album state changes, so canScrollForward flipping again during a
            // request cannot ask for a second page.
            val state = remember { mutableStateOf(false) }
            // Roboto from the app's font resources, used for the count line and also passed down
            // to the scaffold content.
            val semi_bold = FontFamily(Font(R.font.roboto))
            AppTheme {
                // SideEffect runs after every successful composition, so the transparent status
                // bar is set again each time this content recomposes.
                SideEffect {
                    systemBarController.setStatusBarColor(Color.Transparent)
                }
                // This effect runs when first composed and again whenever either album state
                // changes, releasing the guard that the paging effect sets.
                LaunchedEffect(growthAlbumState, growthAlbumState2) {
                    state.value = false
                }
                // loads the next page once the list is scrolled to its end
                LaunchedEffect(listState.canScrollForward) {
                    // All four conditions must hold: the list is at its end, no request is in
                    // flight, the last page was full, and the list holds at least startPage full
                    // pages. For example, with startPage 1 and 10 items, reaching the end requests
                    // page 2; if page 2 returns 4 items, isFling turns true and page 3 is never
                    // requested. With an empty list, 0 >= 10 fails and nothing loads.
                    if (!listState.canScrollForward && !state.value && !isFling.value && list.size >= startPage.element * pageSize) {
                        // The guard is set before the call, so a second trigger during the request
                        // is ignored.
                        state.value = true
                        // The counter is advanced before the request, so startPage names the last
                        // page asked for, not the last page received.
                        startPage.element = startPage.element + 1
                        viewModel.loadGrowthAlbum(
                            petId,
                            startPage.element,
                            pageSize,
                            false
                        ) {
                            it.let { data ->
                                list.addAll(data)
                                // A short page, fewer than 10 items, marks the end of the album. A
                                // full page leaves paging open for the next scroll to the end.
                                isFling.value = data.size < pageSize
                            }
                        }
                    }
                }
                Column(modifier = Modifier.fillMaxSize()) {
                    // The count line is drawn only once account info is non-null. It shows a slash
                    // followed by the number of loaded items, for example "/23", and that number
                    // changes only when this content recomposes.
                    accountUserInfo?.also {
                        Text(
                            ("/" + list.size),
                            maxLines = 1,
                            color = colorResource(id = R.color.black_85_transparent),
                            fontSize = 14.sp,
                            fontFamily = semi_bold,
                            fontWeight = FontWeight.W500,
                            modifier = Modifier.padding(start = 20.dp, top = 20.dp),
                        )
                    }

                    // The album: its header, its moments (ItemLayout through invokeItemLayout) and
                    // the publish button with its picker.
                    GrowthAlbumScaffoldContent(
                        FendaNoComposables.rememberPullRefreshState(),
                        remember { mutableStateOf(false) },
                        startPage,
                        this@GrowthAlbumActivity,
                        pageSize,
                        list,
                        viewModel.secondaryGrowthAlbumFlow.collectAsState(),
                        listState,
                        viewModel.petInfoFlow.collectAsState(),
                        viewModel.accountUserInfoFlow.collectAsState(),
                        semi_bold,
                        viewModel.growthAlbumStateFlow.collectAsState(),
                        launcher,
                        remember { mutableStateOf(false) },
                    )()
                }
            }
        }
        // The launcher is registered in onCreate, before the activity starts, which
        // registerForActivityResult requires. The view is attached only after the loads and the
        // launcher are set up.
        setContentView(composeView)
    }

    /**
     * Lets code outside the activity draw one item through the private ItemLayout, provided it
     * holds the activity instance. A non-null DBPet is passed on to ItemLayout's nullable pet
     * parameter.
     */
    companion object {
        /** One moment of the album list, drawn by [activity]'s ItemLayout; a picture tap runs [oper] with its index. */
        @Composable
        fun invokeItemLayout(
            activity: GrowthAlbumActivity,
            launcher: ActivityResultLauncher<Intent>,
            currentPet: DBPet,
            size: Int,
            position: Int,
            obj: GrowthAlbum,
            oper: (Int) -> Unit,
        ) = activity.ItemLayout(launcher, currentPet, size, position, obj, oper)
    }

    /**
     * Draws one timeline row: a narrow marker column with a top line, a blue dot and a bottom
     * line, then the moment card. The card writes its height in dp into hHeight, and that height
     * sizes the bottom line. The first layout therefore uses 0 and a second composition follows
     * with the measured value. index and size decide whether the end lines are transparent, so the
     * timeline stops at the first and last items.
     */
    @Composable
    private fun ItemLayout(
        launcher: ActivityResultLauncher<Intent>,
        simplePet: DBPet?,
        size: Int,
        index: Int,
        data: GrowthAlbum,
        function: (Int) -> Unit,
    ) {
        // Card height in dp, written by the card's onGloballyPositioned. It is 0 until the first
        // layout pass.
        val hHeight = remember { mutableStateOf(0) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Top line. It is transparent for index 0, so the timeline does not reach above
                // the first item.
                Spacer(
                    modifier = Modifier
                        .background(
                            color = colorResource(
                                id = if (index == 0) R.color.translucent else R.color.color_ededed
                            )
                        )
                        .width(4.dp)
                        .height(15.dp),
                )
                // A 10dp blue circle, 3dp below the top line. The line beneath it turns
                // transparent when index == size - 1, so the timeline ends at the last item.
                Spacer(
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .size(10.dp)
                        .backgroundWithClip(
                            color = colorResource(id = R.color.primary_blue),
                            CircleShape
                        )
                )
                // line below the dot follows the measured card height
                Spacer(
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .background(
                            color = colorResource(
                                id = if (index != size - 1) R.color.color_ededed else R.color.translucent
                            )
                        )
                        .width(4.dp)
                        .height((hHeight.value - 18).dp)
                )
            }
            // Fixed 16dp gap between the marker column and the card.
            Spacer(modifier = Modifier.width(16.dp))
            // White card with 20dp rounded corners and 12dp space below it. A tap opens
            // GrowthAlbumDetailActivity through the shared launcher, so a RESULT_OK from the
            // detail screen reloads the album from page 1.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp)
                    .backgroundWithClip(
                        color = Color.White,
                        RoundedCornerShape(20.dp)
                    ).clickableWithIndication(
                        onClick = {
                            launcher.launch(
                                Intent(
                                    this@GrowthAlbumActivity,
                                    GrowthAlbumDetailActivity::class.java
                                ).apply {
                                    // The album item and the pet travel as extras under key_param1
                                    // and key_param2. These putExtra calls compile only because
                                    // GrowthAlbum and DBPet are Parcelable or Serializable.
                                    putExtra("key_param1", data)
                                    putExtra("key_param2", simplePet)
                                })
                        }
                    ).onGloballyPositioned {
                        // Runs after every layout and converts pixels to dp using the system
                        // density from Resources.getSystem(), not the activity's own resources.
                        // For example, a card 1050px tall at density 3.0 gives 350, and the line
                        // below the dot becomes 350 - 18 = 332dp.
                        hHeight.value = (it.size.height / Resources.getSystem().displayMetrics.density).toInt()
                    },
                horizontalAlignment = Alignment.Start
            ) {
                // International builds format createTimeStamp with formatYearMonthDay; other
                // builds use formatTimeMillis.
                Text(
                    text = if (AppUtils.isAPPInternational()) {
                        CalendarDateUtils.formatYearMonthDay(data.createTimeStamp)
                    } else {
                        CalendarDateUtils.formatTimeMillis(data.createTimeStamp)
                    },
                    color = colorResource(id = R.color.black_85_transparent),
                    modifier = Modifier.padding(start = 15.dp, top = 12.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                )
                // The text line is left out when the moment has no content, so the pictures sit
                // directly under the date.
                if (!TextUtils.isEmpty(data.momentContent)) {
                    Text(
                        text = data.momentContent,
                        color = colorResource(id = R.color.color_3d3d3d),
                        modifier = Modifier.padding(start = 15.dp, top = 2.dp, end = 15.dp),
                        fontSize = 14.sp,
                    )
                }
                // The grid shape depends on the picture count. A tap on a picture calls function
                // with that picture's index in pictureInfoList. Each layout rounds only the outer
                // corners of its block, and the 4dp gaps come from end or start padding inside
                // neighbouring cells.
                when (data.pictureInfoList.size) {
                    1 -> {

                        // One picture. Weights of 1.6 and 1 give the image about 62% of the row
                        // width (1.6 / 2.6), and an empty spacer fills the rest.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row() {
                                image(
                                    model = data.pictureInfoList[0].url,
                                    modifier = Modifier
                                        .weight(1.6f)
                                        .clip(RoundedCornerShape(8.dp))
                                        .width(216.dp)
                                        .height(162.dp)
                                        .clickableWithIndication(onClick = { function(0) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                // In the Row the spacer's width comes from its weight, not from
                                // this size.
                                val rightMargin = 106.dp
                                Spacer(Modifier.weight(1f).size(rightMargin))
                            }
                        }
                    }
                    // Two pictures plus an empty spacer with equal weights, so each image takes a
                    // third of the row, the same width as a cell in the three-picture layout.
                    2 -> {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row() {
                                // Cell heights come from this 106dp. Cell widths come from the
                                // equal weights in the Row.
                                val imageSize = 106.dp
                                val margin = 4.dp
                                image(
                                    model = data.pictureInfoList[0].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topStart =  8.dp, bottomStart = 8.dp))
                                        .width(imageSize)
                                        .height(imageSize)
                                        .padding(end = margin)
                                        .clickableWithIndication(onClick = { function(0) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )

                                image(
                                    model = data.pictureInfoList[1].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
                                        .size(imageSize)
                                        .clickableWithIndication(onClick = { function(1) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )

                                Spacer(Modifier.weight(1f).padding(start = margin).size(imageSize))
                            }
                        }
                    }
                    // Three equal cells in one row. The outer images carry the 4dp padding on the
                    // side facing the middle image, which gives a gap on each side of it.
                    3 -> {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row() {
                                val imageSize = 106.dp
                                val margin = 4.dp
                                image(
                                    model = data.pictureInfoList[0].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topStart =  8.dp, bottomStart = 8.dp))
                                        .width(imageSize)
                                        .height(imageSize)
                                        .padding(end = margin)
                                        .clickableWithIndication(onClick = { function(0) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )

                                image(
                                    model = data.pictureInfoList[1].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .size(imageSize)
                                        .clickableWithIndication(onClick = { function(1) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )

                                image(
                                    model = data.pictureInfoList[2].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
                                        .size(imageSize)
                                        .padding(start = margin)
                                        .clickableWithIndication(onClick = { function(2) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }

                    // Two rows of two pictures, each row ending in an empty weighted spacer, so
                    // the cells keep the one-third width of the six-picture grid. Rounded corners
                    // go on the four outer corners of the 2x2 block.
                    4 -> {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            val imageSize = 106.dp
                            val margin = 4.dp
                            Row() {
                                image(
                                    model = data.pictureInfoList[0].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topStart =  8.dp))
                                        .width(imageSize)
                                        .height(imageSize)
                                        .padding(end = margin)
                                        .clickableWithIndication(onClick = { function(0) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )

                                image(
                                    model = data.pictureInfoList[1].url,
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(topEnd = 8.dp))
                                        .weight(1f)
                                        .size(imageSize)
                                        .clickableWithIndication(onClick = { function(1) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )

                                Spacer(Modifier.weight(1f).size(imageSize).padding(start = margin))
                            }
                            // The 4dp top padding gives the vertical gap between the two rows,
                            // matching the horizontal gaps.
                            Row(modifier = Modifier.padding(top = 4.dp)) {
                                image(
                                    model = data.pictureInfoList[2].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(bottomStart = 8.dp))
                                        .size(imageSize)
                                        .padding(end = margin)
                                        .clickableWithIndication(onClick = { function(2) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )

                                image(
                                    model = data.pictureInfoList[3].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(bottomEnd = 8.dp))
                                        .size(imageSize)
                                        .clickableWithIndication(onClick = { function(3) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )

                                Spacer(Modifier.weight(1f).size(imageSize).padding(start = margin))
                            }
                        }
                    }
                    // Five pictures: one tall picture on the left, 216dp high, beside a 2x2 block
                    // of 106dp cells with a 4dp row gap.
                    5 -> {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row() {
                                val imageSize = 106.dp
                                val margin = 4.dp
                                image(
                                    model = data.pictureInfoList[0].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topStart =  8.dp, bottomStart = 8.dp))
                                        .width(imageSize)
                                        .height(216.dp)
                                        .padding(end = margin)
                                        .clickableWithIndication(onClick = { function(0) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )

                                // Weight 2 against the left image's 1 gives the block two thirds
                                // of the row, so each of its cells is one third of the row wide,
                                // as in the other grids.
                                Column(modifier = Modifier.weight(2f), horizontalAlignment = Alignment.Start) {
                                    Row() {
                                        image(
                                            model = data.pictureInfoList[1].url,
                                            modifier = Modifier
                                                .weight(1f)
                                                .size(imageSize)
                                                .clickableWithIndication(onClick = { function(1) }),
                                            contentDescription = "",
                                            contentScale = ContentScale.Crop
                                        )
                                        image(
                                            model = data.pictureInfoList[2].url,
                                            modifier = Modifier
                                                .weight(1f)
                                                .clip(RoundedCornerShape(topEnd = 8.dp))
                                                .size(imageSize)
                                                .padding(start = margin)
                                                .clickableWithIndication(onClick = { function(2) }),
                                            contentDescription = "",
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                    Row(modifier = Modifier.padding(top = 4.dp)) {
                                        image(
                                            model = data.pictureInfoList[3].url,
                                            modifier = Modifier
                                                .weight(1f)
                                                .size(imageSize)
                                                .clickableWithIndication(onClick = { function(3) }),
                                            contentDescription = "",
                                            contentScale = ContentScale.Crop
                                        )

                                        image(
                                            model = data.pictureInfoList[4].url,
                                            modifier = Modifier
                                                .weight(1f)
                                                .clip(RoundedCornerShape(bottomEnd = 8.dp))
                                                .size(imageSize)
                                                .padding(start = margin)
                                                .clickableWithIndication(onClick = { function(4) }),
                                            contentDescription = "",
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Six pictures in two rows of three equal cells: indexes 0 to 2 on top and 3
                    // to 5 below.
                    6 -> {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            val imageSize = 106.dp
                            val margin = 4.dp
                            Row() {
                                image(
                                    model = data.pictureInfoList[0].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topStart =  8.dp))
                                        .width(imageSize)
                                        .height(imageSize)
                                        .padding(end = margin)
                                        .clickableWithIndication(onClick = { function(0) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                image(
                                    model = data.pictureInfoList[1].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .size(imageSize)
                                        .clickableWithIndication(onClick = { function(1) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                image(
                                    model = data.pictureInfoList[2].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topEnd = 8.dp))
                                        .size(imageSize)
                                        .padding(start = margin)
                                        .clickableWithIndication(onClick = { function(2) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                            }
                            Row(modifier = Modifier.padding(top = 4.dp)) {
                                image(
                                    model = data.pictureInfoList[3].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(bottomStart = 8.dp))
                                        .size(imageSize)
                                        .padding(end = margin)
                                        .clickableWithIndication(onClick = { function(3) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                image(
                                    model = data.pictureInfoList[4].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .size(imageSize)
                                        .clickableWithIndication(onClick = { function(4) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                image(
                                    model = data.pictureInfoList[5].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(bottomEnd = 8.dp))
                                        .size(imageSize)
                                        .padding(start = margin)
                                        .clickableWithIndication(onClick = { function(5) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                    // No pictures: the card shows only the date and any text.
                    0 -> {}
                    else -> {
                        // More than six: this branch reads [0] to [5], so it
                        // shows at most six pictures.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .wrapContentHeight(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Sizes, gaps and corner rounding repeat the six-picture case cell for
                            // cell.
                            val imageSize = 106.dp
                            val margin = 4.dp
                            Row() {
                                image(
                                    model = data.pictureInfoList[0].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topStart =  8.dp))
                                        .width(imageSize)
                                        .height(imageSize)
                                        .padding(end = margin)
                                        .clickableWithIndication(onClick = { function(0) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                image(
                                    model = data.pictureInfoList[1].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .size(imageSize)
                                        .clickableWithIndication(onClick = { function(1) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                image(
                                    model = data.pictureInfoList[2].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(topEnd = 8.dp))
                                        .size(imageSize)
                                        .padding(start = margin)
                                        .clickableWithIndication(onClick = { function(2) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                            }
                            Row(modifier = Modifier.padding(top = 4.dp)) {
                                image(
                                    model = data.pictureInfoList[3].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(bottomStart = 8.dp))
                                        .size(imageSize)
                                        .padding(end = margin)
                                        .clickableWithIndication(onClick = { function(3) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                image(
                                    model = data.pictureInfoList[4].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .size(imageSize)
                                        .clickableWithIndication(onClick = { function(4) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                                image(
                                    model = data.pictureInfoList[5].url,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(bottomEnd = 8.dp))
                                        .size(imageSize)
                                        .padding(start = margin)
                                        .clickableWithIndication(onClick = { function(5) }),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Suspendable next-page loader that shares its page counter, list and page size with
     * onCreate's paging. It advances the shared counter before the request and passes true as the
     * fourth argument to loadGrowthAlbum. Results go to AppendPageResult, which appends them to
     * the shared list.
     */
    class LoadNextPageCoroutine(
        private val page: Ref.IntRef,
        private val activity: GrowthAlbumActivity,
        private val pageSize: Int,
        private val list: ArrayList<GrowthAlbum>
    ) {
        // Moves to the next page and appends its items to the list
        suspend operator fun invoke() {
            // The counter is advanced before the call, so afterwards it names the page being
            // requested.
            page.element = page.element + 1
            activity.viewModel.loadGrowthAlbum(activity.petId, page.element, pageSize, true, AppendPageResult(list))
        }

    }

    /**
     * Function object that appends every delivered page to the shared list. It never clears the
     * list, so it fits next-page loads; a reload from page 1 needs the clearing done in onCreate's
     * launcher callback.
     */
    class AppendPageResult<T>(private val list: ArrayList<T>) : (List<T>) -> Unit {
        override operator fun invoke(it: List<T>) {
            this.list.addAll(it)
        }

    }

    /**
     * Behaves exactly like AppendPageResult: it appends each delivered list to the shared list and
     * never clears it.
     */
    class ListAppender<T>(private val list: ArrayList<T>) : (List<T>) -> Unit {
        override operator fun invoke(it: List<T>) {
            this.list.addAll(it)
        }

    }

    /**
     * Advances the list by one item, but only when pull refresh is enabled in the refresh state's
     * config and no refresh is running at that moment.
     */
    class AutoScrollNextCoroutine(
        private val refreshState: PullRefreshState,
        private val listState: LazyListState
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            if (refreshState.config.refresh && !refreshState.isRefreshing) {
                // animateScrollToItem suspends until the animation ends, so the calling coroutine
                // waits for it. The target is the item after the first visible one.
                listState.animateScrollToItem(listState.firstVisibleItemIndex + 1)
            }
        }

    }

    /**
     * Zero-argument wrapper that calls action with the fixed index 0. The classes that follow do
     * the same for 1 to 5, so each can be passed where a () -> Unit is expected.
     */
    class TabSelect0Action(private val action: (Int) -> Unit) : () -> Unit {
        override operator fun invoke() {
            this.action.invoke(0)
        }

    }

    class TabSelect1Action(private val action: (Int) -> Unit) : () -> Unit {
        override operator fun invoke() {
            this.action.invoke(1)
        }

    }

    class TabSelect2Action(private val action: (Int) -> Unit) : () -> Unit {
        override operator fun invoke() {
            this.action.invoke(2)
        }

    }

    class TabSelect3Action(private val action: (Int) -> Unit) : () -> Unit {
        override operator fun invoke() {
            this.action.invoke(3)
        }

    }

    class TabSelect4Action(private val action: (Int) -> Unit) : () -> Unit {
        override operator fun invoke() {
            this.action.invoke(4)
        }

    }

    class TabSelect5Action(private val action: (Int) -> Unit) : () -> Unit {
        override operator fun invoke() {
            this.action.invoke(5)
        }

    }

    /**
     * Calls action with 3, exactly as TabSelect3Action does.
     */
    class TabSelectAgain3Action(private val action: (Int) -> Unit) : () -> Unit {
        override operator fun invoke() {
            this.action.invoke(3)
        }

    }

    /**
     * Suspend function object with an empty body; invoking it returns at once without suspending.
     */
    class NoOpSuspendContinuation {
        suspend operator fun invoke() {
        }

    }

    /**
     * Opens PictureSelectorPreviewActivity with every picture of one album item, starting at the
     * first picture. It launches through the shared launcher, so a RESULT_OK from the preview
     * triggers the page 1 reload set up in onCreate.
     */
    class OpenPreviewAction(
        private val album: GrowthAlbum,
        private val activity: GrowthAlbumActivity,
        private val pet: DBPet,
        private val launcher: ActivityResultLauncher<Intent>
    ) : () -> Unit {
        override operator fun invoke() {
            // URLs are copied in pictureInfoList order, so a position in the preview matches the
            // index ItemLayout passes to its tap callback. An item with no pictures produces an
            // empty list.
            val pathArray: ArrayList<String> = arrayListOf<String>()
            for (element in album.pictureInfoList) {
                pathArray.add(element.url)
            }
            val intent: Intent = Intent(activity, PictureSelectorPreviewActivity::class.java)
            // The extra keys differ from the detail screen's. Here key_param1 carries the URL
            // list, key_param2 a false flag and key_param3 the album item.
            intent.putExtra("key_param2", false)
            intent.putExtra("key_param3", album)
            // The pet's avatar URL goes under petAvatarPath. pet is non-null in this class, unlike
            // ItemLayout's nullable simplePet.
            intent.putExtra("petAvatarPath", pet.faceImageUrl)
            intent.putStringArrayListExtra("key_param1", pathArray)
            // pos is always 0, so the preview starts at the first picture whichever cell was
            // tapped.
            intent.putExtra("pos", 0)
            launcher.launch(intent)
        }

    }

    /**
     * Layout callback that writes a height only while the state still holds 0, so later layout
     * passes never replace the first stored value.
     */
    class HeightUpdater(private val state: MutableState<Int>) : (LayoutCoordinates) -> Unit {
        // Stores the measured height only once, while nothing has been stored yet
        override operator fun invoke(it: LayoutCoordinates) {
            if (state.value == 0) {
                // The pixel height goes through dpToPxInt before it is stored. If that result is
                // 0, the state stays open to the next layout pass.
                state.value = it.size.height.dpToPxInt()
            }
        }

    }
}

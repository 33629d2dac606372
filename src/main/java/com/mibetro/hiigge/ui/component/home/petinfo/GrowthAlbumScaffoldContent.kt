/*
 * Lays out the growth album screen: a pull-to-refresh layout wrapping the album LazyColumn and a
 * photo picker, with a floating publish button on top. Upload state, picker visibility, the page
 * counter and the album list are shared objects passed in. The picker, the load-more callback and
 * the list builder all read and write those same instances. Picking photos turns the chosen URIs
 * into file paths and starts PublishPictureActivity through publishLauncher.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.pickerPhotoDialog
import com.mibetro.hiigge.data.network.GrowthAlbum
import com.mibetro.hiigge.data.network.PetGrowthAlbum
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.UriUtils
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.ui.component.home.petinfo.GrowthAlbumActivity.AutoScrollNextCoroutine
import com.mibetro.hiigge.ui.component.home.petinfo.GrowthAlbumActivity.LoadNextPageCoroutine
import kotlin.jvm.internal.Ref
import swiperefresh.FendaNoComposables
import swiperefresh.PullRefreshState
import swiperefresh.RefreshState

    /**
     * Holds every piece of screen state as a constructor field so that invoke can run as a plain
     * composable. albumState drives the refresh indicators, while growthAlbumState is handed on to
     * the list builder.
     */
    internal class GrowthAlbumScaffoldContent(
        private val pullRefreshState: PullRefreshState,
        private val pickerVisible: MutableState<Boolean>,
        private val pageRef: Ref.IntRef,
        private val activity: GrowthAlbumActivity,
        private val pageSize: Int,
        private val albumList: ArrayList<GrowthAlbum>,
        private val albumState: State<UiState<PetGrowthAlbum>>,
        private val listState: LazyListState,
        private val petState: State<DBPet>,
        private val userState: State<DBAccountUserInfo>,
        private val fontFamily: FontFamily,
        private val growthAlbumState: State<UiState<PetGrowthAlbum>>,
        private val publishLauncher: ActivityResultLauncher<Intent>,
        private val uploading: MutableState<Boolean>,
    ) {
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        operator fun invoke() {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.color_f7f7f7)),
            ) {
                FendaNoComposables.RefreshLayout(
                    onRefresh = { },
                    onLoadMore = {
                        LoadNextPageCoroutine(
                            pageRef,
                            activity,
                            pageSize,
                            albumList
                        )()
                    },
                    pullRefreshState = pullRefreshState,
                    refresh = false,
                    loadMore = albumState.currentUiState().isSuccess?.dataList?.let { it.size > 0 } ?: false,
                ) {
                    // The effect is keyed on the refresh config, so Compose cancels and relaunches
                    // the auto-scroll coroutine whenever config changes. The coroutine runs in the
                    // effect's own scope.
                    LaunchedEffect(pullRefreshState.config) {
                        AutoScrollNextCoroutine(pullRefreshState, listState)(this)
                    }
                    // Indicators are only updated once loading finishes, so during a load the
                    // previous top and bottom states stay on screen.
                    if (!albumState.currentUiState().isLoading) {
                        // Maps the nullable refreshSuccess flag: true becomes SUCCESS, false
                        // becomes ERROR, and null becomes IDLE.
                        pullRefreshState.topState = albumState.currentUiState().refreshSuccess.let {
                            when {
                                it == true -> RefreshState.SUCCESS
                                it == false -> RefreshState.ERROR
                                else -> RefreshState.IDLE
                            }
                        }
                        // Applies the same three-way mapping to loadMoreSuccess, which drives the
                        // footer state independently of the header.
                        pullRefreshState.bottomState = albumState.currentUiState().loadMoreSuccess.let {
                            when {
                                it == true -> RefreshState.SUCCESS
                                it == false -> RefreshState.ERROR
                                else -> RefreshState.IDLE
                            }
                        }
                    }
                    // Providing null disables the overscroll effect for the list below, so edge
                    // drags show no stretch or glow.
                    CompositionLocalProvider(
                        LocalOverscrollConfiguration provides null,
                    ) {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colorResource(R.color.color_f7f7f7)),
                            state = listState,
                            content = PetAlbumListBuilder(
                                albumList,
                                petState,
                                userState,
                                fontFamily,
                                activity,
                                growthAlbumState,
                                publishLauncher
                            ),
                        )
                    }
                    // Shown while pickerVisible is true, which the publish button sets; only
                    // images can be picked.
                    pickerPhotoDialog(
                        visible = pickerVisible,
                        title = "",
                        multipleMode = false,
                        pickerConfig = ActivityResultContracts.PickVisualMedia.ImageOnly,
                        width = 500,
                        height = 500,
                        maxItems = 6,
                    ) {
                        // Marks uploading and hides the picker before the selection is inspected.
                        uploading.value = true
                        pickerVisible.value = false
                        // A null or empty selection stops here, so nothing is launched.
                        it?.takeIf { it.isNotEmpty() }?.let {
                            // URIs that don't map to an existing file are dropped, and the
                            // activity still starts with whatever paths remain, even none.
                            ArrayList<String>().let { cache ->
                                it.forEach { uri ->
                                    UriUtils.uri2File(uri).takeIf { it.exists() }?.let { file ->
                                        cache.add(file.absolutePath)
                                    }
                                }
                                // PublishPictureActivity receives the path list under key_param1
                                // and the pet id under key_param2; its result comes back through
                                // publishLauncher.
                                publishLauncher.launch(
                                    Intent(activity, PublishPictureActivity::class.java)
                                        .putStringArrayListExtra("key_param1", cache)
                                        .putExtra("key_param2", activity.petId)
                                )
                            }
                        }
                    }
                }
                /**
                 *  发布
                 */
                image(
                    modifier = Modifier
                        .padding(bottom = 25.dp)
                        .size(100.dp)
                        .align(Alignment.BottomEnd)
                        .clickableWithIndication {
                            // Setting this flag shows pickerPhotoDialog, whose callback then leads
                            // to PublishPictureActivity.
                            pickerVisible.value = true
                        },
                    container = R.drawable.ic_publish,
                    contentDescription = "",
                )
            }
        }
    }

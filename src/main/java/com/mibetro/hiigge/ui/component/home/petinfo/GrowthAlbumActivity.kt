package com.mibetro.hiigge.ui.component.home.petinfo

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.ext.dpToPxInt
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.network.GrowthAlbum
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import swiperefresh.PullRefreshState

class GrowthAlbumActivity : ComponentActivity() {
    class LoadNextPageCoroutine<T>(
        private val page: Ref.IntRef,
        private val activity: GrowthAlbumActivity,
        private val pageSize: Int,
        private val list: ArrayList<T>
    ) {
        // Moves to the next page and appends its items to the list
        suspend operator fun invoke() {
            // The page counter is shared through Ref.IntRef, so the caller sees the new number. It
            // is advanced before the request, so page 2 becomes 3 and page 3 is what gets asked
            // for.
            page.element = page.element + 1
            activity.viewModel.loadAlbumPage(activity.petId, page.element, pageSize, true, AppendPageResult(list))
        }

    }

    /**
     * This appends in place and never clears, so a repeated page adds duplicates.
     */
    class AppendPageResult<T>(private val list: ArrayList<T>) : (List<T>) -> Unit {
        override operator fun invoke(it: List<T>) {
            this.list.addAll(it)
        }

    }

    class ListAppender<T>(private val list: ArrayList<T>) : (List<T>) -> Unit {
        override operator fun invoke(it: List<T>) {
            this.list.addAll(it)
        }

    }

    class AutoScrollNextCoroutine(
        private val refreshState: PullRefreshState,
        private val listState: LazyListState
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // The scroll is skipped while a refresh runs or while pulling is disabled.
            if (refreshState.config.isEnabled && !refreshState.config.isRefreshing) {
                // This moves one item past the first visible one, so a first visible index of 4
                // animates to 5.
                listState.animateScrollToItem(listState.firstVisibleItemIndex + 1)
            }
        }

    }

    /**
     * Each TabSelectN class binds a fixed tab index to one shared callback.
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
     * This passes index 3, the same as TabSelect3Action.
     */
    class TabSelectAgain3Action(private val action: (Int) -> Unit) : () -> Unit {
        override operator fun invoke() {
            this.action.invoke(3)
        }

    }

    class NoOpSuspendContinuation {
        suspend operator fun invoke() {
        }

    }

    class OpenPreviewAction(
        private val album: GrowthAlbum,
        private val activity: GrowthAlbumActivity,
        private val pet: DBPet,
        private val launcher: ActivityResultLauncher<Intent>
    ) : () -> Unit {
        override operator fun invoke() {
            // URLs keep the order of pictureInfoList, and the preview always opens at index 0.
            val pathArray: ArrayList<String> = arrayListOf() as ArrayList<String>
            for (element in album.pictureInfoList) {
                pathArray.add(element.url)
            }
            // The extra keys below are what PictureSelectorPreviewActivity has to read back.
            // Passing album through putExtra needs GrowthAlbum to be Parcelable or Serializable.
            val intent: Intent = Intent(activity, PictureSelectorPreviewActivity::class.java)
            intent.putExtra("key_param2", false)
            intent.putExtra("key_param3", album)
            intent.putExtra("petAvatarPath", pet.faceImageUrl)
            intent.putStringArrayListExtra("key_param1", pathArray)
            intent.putExtra("pos", 0)
            launcher.launch(intent)
        }

    }

    class HeightUpdater(private val state: MutableState<Int>) : (LayoutCoordinates) -> Unit {
        // Stores the measured height only once, while nothing has been stored yet
        override operator fun invoke(it: LayoutCoordinates) {
            if (state.value == 0) {
                state.value = it.size.height.dpToPxInt()
            }
        }

    }
}

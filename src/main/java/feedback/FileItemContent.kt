/*
 * Renders one attachment cell from the shared list by index: a cropped Glide thumbnail of the
 * file's uri, a close badge that removes that file, and a play badge for videos. While drawing, it
 * also writes the file's fileType from its contentType. ThumbnailFrameTransform is passed to Glide
 * so video URIs load their first frame.
 */
package feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.data.model.FeedBackFile
import com.mibetro.hiigge.data.model.UploadType
import com.mibetro.hiigge.intl.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

internal class FileItemContent(private val list: SnapshotStateList<FeedBackFile>) {

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // index must lie within list's bounds, or this lookup throws.
        val file: FeedBackFile = list[index]
        Box(modifier = Modifier.size(66.dp, 65.dp), contentAlignment = Alignment.TopStart) {
            GlideImage(
                model = file.uri,
                contentDescription = "",
                modifier = Modifier
                    .size(58.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .align(Alignment.BottomStart),
                contentScale = ContentScale.Crop,
                requestBuilderTransform = ThumbnailFrameTransform
            )
            // The action captures the file object rather than its index, so a tap still removes
            // this file even after earlier items shift.
            Image(
                painter = painterResource(id = R.drawable.ic_circle_close),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickableWithIndication(onClick = RemoveFileAction(list, file))
            )
            // Any contentType beginning with "video", such as "video/mp4", counts as video; every
            // other type is marked as an image.
            val isVideo = file.contentType.startsWith("video")
            if (isVideo) {
                Image(
                    painter = painterResource(id = R.drawable.ic_image_player),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 17.dp, top = 24.dp)
                        .align(Alignment.TopStart)
                )
                // fileType is assigned during composition, so only files whose cell has been
                // composed get it set.
                file.fileType = UploadType.VIDEO.value
            } else {
                file.fileType = UploadType.IMAGE.value
            }
        }
    }
}

/*
 * Shows one growth-album entry as a Compose list: the creation date and text come first, then one
 * cropped image per picture. Tapping an image opens the picture preview through an activity-result
 * launcher. An OK result from the preview ends this screen with OK as well. When the launching
 * intent carries an Int under "key_param2", the preview opens at that picture as soon as the
 * screen is created.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.network.GrowthAlbum
import com.mibetro.hiigge.intl.R
import theme.AppTheme

/**
 * One growth-album entry: its date, text and every picture. "key_param1" holds the album;
 * "key_param2" holds either the pet (opened from the card) or the picture tapped on the album
 * page, which then opens at once in the preview. A preview that deleted a picture or set it as the
 * avatar reports RESULT_OK, which this screen passes back so the album page reloads.
 */
class GrowthAlbumDetailActivity : BaseProjectActivity() {

    /**
     * Set in onCreate before any content or preview reads it.
     */
    private lateinit var album: GrowthAlbum
    /**
     * The pet's faceImageUrl, handed on to the preview. It stays null when no pet came with the
     * intent.
     */
    private var petAvatarPath: String? = null
    private lateinit var previewLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        val param1 = RouteNavigator.getParcelableCompat(intent.extras, "key_param1", GrowthAlbum::class.java)
        // Without an album there is nothing to show, so the screen closes before the launcher or
        // the content is set up.
        if (param1 == null) {
            finish()
            return
        }
        album = param1
        petAvatarPath = RouteNavigator.getParcelableCompat(intent.extras, "key_param2", DBPet::class.java)?.faceImageUrl
        // The launcher is registered in onCreate, which comes before the activity starts and
        // before openPreview can run at the end of this method.
        previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The OK result is only passed up. This screen does not refresh its own list but
                // closes.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        setContentView(ComposeView(this).apply {
            setContent {
                AppTheme {
                    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
                        item {
                            Column {
                                Text(
                                    text = CalendarDateUtils.formatTimeMillis(album.createTimeStamp),
                                    color = colorResource(id = R.color.black_85_transparent),
                                    fontSize = 16.sp,
                                    modifier = Modifier.padding(top = 12.dp)
                                )
                                Text(
                                    text = album.momentContent,
                                    color = colorResource(id = R.color.color_3d3d3d),
                                    fontSize = 14.sp,
                                    modifier = Modifier.padding(vertical = 8.dp)
                                )
                            }
                        }
                        // The index passed to openPreview is the picture's position in
                        // pictureInfoList, which matches the url list the preview receives.
                        itemsIndexed(album.pictureInfoList) { index, picture ->
                            image(
                                model = picture.url,
                                modifier = Modifier
                                    .padding(bottom = 8.dp)
                                    .fillMaxWidth()
                                    .height(240.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .clickableWithIndication(onClick = { openPreview(index) }),
                                contentDescription = "",
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
        })

        // The check on savedInstanceState keeps a recreated screen from opening the preview a
        // second time.
        if (savedInstanceState == null && intent.extras?.get("key_param2") is Int) {
            openPreview(intent.getIntExtra("key_param2", 0))
        }
    }

    /** The same extras the album page's preview takes, opened at the given picture. */
    private fun openPreview(position: Int) {
        // The urls are copied into an ArrayList because putStringArrayListExtra needs that type.
        val urls = ArrayList(album.pictureInfoList.map { it.url })
        previewLauncher.launch(Intent(this, PictureSelectorPreviewActivity::class.java).apply {
            putExtra("key_param2", false)
            putExtra("key_param3", album)
            putExtra("petAvatarPath", petAvatarPath)
            putStringArrayListExtra("key_param1", urls)
            putExtra("pos", position)
        })
    }
}

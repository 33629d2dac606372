/*
 * Builds a pet card image in Compose and lets the user share it. SharePetInfoLayout draws the card
 * by placing every text and image at offsets on a fixed 330 by 566 design, scaled to the space it
 * gets. ShareBottomView shows a row of action icons, and each click passes an action code to
 * shareView, asking first for write storage permission below Android Q. shareView turns the given
 * view into a bitmap and crops it with cropShareBitmap to the same 330:566 shape with a colored
 * border. It then hands the bitmap to BitmapHandler, saves it to the album, or writes it to the
 * cache for a system share.
 */
package app.petinfo

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.base.BaseApplication
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.dpToPx
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.rememberWriteStoragePermission
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.network.PictureInfo
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.petinfo.SharePetInfoActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.Utils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import device.scan.BitmapHandler
import ui.dialog.ToastUtil
import java.io.File

/**
 * 分享层
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ShareBottomView(view: ComposeView, sharePetInfoActivity: SharePetInfoActivity) {
    val lazyListState = rememberLazyListState()
    // Index i here pairs with tagList[i], so both lists must keep the same length and order, or a
    // click runs the wrong action or goes out of range.
    val actionIcons = listOf<Int>(
        R.drawable.ic_wechat_share,
        R.drawable.ic_moments_share,
        R.drawable.ic_download,
        R.drawable.ic_more
    )
    // 与 shareView 中的 action 分支对应
    val tagList =
        listOf<Int>(0, 1, 3, 4)
    // Holds the last tapped action code, starting at -1. The permission callback runs after the
    // request returns and reads this value, which is why the click handler sets it before
    // launching the request.
    var actionType  by remember{ mutableStateOf(-1) }
    // Permission state exists only below Android Q (API 29). On newer versions it is null, and a
    // click calls shareView at once. The callback's flag is true only when the permission was
    // granted, so a denial runs nothing.
    val storagePermissionState =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            rememberWriteStoragePermission {
                if (it) {
                    shareView(view, actionType, sharePetInfoActivity)
                }
            }
        } else null
    // The row has one item per icon, four in all.
    LazyRow(state = lazyListState) {
        items(actionIcons.size) { index ->
            val modifier = Modifier.fillMaxWidth()
            // The factory inflates the item layout once per item. Each time update runs, it
            // rebinds the click listener and icon and restarts the slide-in animation from 360 px
            // below. The duration is (index + 1) * 100 ms, so the icons arrive at 100, 200, 300
            // and 400 ms, one after another.
            AndroidView(
                factory =  { context ->
                    val rootView = LayoutInflater.from(context).inflate(R.layout.item_share_image, null)
                    rootView
                },
                update = { rootView ->
                    val ivView = rootView.findViewById<ImageView>(androidx.transition.R.id.image)
                    ivView.setOnClickListener {
                        // Maps the tapped index to a shareView code. Icons 0 and 1 send codes 0
                        // and 1 to BitmapHandler, the download icon sends 3 to save to the album,
                        // and the more icon sends 4 for the system share. Code 2 is never produced
                        // by this row.
                        actionType = tagList[index]
                        // When a permission state exists but is not granted, the request is
                        // launched and the share waits for the callback at 89. Otherwise the share
                        // runs now.
                        if (storagePermissionState != null &&
                            storagePermissionState.status != PermissionStatus.Granted) {
                            storagePermissionState.launchPermissionRequest()
                        } else {
                            shareView(view, actionType, sharePetInfoActivity)
                        }
                    }
                    ivView.setImageDrawable(ContextCompat.getDrawable(ivView.context, actionIcons[index]))
                    val oa: ObjectAnimator = ObjectAnimator.ofFloat(ivView, "translationY", 360.0F, 0.0f)
                    oa.setDuration(((index + 1) * 100).toLong())
                    oa.start()
                },
                modifier = modifier
            )
        }
    }
}

/**
 * Draws the card. Every position and size is written in 330 by 566 design units and passed through
 * toDpValue or toSpValue, so the whole card scales as one. A null pet falls back to the cat
 * artwork, the "not yet" string, female and not sterilized.
 */
@Composable
fun SharePetInfoLayout(pet: DBPet?, list: ArrayList<PictureInfo>?, arrivalDate: String?) {
    // Pads the photo list to four entries in place, changing the caller's ArrayList, because the
    // photo row reads indexes 0 to 3. A size of 1 doubles to 2 and then to 4, a size of 2 doubles
    // to 4, and a size of 3 gets a copy of its first item. Sizes 0 and 4 or more are left
    // unchanged.
    list?.let {
        when (it.size) {
            1 -> {
                it.addAll(it)
                it.addAll(it)
            }
            2 -> {
                it.addAll(it)
            }
            3 -> {
                it.add(it[0])
            }
            else -> {}
        }
    }
    // Age in months comes from the birthday string. It falls back to 0 when the pet or its
    // birthday is null, which later shows as "<1" month.
    val months = pet?.birthdayStr?.let { CalendarDateUtils.monthsFromToday(it) } ?: 0
    BoxWithConstraints(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        val w: Dp
        val h: Dp
        /**
        图片宽高比例为 330 ：566
         */
        val scaleLayout = maxWidth / maxHeight
        // 0.58303887 is 330/566. A wider box is limited by its height: 400x600 dp gives w =
        // 600*330/566 ≈ 349.8 and h = 600. A narrower box is limited by its width: 360x800 gives w
        // = 360 and h ≈ 617.5. In both cases the card fits inside the box.
        if (scaleLayout > 0.58303887f) {
            w = (maxHeight.value * 330 / 566).dp
            h = maxHeight.value.dp
        } else {
            w = maxWidth.value.dp
            h = (maxWidth.value * 566 / 330).dp
        }
        // Dp per design unit. Because w = h*330/566, this equals w/330 as well. For example, h =
        // 600 gives ratio ≈ 1.06, so an offset of 149 units becomes about 158 dp.
        val ratio = h.value / 566.0f
        val baseModifier =
            Modifier.width(w).height(h).cardBackGround(Color.Transparent)
        Box(modifier = baseModifier, contentAlignment = Alignment.TopStart) {
            image(
                modifier = Modifier.width(w).height(h).align(Alignment.Center),
                defaultResId =  if (pet?.isDog == true) R.drawable.ic_dog_work_license else R.drawable.ic_cat_work_license,
                contentScale = ContentScale.FillBounds,
            )
            Text(
                modifier = Modifier.padding(start = 157.5.toDpValue(ratio), top = 140.toDpValue(ratio)),
                text = String.format(LocalContext.current.getString(R.string.pet_no), pet?.displayPetId),
                color = colorResource(R.color.color_261a03),
                fontSize = 9.toSpValue(ratio),
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(R.font.roboto)),
                lineHeight = 11.toSpValue(ratio),
            )

            // The outer 83-unit circle is filled with the primary color. The inner padding of 3.5
            // leaves a 76-unit clipped photo (83 - 2*3.5), so the color shows as a ring around the
            // avatar.
            image(modifier = Modifier.padding(start = 40.5.toDpValue(ratio), top = 219.5.toDpValue(ratio))
                .size(83.toDpValue(ratio))
                .background(color = MaterialTheme.colorScheme.primary, shape = CircleShape)
                .padding(3.5.toDpValue(ratio))
                .size(76.toDpValue(ratio)).clip(CircleShape),
                url = pet?.faceImageUrl,
                defaultResId = if (pet?.isDog == true) R.drawable.ic_dog_avatar else R.drawable.ic_cat_avatar,
                loadingResId = R.drawable.ic_pet_avatar_default,
                errorResId = if (pet?.isDog == true) R.drawable.ic_dog_avatar else R.drawable.ic_cat_avatar,
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            )
            // With no nickname, the "not yet" string is shown in the name slot.
            val nickName = pet?.nickName ?: stringResource(R.string.pet_date_of_arrival_not_yet)
            // A name longer than 7 characters drops to 10/13 size and line height from 13/17. It
            // wraps within a 104-unit width for up to 3 lines.
            Text(
                modifier = Modifier.padding(start = 30.toDpValue(ratio), top = 318.toDpValue(ratio))
                    .width(104.toDpValue(ratio)),
                text = nickName,
                color = colorResource(R.color.black_85_transparent),
                fontSize = if (nickName.length > 7) {10.toSpValue(ratio)} else {13.toSpValue(ratio)},
                fontFamily = FontFamily(Font(R.font.bangbang)),
                textAlign = TextAlign.Center,
                lineHeight = if (nickName.length > 7) {13.toSpValue(ratio)} else {17.toSpValue(ratio)},
                maxLines = 3,
            )

            Text(
                modifier = Modifier.padding(start = 149.toDpValue(ratio), top = 250.toDpValue(ratio)),
                text = arrivalDate ?: stringResource(R.string.pet_date_of_arrival_not_yet),
                color = colorResource(R.color.black_85_transparent),
                fontSize = 13.toSpValue(ratio),
                fontFamily = FontFamily(Font(R.font.bangbang)),
                lineHeight = 17.toSpValue(ratio),
            )

            // Only gender == true picks gg; false and a null pet both pick mm.
            Text(
                modifier = Modifier.padding(start = 149.toDpValue(ratio), top = 288.toDpValue(ratio)),
                text = stringResource(if (pet?.gender == true) R.string.gg else R.string.mm),
                color = colorResource(R.color.black_85_transparent),
                fontSize =  13.toSpValue(ratio),
                fontFamily = FontFamily(Font(R.font.bangbang)),
                lineHeight = 17.toSpValue(ratio),
            )

            // Weight is the raw value followed by the kg unit string, or "not yet" when missing.
            val weight = pet?.weight?.let { "$it${stringResource(R.string.kg)}" } ?: stringResource(R.string.pet_date_of_arrival_not_yet)
            Text(
                modifier = Modifier.padding(start = 149.toDpValue(ratio), top = 326.toDpValue(ratio)),
                text = weight,
                color = colorResource(R.color.black_85_transparent),
                fontSize = 13.toSpValue(ratio),
                fontFamily = FontFamily(Font(R.font.bangbang)),
                lineHeight = 17.toSpValue(ratio),
            )

            // Worked cases: 14 months gives 1 year plus 2 months, and 12 months gives 1 year with
            // no month part. 0 or fewer months gives no year part and "<1" as the month argument,
            // with quantity 0 picking the plural form.
            val yearNum = months / 12
            val monthNum = if (months < 1) "<1" else months % 12
            var age = ""
            if (yearNum > 0) {
                age += pluralStringResource(R.plurals.pet_year, yearNum, yearNum)
            }
            // monthNum is either an Int or the "<1" string. Only an Int 0 skips the month part, so
            // "<1" is always shown.
            if (monthNum != 0) {
                age += pluralStringResource(R.plurals.pet_month, (months % 12), monthNum)
            }

            Text(
                modifier = Modifier.padding(start = 149.toDpValue(ratio), top = 212.toDpValue(ratio)),
                text = age,
                color = colorResource(R.color.black_85_transparent),
                fontSize = 13.toSpValue(ratio),
                fontFamily = FontFamily(Font(R.font.bangbang)),
                lineHeight = 17.toSpValue(ratio),
            )

            Text(
                modifier = Modifier.padding(start = 229.toDpValue(ratio), top = 288.toDpValue(ratio)),
                text = stringResource(
                    if (pet?.sterilization == true) R.string.pet_already_sterilization else R.string.pet_not_sterilization
                ),
                color = colorResource(R.color.black_85_transparent),
                fontSize = 13.toSpValue(ratio),
                fontFamily = FontFamily(Font(R.font.bangbang)),
                lineHeight = 17.toSpValue(ratio),
            )

            Text(
                modifier = Modifier.padding(start = 229.toDpValue(ratio), top = 326.toDpValue(ratio)),
                text = pet?.displayKeepDate ?: stringResource(R.string.pet_date_of_arrival_not_yet),
                color = colorResource(R.color.black_85_transparent),
                fontSize = 13.toSpValue(ratio),
                fontFamily = FontFamily(Font(R.font.bangbang)),
                lineHeight = 17.toSpValue(ratio),
            )
            // Parsed as (size ?: 0) > 0. This relies on the padding at 127 to guarantee indexes 0
            // to 3 exist. Each thumbnail sits at a slightly different offset and tilt to look
            // scattered.
            if (list?.size ?: 0 > 0) {
                image(modifier = Modifier.padding(start = 24.68.toDpValue(ratio), top = 375.78.toDpValue(ratio)).size(60.toDpValue(ratio)).rotate(4.0f),
                    url = list!![0].url,
                    contentDescription = "",
                    contentScale = ContentScale.Crop)

                image(modifier = Modifier.padding(start = 92.49.toDpValue(ratio),top = 375.91.toDpValue(ratio)).size(60.toDpValue(ratio)).rotate(-6.0f),
                    url = list[1].url,
                    contentDescription = "",
                    contentScale = ContentScale.Crop)
                image(modifier = Modifier.padding(start = 172.71.toDpValue(ratio),top = 377.07.toDpValue(ratio)).size(60.toDpValue(ratio)).rotate(4.0f),
                    url = list[2].url,
                    contentDescription = "",
                    contentScale = ContentScale.Crop)
                image(modifier = Modifier.padding(start = 241.71.toDpValue(ratio),top = 376.29.toDpValue(ratio)).size(60.toDpValue(ratio)).rotate(-9f),
                    url = list[3].url,
                    contentDescription = "",
                    contentScale = ContentScale.Crop)
            }
            // The verified badge sits at the top right of the info area, beside the pet number.
            image(modifier = Modifier.padding(start = 228.toDpValue(ratio), top = 140.92.toDpValue(ratio)).size(103.6.toDpValue(ratio)),
                defaultResId = R.drawable.ic_pet_verified,
                contentScale = ContentScale.FillBounds)
            // Four label images sit in a row at 352, just above the photo row that starts near
            // 375.
            image(modifier = Modifier.padding(start = 35.toDpValue(ratio), top = 352.toDpValue(ratio)).width(22.toDpValue(ratio)).height(35.toDpValue(ratio)),
                defaultResId = R.drawable.ic_label_1,
                contentScale = ContentScale.FillBounds)
            image(modifier = Modifier.padding(start = 110.toDpValue(ratio), top = 352.toDpValue(ratio)).width(22.toDpValue(ratio)).height(35.toDpValue(ratio)),
                defaultResId = R.drawable.ic_label_2,
                contentScale = ContentScale.FillBounds)
            image(modifier = Modifier.padding(start = 182.toDpValue(ratio), top = 352.toDpValue(ratio)).width(22.toDpValue(ratio)).height(35.toDpValue(ratio)),
                defaultResId = R.drawable.ic_label_3,
                contentScale = ContentScale.FillBounds)
            image(modifier = Modifier.padding(start = 252.toDpValue(ratio), top = 352.toDpValue(ratio)).width(30.toDpValue(ratio)).height(35.toDpValue(ratio)),
                defaultResId = R.drawable.ic_label_4,
                contentScale = ContentScale.FillBounds)
            // The QR code ends at 305 by 541 design units, inside the 330 by 566 card.
            image(modifier = Modifier.padding(start = 265.toDpValue(ratio), top = 501.toDpValue(ratio)).size(40.toDpValue(ratio)),
                defaultResId = R.drawable.ic_hiigge_app_download_qrcode,
                contentScale = ContentScale.FillBounds)
        }
    }
}

/**
 * Scales a design-unit number to dp: 40.5 at ratio 1.06 gives about 42.9 dp. The sp variant scales
 * text by the same ratio, and the system font-size setting still applies on top.
 */
private fun Number.toDpValue(ratio: Float) = (this.toFloat() * ratio).dp
private fun Number.toSpValue(ratio: Float) = (this.toFloat() * ratio).sp

/**
 * Captures whatever is currently drawn in the passed view, not the layout data. Codes 0 to 2 go to
 * BitmapHandler with the code unchanged. Code 3 saves a JPEG at quality 80 to the album and shows
 * a toast only when the save returns non-null. Code 4 shares a cached file. Any other code, such
 * as the initial -1, does nothing.
 */
fun shareView(
    view: View, action: Int, activity: SharePetInfoActivity
) {
    val bitmap = ConvertUtils.view2Bitmap(view)
    val shareBitmap = cropShareBitmap(bitmap)
    when (action) {
        0, 1, 2 -> {
            BitmapHandler.handleBitmap(activity, shareBitmap, action)
        }

        3 -> {
            if (ImageUtils.save2Album(
                shareBitmap,
                Bitmap.CompressFormat.JPEG,
                80,
                true
            ) != null) ToastUtil.makeToast(
                Utils.getApp(),
                Utils.getApp().getString(R.string.save_success)
            ).show()
        }
        4 -> {
            // The share always uses the same name in the app's cache directory, so each share
            // overwrites the last file. The intent is started without checking the result of the
            // save.
            val shareFile = File(view.context.cacheDir, "share.jpeg")
            ImageUtils.save(
                shareBitmap,
                shareFile,
                Bitmap.CompressFormat.JPEG,
                80,
                true
            )
            view.context.startActivity(IntentUtils.getShareImageIntent(shareFile))
        }
    }
}

/**
 * Crops to the card's 330:566 shape and adds a border. A 1080x2000 bitmap (0.54) keeps its width
 * and cuts its height to (1080*1.7151515).toInt() = 1852 from the top. A 1200x1800 bitmap (0.667)
 * keeps its height, cuts its width to 1049 and starts at left 75, which centers it horizontally.
 * This matches the top-center placement used in SharePetInfoLayout.
 */
fun cropShareBitmap(bitmap: Bitmap): Bitmap {
    val destWidth: Int
    val destHeight: Int
    val left: Int
    if (bitmap.width.toFloat() / bitmap.height > 0.58303887f) {
        //太宽了
        destHeight = bitmap.height
        destWidth = (destHeight * 0.58303887f).toInt()
        left = (bitmap.width - destWidth) / 2

    } else {
        destWidth= bitmap.width
        destHeight = (destWidth * 1.7151515f).toInt()
        left = 0
    }

    val croppedBitmap = ImageUtils.clip(
        bitmap,
        left,
        0,
        destWidth,
        destHeight
    )

    //add padding after cut
    val padding = dpToPx(14.dp.value)
    // The output is the crop plus twice the padding in each dimension. It is filled with
    // share_card_bg_color, and the crop is drawn at (padding, padding), so the border is equal on
    // all four sides.
    val paddedBitmap = Bitmap.createBitmap(croppedBitmap.width + padding.toInt() * 2, croppedBitmap.height + padding.toInt() * 2, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(paddedBitmap)
    canvas.drawColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.share_card_bg_color))
    canvas.drawBitmap(croppedBitmap, padding, padding, null)
    canvas.save()
    canvas.restore()

    return paddedBitmap
}

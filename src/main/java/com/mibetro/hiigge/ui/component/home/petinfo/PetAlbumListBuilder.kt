/*
 * Builds the growth album list as a function that a lazy list calls with its scope. Each call
 * first adds one header item with the pet and user avatars side by side, the number of days
 * together and the moment and photo counts from the album state. It then adds either a single
 * empty-state item or one row per album entry. Row layout is handed to
 * GrowthAlbumActivity.invokeItemLayout, and a row's picture action opens
 * PictureSelectorPreviewActivity through the given launcher. The State objects are passed to
 * GrowthAlbumUiStates inside the item content lambdas, not when the builder is constructed.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.showDefaultAvatar
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.network.GrowthAlbum
import com.mibetro.hiigge.data.network.PetGrowthAlbum
import com.mibetro.hiigge.intl.R

/**
 * Because it implements (LazyListScope) -> Unit, an instance can be passed wherever lazy list
 * content is expected. The list is kept by reference and only read in invoke, so its size when
 * invoke runs decides how many rows are added.
 */
class PetAlbumListBuilder(
    private val list: ArrayList<GrowthAlbum>,
    private val petState: State<DBPet>,
    private val userState: State<DBAccountUserInfo>,
    private val family: FontFamily,
    private val activity: GrowthAlbumActivity,
    private val albumState: State<UiState<PetGrowthAlbum>>,
    private val launcher: ActivityResultLauncher<Intent>,
): (LazyListScope) -> Unit {

    /**
     * Items are added in a fixed order. The header is always lazy index 0, so album entry n sits
     * at lazy index n + 1, while the row callback receives n itself.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            Column( //成长相册头部布局
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The two circles overlap: the 80dp pet avatar spans 0 to 80dp from the start and
                // the 84dp ring spans 68 to 152dp. The user avatar, drawn later in the Box, covers
                // part of the pet avatar.
                Box( //和爱宠一起到处的 布局
                    modifier = Modifier
                        .width(152.dp)
                        .height(84.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    image(  //宠物头像
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(80.dp)
                            .align(Alignment.CenterStart),
                        model = GrowthAlbumUiStates.pet(petState).faceImageUrl,
                        contentScale = ContentScale.Crop,
                        default = GrowthAlbumUiStates.pet(petState).defaultAvatar,
                        defaultImgRes = R.drawable.ic_pet_avatar_default,
                        errorImgRes = GrowthAlbumUiStates.pet(petState).defaultAvatar,
                        contentDescription = ""
                    )

                    // The ring is end-aligned like the user avatar, so its extra 4dp shows only on
                    // the start side, 68 to 72dp. That band separates the two faces, and it also
                    // shows 2dp above and below the avatar.
                    Box( //用户头像外圈边框
                        modifier = Modifier
                            .size(84.dp)
                            .backgroundWithClip(
                                color = colorResource(id = R.color.color_f7f7f7),
                                shape = CircleShape
                            )
                            .align(Alignment.CenterEnd),
                    )

                    // Declared after the ring so it is drawn on top of it. It has no defaultImgRes
                    // or errorImgRes, unlike the pet avatar.
                    image(  //用户头像
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(80.dp)
                            .align(Alignment.CenterEnd),
                        model = GrowthAlbumUiStates.user(userState).faceImageUrl,
                        contentScale = ContentScale.Crop,
                        default = GrowthAlbumUiStates.user(userState).showDefaultAvatar(),
                        contentDescription = ""
                    )

                }
                //陪伴天数: 优先按到家日期计算, 否则按生日, 至少为1
                val year =
                    if(TextUtils.isEmpty(GrowthAlbumUiStates.pet(petState).keepDateStr))
                        // A value of 0 or below is raised to 1, so 0 and -3 both display as 1,
                        // while 42 displays as 42. birthdayStr is only used when keepDateStr is
                        // empty.
                        CalendarDateUtils.daysFromToday(GrowthAlbumUiStates.pet(petState).birthdayStr).coerceAtLeast(1).toString()
                    else
                        CalendarDateUtils.daysFromToday(GrowthAlbumUiStates.pet(petState).keepDateStr).coerceAtLeast(1).toString()
                // The result is three spans in one line: the nickname phrase at 16sp weight 500,
                // the day count at 26sp weight 700 in the primary color and the given font family,
                // then the day label at 16sp.
                val text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.black_85_transparent),
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500)
                        )
                    ) {
                        // The string comes from the activity's resources and is filled by
                        // String.format, so the nickname goes into whatever placeholder
                        // with_pet_live contains.
                        append(String.format(activity.getString(R.string.with_pet_live),GrowthAlbumUiStates.pet(petState).nickName))
                    }

                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 26.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = family
                        )
                    ) {
                        // With keepDateStr empty and a birthday count of 42, this span shows "42",
                        // the only large, bold part of the line.
                        append(year)
                    }

                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.black_85_transparent),
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500)
                        )
                    ) {
                        append(stringResource(id = R.string.day))
                    }
                }
                Text( //陪伴天数
                    modifier = Modifier
                        .padding(start = 30.dp, top = 6.dp, end = 30.dp)
                        .fillMaxWidth(),
                    text = text,
                    textAlign = TextAlign.Center
                )

                // Until the album state is a success, isSuccess is null and both counts fall back
                // to 0. Each count picks the plural form and also fills the format argument. The
                // two strings are joined with nothing between them, so any spacing has to come
                // from the string resources.
                Text( // moments and photos spent together
                    modifier = Modifier
                        .padding(bottom = 32.dp)
                        ,text = "${pluralStringResource(R.plurals.moments_spent_together,GrowthAlbumUiStates.albumState(albumState).isSuccess?.momentCount?:0,GrowthAlbumUiStates.albumState(albumState).isSuccess?.momentCount?:0)}${pluralStringResource(R.plurals.photo_together,GrowthAlbumUiStates.albumState(albumState).isSuccess?.pictureCount?:0,GrowthAlbumUiStates.albumState(albumState).isSuccess?.pictureCount?:0)}",
                    color = colorResource(id = R.color.black_40_transparent),
                    fontSize = 13.sp
                )
            }
        }

        // Only the album rows depend on the list. The header above is added even when the list is
        // empty, followed by one 400dp empty-state item.
        if(list.size == 0) {
            lazyColumn.item(content = {
                EmptyState(
                   modifier =  Modifier
                       .fillMaxWidth()
                       .height(400.dp),content = stringResource(id = R.string.empty_pet_album), normalColor = colorResource(id = R.color.back_to_top_color))
            })
        } else {
            // contentType evaluates list[it] and then returns null, so every row shares the same
            // content type and the list can reuse any row's composition for another.
            lazyColumn.items(
                list.size,
                contentType = {
                    //不区分item类型
                    it -> list[it]; null
                },
                itemContent = {
                    val date = list[it]
                    GrowthAlbumActivity.invokeItemLayout(
                        activity = activity,
                        launcher = launcher,
                        currentPet = GrowthAlbumUiStates.pet(petState),
                        size = list.size,
                        position = it,
                        obj = date,
                        oper = {

                            //开启图片进入浏览页面
                            val arrayList = ArrayList<String>()
                            for (neighbourMomentPicture in date.pictureInfoList) {
                                // Picture URLs are copied in pictureInfoList order, and an entry
                                // with no pictures gives an empty list. The intent then carries
                                // the URLs, the whole entry, the pet avatar URL, a false flag
                                // under key_param2 and the value of it under pos. All extras are
                                // set before launch, so the preview activity receives them
                                // together.
                                arrayList.add(neighbourMomentPicture.url)
                            }
                            val intent = Intent(activity, PictureSelectorPreviewActivity::class.java)
                            intent.putExtra("key_param2", false)
                            intent.putExtra("key_param3", date)
                            intent.putExtra("petAvatarPath", GrowthAlbumUiStates.pet(petState).faceImageUrl)
                            intent.putStringArrayListExtra("key_param1", arrayList)
                            intent.putExtra("pos", it)
                            launcher.launch(intent)
                        }
                    )
                })
        }
    }
}

/*
 * Builds the device home tab in Compose: a title, a device-count subtitle, the user's devices or
 * an empty prompt, then two horizontal rows of ad cards. devicePage is the entry point and reads
 * two UiState objects. It casts their isSuccess payloads into the device list and the ad lists,
 * and hands them to deviceList, deviceIntroduce and drawPetHelp. A null ad list hides its section,
 * and an empty one shows grey skeleton cards instead. Ad clicks report the ad id through
 * onAdClick, while device clicks either open a pet-bind dialog or route to the device's detail
 * page.
 */
package app.devicehome

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.base.ui.widget.compose.LoadingDialog
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.local.DBDevice
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.data.model.Advertisement
import com.mibetro.hiigge.data.model.DeviceHomeAds
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.intl.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import device.ui.PetBindDialog
import theme.textColor
import ui.compose.MoreLabelText
import ui.compose.TabSubTitle
import ui.compose.TabTitleView
import app.ext.showToast

/**
 * Grey placeholder laid out like drawDeviceIntroItem: the same 140 by 110 outer box and 96 dp
 * card. It has a 40 dp circle where the real card shows a 48 dp logo. deviceIntroduce draws three
 * of these when its ad list is empty but non-null.
 */
@Composable
internal fun drawDeviceIntroSkeleton() {
    Box(
        modifier = Modifier
            .padding(horizontal = 6.dp)
            .width(140.dp)
            .height(110.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The 14 dp top padding plus the 96 dp height fill the 110 dp box. The circle drawn later
        // starts at y = 0, so it overlaps the card's top edge by 26 dp and sits on top of it.
        Box(
            modifier = Modifier
                .padding(top = 14.dp)
                .width(140.dp)
                .height(96.dp)
                .cardBackGround(cornerRadius = 14.dp)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            contentAlignment = Alignment.BottomStart
        ) {
            // BottomStart alignment plus the 16 dp bottom padding pin these bars to the card's
            // lower edge, below the overlapping circle.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .backgroundWithClip(
                            colorResource(R.color.color_efefef),
                            RoundedCornerShape(4.dp)
                        )
                )
                // Has no background, so only its 10 dp height matters as the gap between the two
                // bars.
                Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
                Spacer(
                    modifier = Modifier
                        .width(68.dp)
                        .height(16.dp)
                        .backgroundWithClip(
                            colorResource(R.color.color_efefef),
                            RoundedCornerShape(4.dp)
                        )
                )
            }
        }
        //画像
        Spacer(
            modifier = Modifier
                .padding(start = 12.dp)
                .width(40.dp)
                .height(40.dp)
                .backgroundWithClip(
                    colorResource(R.color.color_efefef),
                    CircleShape
                )
        )
    }
}

/**
 * The circular logo overlaps the card's top edge because the Box draws later children on top. The
 * whole 140 by 110 area, logo included, is one click target that reports ad.id.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun drawDeviceIntroItem(
    ad: Advertisement,
    onAdClick: (Long) -> Unit
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 6.dp)
            .width(140.dp)
            .height(110.dp)
            .clickableWithIndication {
                onAdClick(ad.id)
            },
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .padding(top = 14.dp)
                .width(140.dp)
                .height(96.dp)
                .cardBackGround(cornerRadius = 14.dp)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            contentAlignment = Alignment.BottomStart
        ) {
            // With softWrap off, text breaks only at explicit line breaks, so maxLines = 2 only
            // matters when the title contains one. A long single line is cut with an ellipsis.
            Text(
                text = ad.title,
                color = textColor(MaterialTheme.colorScheme),
                fontSize = 15.sp,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2
            )
        }
        //画像
        GlideImage(
            model = ad.logo,
            contentDescription = "",
            modifier = Modifier
                .padding(start = 12.dp)
                .clip(CircleShape)
                .size(48.dp),
            contentScale = ContentScale.Crop
        )

    }
}

/**
 * A null list returns before anything is drawn, so neither the title nor the row appears. An empty
 * list draws three skeleton cards, and otherwise there is one card per ad, in list order.
 */
@Composable
fun deviceIntroduce(ads: List<Advertisement>?, onDeviceAdClicked: (Long) -> Unit) {
    ads ?: return
    val title = stringResource(R.string.device_intro_dispenser_title)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MoreLabelText(title, false)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(10.dp, 2.dp, 10.dp)
        ) {
            if (ads.isEmpty()) {
                items(3) {
                    drawDeviceIntroSkeleton()
                }
            } else {
                items(ads.size) {
                    drawDeviceIntroItem(ads[it], onDeviceAdClicked)
                }
            }
        }
    }
}

/**
 * Each device asks DeviceRegistry for a renderer by its id. A device for which the registry
 * returns null draws nothing, and no click handler is wired for it, through the safe calls below.
 */
@Composable
fun deviceList(
    deviceList: List<DBDevice>,
    devicePetRelations: List<DBPetDeviceRelation>,
    addDevice: () -> Unit
) {
    if (deviceList.isNotEmpty()) {
        Column(
            modifier = Modifier.padding(top = 31.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            deviceList.forEach { device ->
                val showBindPet = remember {
                    mutableStateOf(false)
                }
                PetBindDialog(device.deviceId, showBindPet)
                val deviceComposable = DeviceRegistry.getDeviceById(device.deviceId)
                // Logs the looked-up renderer, including null, on each composition of this loop.
                AppLog.logWarnTagged("first init ", deviceComposable.toString())
                // getDeviceComposable receives the click modifier and the id and returns a
                // nullable composable lambda, which invoke() draws into this Column.
                deviceComposable?.getDeviceComposable(Modifier.clickableWithIndication {
                    // A device is treated as unbound when no relation carries its id. For example,
                    // with relations for "a" and "b", device "c" sets the dialog flag, while
                    // device "a" opens the detail page.
                    if (!devicePetRelations.any { it.deviceId == device.deviceId }) {
                        // 没绑定的需要去绑定页面
                        showBindPet.value = true
                    } else {
                        // The detail page gets the id under the "device_id" key, and the receiving
                        // side must read that same key.
                        val args = Bundle().apply {
                            putString("device_id", device.deviceId)
                        }
                        deviceComposable.routeDetailPage(args = args)
                    }
                }, device.deviceId)?.invoke()
            }
        }
    } else {
        // Reached when the success payload is an empty list; the button calls addDevice.
        EmptyView(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 37.dp)
                .fillMaxWidth()
                .cardBackGround()
                .padding(vertical = 30.dp),
            title = stringResource(R.string.device_home_empty),
            imageRes = R.drawable.ic_empty_device,
            buttonText = stringResource(R.string.add_device),
            onButtonClick = addDevice
        )
    }
}

/**
 * Until deviceState.isSuccess is non-null, the page draws only the loading dialog and runs the
 * error effect. A null ads payload yields null lists that hide both ad sections, so devices can
 * show before ads arrive.
 */
@Composable
fun devicePage(
    adsState: UiState<*>,
    deviceState: UiState<*>,
    devicePetRelations: List<DBPetDeviceRelation>,
    deviceCount: Int,
    onTitleClick: (View) -> Unit,
    addDevice: () -> Unit,
    onAdClick: (Long) -> Unit
) {
    if (deviceState.isSuccess != null) {
        Column(Modifier) {
            TabTitleView(stringResource(R.string.device), onTitleClick)
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    // The subtitle uses deviceCount, not the list size, and is left as an empty
                    // string when the list is empty or deviceCount is -1. For example, two devices
                    // with deviceCount 2 give the formatted subtitle with 2, while deviceCount -1
                    // gives "".
                    TabSubTitle(if (!(deviceState.isSuccess as List<*>?).isNullOrEmpty() && deviceCount != -1) {
                        stringResource(R.string.device_subtitle, deviceCount)
                    } else "")
                }
                // The !! relies on the enclosing null check of isSuccess, and the payload is
                // expected to be a list of DBDevice.
                item {
                    deviceList(
                        deviceState.isSuccess!! as List<DBDevice>,
                        devicePetRelations,
                        addDevice
                    )
                }
                item {
                    // userSkills feeds the intro row and petEncyclopedias feeds the pet help row.
                    // filterNotNull drops null entries, while a null list or payload passes null
                    // and hides that section.
                    deviceIntroduce((adsState.isSuccess as DeviceHomeAds?)?.userSkills?.filterNotNull(), onAdClick)
                }
                item {
                    drawPetHelp((adsState.isSuccess as DeviceHomeAds?)?.petEncyclopedias?.filterNotNull(), onAdClick)
                }
            }
        }
    }
    // A loading flag on either state shows one dialog, drawn alongside any content already on
    // screen.
    if (deviceState.isLoading || adsState.isLoading) {
        LoadingDialog()
    }
    // Keyed on the error value, so the effect reruns only when the error changes. The same error
    // therefore toasts once rather than on each recomposition, and a null error does nothing.
    LaunchedEffect(key1 = deviceState.isError) {
        deviceState.isError?.let { err ->
            showToast(err)
        }
    }
}

@Composable
private fun drawPetHelp(petEncyclopedias: List<Advertisement>?, onAdClick: (Long) -> Unit) {
    // The pet help section shows only outside the international edition and only when the list is
    // non-null.
    if (!AccountUtils.isIntl() && petEncyclopedias != null) {
        // Follows the same empty-versus-null rule as deviceIntroduce, but with two skeletons and
        // wider cards. The 30 dp bottom padding spaces this last item from the end of the list.
        val title = stringResource(R.string.title_ad_flows)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            MoreLabelText(title, false)
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(10.dp, 6.dp, 10.dp)
            ) {
                if (petEncyclopedias.isEmpty()) {
                    items(2) {
                        drawPetHelpItemSkeleton()
                    }
                } else {
                    items(petEncyclopedias.size) {
                        drawPetHelpItem(petEncyclopedias[it], onAdClick)
                    }
                }
            }
        }
    }
}

/**
 * Placeholder for a pet help card: a white 292 by 110 box with 16 dp corners. It holds two grey
 * bars at the top-left, 198 dp and 68 dp wide, with a 9 dp gap between them.
 */
@Composable
internal fun drawPetHelpItemSkeleton() {
    Box(
        modifier = Modifier
            .padding(horizontal = 6.dp)
            .size(292.dp, 110.dp)
            .backgroundWithClip(
                colorResource(com.just.agentweb.R.color.white),
                RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The start and top padding come before the width, so the bar keeps its full 198 dp
            // and is offset inside the card.
            Spacer(
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp)
                    .width(198.dp)
                    .height(17.dp)
                    .backgroundWithClip(
                        colorResource(R.color.color_efefef),
                        RoundedCornerShape(4.dp)
                    )
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(9.dp))
            Spacer(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .width(68.dp)
                    .height(17.dp)
                    .backgroundWithClip(
                        colorResource(R.color.color_efefef),
                        RoundedCornerShape(4.dp)
                    )
            )
        }
    }
}

/**
 * The card is only the ad's logo image, cropped to 292 by 110 with 16 dp corners, and draws no
 * title text. A click reports ad.id, as the intro cards do.
 */
@Composable
private fun drawPetHelpItem(ad: Advertisement, onAdClick: (Long) -> Unit) {
    image(
        modifier = Modifier
            .padding(horizontal = 6.dp)
            .size(292.dp, 110.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickableWithIndication {
                onAdClick(ad.id)
            },
        imageUrl = ad.logo,
        contentScale = ContentScale.Crop
    )
}

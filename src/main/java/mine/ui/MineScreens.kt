/*
 * Builds the profile tab screen in Jetpack Compose: a header with a title, the user ID and an
 * avatar, a card with a horizontal list of pets plus an add tile, and a three-row settings list.
 * MinePage stacks UserInfo, PetInfo and MineSettings in that order. All data arrives through
 * parameters, so the only state kept here is the pet list's scroll position and two remembered
 * layout values. Pet and add taps go back to the caller through callbacks, while the avatar and
 * settings rows navigate directly by RouteNavigator path. Badges appear only when the caller's
 * flags are true.
 */
package mine.ui

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ext.showToast
import com.mibetro.hiigge.base.ext.Badge
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ext.simpleScrollbar
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.showDefaultAvatar
import com.mibetro.hiigge.intl.R
import theme.subTitleColor

@Composable
fun MinePage(
    userInfo: DBAccountUserInfo?,
    petState: List<DBPet>,
    notifyBadge: Boolean,
    settingsBadge: Boolean,
    addPetClick: () -> Unit,
    petItemClick: (DBPet) -> Unit
) {
    // The column has no scroll modifier, so header, pet card and settings must fit in the
    // available height.
    Column(
        Modifier
            .fillMaxHeight()
            .background(MaterialTheme.colorScheme.background)
            .padding(
                horizontal = 16.dp
            )
    ) {
        UserInfo(userInfo)
        PetInfo(petState, addPetClick, petItemClick)
        Spacer(Modifier.height(12.dp))
        MineSettings(notifyBadge, settingsBadge)
    }
}

@Composable
fun MineTitle(title: String, subTitle: String, trailing: (@Composable () -> Unit)? = null) {
    // Text takes whatever width is left via weight(1f), and the trailing slot sits in a fixed 54dp
    // box at the top right.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(
                top = 26.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(modifier = Modifier
            .padding(horizontal = 10.dp)
            .weight(1f)
        ) {
            Text(
                text = title,
                color = Color.Black,
                fontSize = 26.sp,
                fontWeight = FontWeight(600),
            )
            Spacer(modifier = Modifier.height(5.dp))
            // The fixed 57dp height keeps the header the same height however long or short the
            // subtitle is.
            Text(
                text = subTitle ,
                modifier = Modifier.height(57.dp).fillMaxWidth(),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.subTitleColor
            )
        }
        // The box reserves 54dp even when trailing is null, so titles without a trailing slot line
        // up with those that have one.
        Box(
            modifier = Modifier
                .padding(
                    top = 7.dp,
                    end = 10.dp
                )
                .size(54.dp),
            contentAlignment = Alignment.TopStart
        ) {
            trailing?.invoke()
        }

    }
}

@Composable
private fun UserInfo(info: DBAccountUserInfo?) {
    // If info is null, the string template writes the literal text null after ID instead of
    // failing.
    MineTitle(
        title = stringResource(id = R.string.main_tab_me_name) ,
        subTitle = "ID ${info?.userID}"
    ) {
        // Clip, white background, 2dp padding, then a second clip draw a white ring around the
        // round picture. The click area is the inner circle, because clickable comes after the
        // padding. showDefaultAvatar is called on the nullable info, so it also picks a
        // placeholder when there is no user.
        image(
            modifier = Modifier
                .size(58.dp)
                .clip(RoundedCornerShape(29.dp))
                .background(Color.White)
                .padding(2.dp)
                .clip(RoundedCornerShape(27.dp))
                .clickableWithIndication {
                    RouteNavigator.navigateToCommonBase(path = "/app_second/edit/user")
                },
            url = info?.faceImageUrl,
            placeholderRes = info.showDefaultAvatar(),
            contentDescription = stringResource(id = R.string.app_profile_avatar)
        )
    }
}

/**
 * Shows the pet list in a 150dp card. When the estimated row width exceeds the screen, it pins an
 * overlay holding a second add tile at the right edge.
 */
@Composable
fun PetInfo(
    petState: List<DBPet>,
    addPetClick: () -> Unit,
    petItemClick: (DBPet) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .cardBackGround(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.my_pet),
            modifier = Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 16.dp),
            style = MaterialTheme.typography.titleSmall
        )
        // This is the width of the whole screen in dp, not of the card, so both values below are
        // estimates against the screen.
        val screenWidthDp = LocalConfiguration.current.screenWidthDp

        // Scrolling is only enabled when the pet items no longer fit on the screen
        val loadOverSize =
            remember(petState.size) {
                (petState.size * 69 + 96) > screenWidthDp
            }

        // Horizontal inset of the scrollbar track
        val paddingDp =
            remember(petState.size) {
                // Example on a 360dp screen: (360 - 82) / 2 = 139dp of inset on each side, leaving
                // a short centred track. Integer division drops any half dp. Like loadOverSize,
                // this is recalculated only when the pet count changes, not when screenWidthDp
                // changes.
                val paddingTotalWidth = screenWidthDp - 82
                paddingTotalWidth / 2
            }

        // The same state goes to the list and to simpleScrollbar, so the thumb follows the list's
        // scroll position.
        val state = rememberLazyListState()
        Box {
            // Scrolling follows loadOverSize. For example, on a 360dp screen, 4 pets give 4 * 69 +
            // 96 = 372 > 360, so dragging is enabled, while 3 pets give 303 and the row stays
            // fixed. The scrollbar modifier is applied either way.
            LazyRow(modifier = Modifier
                .height(94.dp)
                .fillMaxWidth()
                .simpleScrollbar(
                    state = state,
                    width = 4.dp,
                    thumbColor = colorResource(id = R.color.text_color_222),
                    orientation = Orientation.Horizontal,
                    padding = PaddingValues(
                        start = paddingDp.dp,
                        end = paddingDp.dp,
                        bottom = 10.dp
                    ),
                    trackColor = Color(0x1A222222)
                ),
                state = state,
                contentPadding = PaddingValues(
                    horizontal = 8.dp
                ),
                userScrollEnabled = loadOverSize
            ) {
                // Dogs get the dog placeholder and every other pet the cat one. A null nickname
                // shows an empty label.
                items(petState.size) { index ->
                    val pet = petState[index]
                    val nickName = pet.nickName
                    val faceImageUrl = pet.faceImageUrl
                    MinePetItem(modifier = Modifier
                        .padding(PaddingValues(horizontal = 2.5.dp))
                        .width(64.dp),
                        model = faceImageUrl,
                        placeholder = if (pet.isDog()) R.drawable.ic_dog_avatar else R.drawable.ic_cat_avatar,
                        name = nickName ?: "",
                        onClick = { petItemClick(pet) }
                    )
                }
                // The add tile is always the last item. With fewer than 20 pets it calls
                // addPetClick. At 20 or more it only shows the over-limit toast.
                item {
                    MinePetItem(modifier = Modifier
                        .padding(PaddingValues(horizontal = 2.5.dp))
                        .width(64.dp),
                        placeholder = R.drawable.ic_mine_pet_add,
                        name = stringResource(id = R.string.add),
                        onClick = {
                            if (petState.size < 20) addPetClick()
                            else
                                showToast(R.string.add_pet_overmax)
                        }
                    )
                }
            }
            // When the row overflows, this 84dp overlay covers the right end of the list. Its add
            // tile stays visible while the pets scroll underneath, and it applies the same 20-pet
            // limit as the in-list tile.
            if (loadOverSize) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .width(84.dp)
                        .height(94.dp)

                ) {
                    // The start padding leaves the first 12dp of the overlay without the
                    // surfaceVariant fill.
                    Spacer(modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 12.dp)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                    )
                    // Box draws children in order, so this image sits above the fill and below the
                    // add tile.
                    image(
                        placeholderRes = R.drawable.fg_mine_pet_list
                    )
                    MinePetItem(
                        modifier = Modifier
                            .padding(end = 18.dp)
                            .width(48.dp)
                            .align(Alignment.TopEnd),
                        placeholder = R.drawable.ic_mine_pet_add,
                        name = stringResource(id = R.string.add),
                        onClick = {
                            if (petState.size < 20) addPetClick()
                            else
                                showToast(R.string.add_pet_overmax)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows one tile: a 48dp round image over a single-line label that ends in an ellipsis when too
 * long. The whole column is the click target. Callers set the tile width through modifier, and
 * model goes to image as its url; the add tiles leave it null and rely on placeholder.
 */
@Composable
private fun MinePetItem(
    modifier: Modifier,
    model: Any? = null,
    placeholder: Int? = null,
    name: String,
    onClick: () -> Unit,
) {
    Column(modifier = modifier
        .clickableWithIndication(true, false, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        image(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(24.dp)),
            url = model,
            placeholderRes = placeholder
        )
        Spacer(Modifier.height(4.dp))
        Text(text = name,
            modifier = Modifier.width(78.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Draws three rows in a fixed order: notifications, help and settings. The first row passes
 * radiusType top with a 27dp top inset, and the last passes bottom with a 27dp bottom inset, which
 * gives the list's outer edges more space than the inner ones.
 */
@Composable
fun MineSettings(showNotifyBadge: Boolean, showSettingsBadge: Boolean) {
    val notifyNotice = stringResource(id = R.string.app_notification_center)
    ListItem(leadingIconRes = R.drawable.ic_notify_list,
        title = notifyNotice,
        style = listItemStyle(
            borderWidth = 20.dp,
            radiusType = "top",
            itemPaddingValues = PaddingValues(start = 16.dp, top = 27.dp, end = 16.dp, bottom = 19.dp)
        ),
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The badge shows only when the flag is true. The spacer after it is always drawn,
                // so the arrow keeps a 7dp gap either way.
                if (showNotifyBadge) {
                    Badge(
                        color = MaterialTheme.colorScheme.onError,
                        size = 8.dp
                    )
                }
                Spacer(modifier = Modifier.width(7.dp))
                image(
                    placeholderRes = R.drawable.base_ic_list_arrow,
                )
            }
        }
    ) {
        // The trailing lambda is the row's tap action.
        RouteNavigator.navigateToCommonBase(path = "/app_second/message")
    }
    val feedBack = stringResource(id = R.string.app_profile_help)
    ListItem(leadingIconRes = R.drawable.ic_feedback,
        title = feedBack,
        trailingIconRes = R.drawable.base_ic_list_arrow
    ) {
        RouteNavigator.navigateToCommonBase(path = "/app/feedback")
    }
    val setting = stringResource(id = R.string.common_setting)
    ListItem(leadingIconRes = R.drawable.ic_app_setting,
        title = setting,
        style = listItemStyle(
            borderWidth = 20.dp,
            radiusType = "bottom",
            itemPaddingValues = PaddingValues(start = 16.dp, top = 19.dp, end = 16.dp, bottom = 27.dp)
        ),
        trailingIconRes = R.drawable.base_ic_list_arrow,
        content = {
            Row {
                // Follows the same badge rule as the notification row, but driven by
                // showSettingsBadge.
                if (showSettingsBadge) {
                    Badge(
                        color = MaterialTheme.colorScheme.onError,
                        size = 8.dp
                    )
                }
                Spacer(modifier = Modifier.width(7.dp))
                image(
                    placeholderRes = R.drawable.base_ic_list_arrow,
                )
            }
        }
    ) {
        // The badge flag as it stood at tap time is passed to the settings screen under
        // key_param1.
        RouteNavigator.navigateToCommonBase(path = "/app_second/app/setting", bundle = Bundle().apply {
            putBoolean("key_param1", showSettingsBadge)
        })
    }
}

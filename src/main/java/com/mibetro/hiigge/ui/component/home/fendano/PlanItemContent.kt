/*
 * Draws one card of the plan list for a given index. The constructor holds the plan list, the item
 * count `i`, the shared list `UiState` and the owning activity, and `invoke` reads all of them
 * during composition. When the list moves from an unfinished plan to a finished one, `invoke` adds
 * a divider. It then draws a clickable card with the plan icon, the name, an optional
 * encouragement line and a trailing status. That status is a finished icon, a "go finished" or
 * overdue pill, or the activity's formatted date. `invoke` must run inside composition, since it
 * calls composables and resource lookups.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.intl.R
import composables.NotificationIndicator
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * `i` is used only to spot the last row (`index == i - 1`). `activity` supplies the view model,
 * strings and the date formatting used in the trailing area.
 */
class PlanItemContent(
    val plans: List<FendaNo>?,
    val i: Int,
    val uiState: State<UiState<Any>>,
    val activity: FendaNoListActivity
) {
    /**
     * `index` must be a valid position in `plans`, because every lookup goes through
     * `plans?.get(index)`. Only a null `plans` turns those lookups into null fallbacks.
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Starting at 1 keeps `index - 1` in range for the previous-plan check below.
        if (index > 0) {
            // Divider between the unfinished plans and the first finished one
            if (TextUtils.isEmpty(plans?.get(index - 1)?.completeDate) && !TextUtils.isEmpty(
                    plans?.get(
                        index
                    )?.completeDate
                )
            ) {
                // The divider is drawn wherever an unfinished plan is directly followed by a
                // finished one. It therefore shows once only if the list already puts all
                // unfinished plans before the finished ones.
                Spacer(modifier = Modifier.height(8.dp))
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(.5.dp)
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.btn_secondary_on_surface))
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
        // Padding comes before the click handler and the card background. This keeps the 16dp side
        // margins and the 12dp bottom gap outside both the tap area and the white rounded card.
        Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = (16.dp),
                        top = (0.dp),
                        end = (16.dp),
                    )
                    .padding(bottom = 12.dp)
                    .clickableWithIndication(showIndication = false, onClick = PlanOpener(plans, index, activity))
                    .cardBackGround(colorResource(id = R.color.white), 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null `iconUrl` is passed through as is, with the default pet avatar given as the
            // placeholder resource. The image is clipped to a 40dp circle.
            image(
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp, bottom = 20.dp)
                    .clip(CircleShape)
                    .size(40.dp),
                url = plans?.get(index)?.iconUrl,
                placeholderRes = R.drawable.ic_pet_avatar_default,
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
            // This is the only weighted child of the row, so it takes whatever width the avatar
            // and the trailing status leave.
            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .weight(3f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The name is followed by a space and, only for unfinished plans whose
                // `notificationIsOpen()` is true, an inline slot. The id `"imageId"` must match
                // the key in `inlineContentMap`.
                val planName = buildAnnotatedString {
                    append(plans?.get(index)?.planName ?: "")
                    append(" ")
                    if (TextUtils.isEmpty(plans?.get(index)?.completeDate)) {
                        plans?.get(index)?.takeIf {
                            it.notificationIsOpen()
                        }?.let {
                            appendInlineContent(id = "imageId")
                        }
                    }
                }
                // Each `"imageId"` slot is a 15sp square, vertically centred on the text and
                // filled by the notification indicator. When the name has no slot, the map goes
                // unused.
                val inlineContentMap = mapOf(
                    "imageId" to
                            InlineTextContent(
                                placeholder = Placeholder(
                                    width = 15.sp,
                                    height = 15.sp,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                                ),
                                children = NotificationIndicator.content()
                            ),
                )
                // With two lines and ellipsis, a long name can push the inline indicator past the
                // cut-off.
                Text(
                    text = planName,
                    color = colorResource(R.color.black_85_transparent),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    inlineContent = inlineContentMap
                )
                // A null or empty encouragement draws nothing, so that row takes no space.
                if (!TextUtils.isEmpty(plans?.get(index)?.encouragement)) {
                    Text(
                        text = plans?.get(index)?.encouragement ?: "",
                        modifier = Modifier
                            .padding(top = 4.dp),
                        color = colorResource(id = R.color.black_40_transparent),
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // This branch reads the view model's current flow value, not `plans`. When that list
            // is null or empty, the activity's formatted date is shown instead of any status.
            if (!(activity.viewModel.fendaNoFlow.value.isSuccess as List<*>?).isNullOrEmpty()) {
                // A non-empty `completeDate` marks the plan as finished, and the button is
                // replaced by a finished icon.
                if (!TextUtils.isEmpty(plans?.get(index)?.completeDate)) {
                    image(
                        modifier = Modifier.size(36.dp),
                        resId = R.drawable.ic_pet_plan_finished,
                        contentDescription = ""
                    )
                } else {
                    // The default label is "go finished". Plans where `isRecommendPLan()` is true
                    // get the recommend text and background colours; all others, including a null
                    // plan, get the device colours.
                    val matchMsg = stringResource(id = R.string.go_finished)
                    val  textColor = colorResource(
                        id =
                        if (plans?.get(index)?.isRecommendPLan() == true) {
                            R.color.recommend_plan_button_text_color
                        } else {
                            R.color.device_plan_button_text_color
                        }
                    )
                    val bgColor = colorResource(
                        id =
                        if (plans?.get(index)?.isRecommendPLan() == true) {
                            R.color.recommend_plan_button_color
                        } else {
                            R.color.device_plan_button_color
                        }
                    )
                    // These start as the defaults and are overwritten only in the overdue case
                    // below.
                    var text = matchMsg
                    var textColor1 = textColor
                    var bgColor1 = bgColor
                    // `startDate` must be in `yyyy-MM-dd` form. Joda's `LocalDate.parse` throws on
                    // any other form, while an empty or null date skips the check.
                    val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
                    if (!TextUtils.isEmpty(plans?.get(index)?.startDate)) {
                    val startDate = LocalDate.parse(plans?.get(index)?.startDate, formatter)
                    val endDate = LocalDate.now()
                    // Only a positive day count switches to the delay colours and formats the
                    // count into `delay_such_day`. Zero or a negative count keeps the default
                    // label and colours.
                    val diffDays = CalendarDateUtils.daysBetween(startDate, endDate)
                    // Overdue plans show how many days they are late
                    if (diffDays > 0) {
                        bgColor1 = colorResource(id = R.color.plan_button_delay_color)
                        textColor1 =
                            colorResource(id = R.color.plan_button_delay_text_color)
                        text = String.format(activity.getString(R.string.delay_such_day), diffDays)
                    }
                    }


                    // The height is 30dp with a 15dp corner radius, so both ends are fully round.
                    // The width wraps the text plus 12dp of padding on each side.
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(30.dp)
                            .cardBackGround(bgColor1, 15.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = text,
                            modifier = Modifier.padding(horizontal = 12.dp),
                            color = textColor1,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            } else {
                Text(
                    text = activity.formatSelectedDate(),
                    color = colorResource(id = R.color.black_40_transparent),
                    fontSize = 12.sp,
                )
            }
            // This keeps a 16dp gap between the trailing status and the card's right edge.
            Spacer(modifier = Modifier.width(16.dp))
        }
        // Extra bottom space is added under the last row only when `uiState` reports there is no
        // more data to load.
        if (index == i - 1 && uiState.value.isNoMoreData) {
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}

/*
 * Builds a Compose form for entering pet details: a circular avatar picker, a nickname field and a
 * birthday picker inside a white rounded card, with a five-segment step indicator and a next
 * button along the bottom. The caller owns the name and birthday as MutableState objects and
 * passes them down. The child composables write into them, and petInfoLayout reads them on each
 * recomposition to set the next button's opacity. The picked avatar is not held by the caller:
 * petAvatar keeps the Uri in its own state and passes it out through the uploadAvatar callback.
 * Each child remembers its own flag for whether its dialog is shown.
 */
package app.pet.gender

import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.pickerPhotoDialog
import com.mibetro.hiigge.base.ui.widget.compose.wheelDatePickDialog
import com.mibetro.hiigge.intl.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Shows a tappable grey box that opens a wheel date dialog and stores the chosen day in birthday
 * as an ISO local date string; for example, picking 5 March 2021 stores "2021-03-05".
 */
@Composable
fun choosePetBirthday(birthday: MutableState<String>) {

    // Tapping the box sets this to true, and the same state object is handed to
    // wheelDatePickDialog as its visibility flag.
    val show = remember { mutableStateOf(false) }
    // Starts at the current time on first composition and is remembered, so after a pick the
    // dialog opens on the last chosen date instead of today.
    val nowDate = remember { mutableStateOf(ZonedDateTime.now()) }

    // An empty birthday string counts as unselected and shows the placeholder resource in smaller,
    // lighter and paler text; any other string is shown exactly as stored.
    val selected = hasText(birthday)
    val showText = if (selected) birthday.value else stringResource(id = R.string.pet_birthday)
    val fontSize = if (selected) {
        15.sp
    } else {
        14.sp
    }
    val fontWeight = FontWeight(if (selected) 600 else 500)
    val textColor = colorResource(
        id = if (selected) {
            R.color.black_85_transparent
        } else {
            R.color.black_20_transparent
        }
    )

    Box(
        modifier = Modifier
            .padding(start = 30.dp, end = 30.dp)
            .backgroundWithClip(
                color = colorResource(id = R.color.color_f7f7f7),
                shape = RoundedCornerShape(12.dp)
            )
            .fillMaxWidth()
            .height(54.dp)
            .clickable { show.value = true }
    ) {
        Text(
            text = showText,
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight
        )
    }

    wheelDatePickDialog(
        show = show,
        nowDate = nowDate.value,
        title = stringResource(id = R.string.pet_plan_start_time)
    ) { it: LocalDate ->
        nowDate.value =
            ZonedDateTime.of(it, LocalTime.MIN, ZoneId.systemDefault())
        // The picked date becomes midnight in the system zone, then ISO_LOCAL_DATE formatting
        // drops the time and zone, so only year-month-day reaches birthday.
        birthday.value =
            nowDate.value.format(DateTimeFormatter.ISO_LOCAL_DATE)
    }

}

/**
 * Shows an 88dp circular avatar with a camera badge. Tapping it opens an image-only photo picker
 * with cropping. The first returned Uri both replaces the shown image and is passed to
 * uploadAvatar.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun petAvatar(uploadAvatar: (Uri) -> Unit, petType: Int) {
    val show = remember { mutableStateOf(false) }
    // Uri.EMPTY marks "no photo yet"; its string form is empty, which the TextUtils check below
    // uses to fall back to a default drawable.
    val avatarUri = remember { mutableStateOf(Uri.EMPTY) }
    val chooseAvatar = remember { mutableStateOf(false) }
    Box(modifier = Modifier.padding(top = 38.dp)) {
        // Falls back to a default avatar for the pet type until a photo is picked
        GlideImage(
            model = if (TextUtils.isEmpty(avatarUri.value.toString())) {
                // A petType of 1 selects the dog drawable; any other value, including 0 or an
                // unknown type, gets the cat drawable.
                if (petType == 1) R.drawable.ic_dog_avatar else R.drawable.ic_cat_avatar
            } else avatarUri.value,
            contentDescription = "",
            modifier = Modifier
                .clip(CircleShape)
                .size(88.dp)
                .clickable {
                    show.value = true
                },
            contentScale = ContentScale.Crop
        )
        // The outer Box is sized by the 88dp avatar, so aligning the 30dp camera icon to BottomEnd
        // makes it overlap the avatar's lower right edge.
        Box(Modifier.align(Alignment.BottomEnd)) {
            Image(
                modifier = Modifier.size(30.dp),
                painter = painterResource(id = R.drawable.ic_user_camera),
                contentDescription = ""
            )
        }

    }
    pickerPhotoDialog(
        show = show,
        title = stringResource(id = R.string.app_profile_set_avatar),
        crop = true,
        selectMode = ActivityResultContracts.PickVisualMedia.ImageOnly
    ) { photos ->
        chooseAvatar.value = true
        // The dialog is hidden before the result is handled; if photos is null or empty, the shown
        // avatar stays as it was and uploadAvatar is not called.
        show.value = false
        // Only the first photo in the list is used, even if more are returned.
        photos?.getOrNull(0)?.let {
            avatarUri.value = it
            uploadAvatar(it)
        }
    }
}

/**
 * Compares against the empty string directly, so whitespace-only text still counts as filled.
 */
private fun hasText(text: MutableState<String>) = "" != text.value

/**
 * Stacks a title and a weighted card holding the avatar, name and birthday inputs, with a bottom
 * bar overlaid in the same Box. Tapping the next button calls next without checking the fields;
 * only the button's alpha reflects whether they are filled.
 */
@Composable
fun petInfoLayout(
    petType: Int,
    input: MutableState<String>,
    birthday: MutableState<String>,
    uploadAvatar: (Uri) -> Unit,
    next: () -> Unit
) {
    // Screen width in dp scales the indicator and the button. On a 360dp-wide screen, each segment
    // is 25.2 by 7.2dp and the next button is 90 by 50.4dp.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Scaffold(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = stringResource(id = R.string.pet_info),
                    modifier = Modifier.padding(
                        start = 30.dp,
                        top = 23.dp
                    ),
                    color = colorResource(id = R.color.black_85_transparent),
                    fontSize = 30.sp,
                    fontWeight = FontWeight(600)
                )
                // weight(1f) gives the card the height left below the title. The 164dp bottom
                // padding keeps it above the bottom bar, which is 54dp tall and sits 60dp from the
                // bottom, a 114dp span.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 64.dp,
                            end = 20.dp,
                            bottom = 164.dp
                        )
                        .fillMaxWidth()
                        .weight(1f)
                        .backgroundWithClip(
                            color = Color.White,
                            shape = RoundedCornerShape(30.dp)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The call order sets the vertical order inside the card: avatar, then name,
                    // then birthday.
                    petAvatar(uploadAvatar, petType)
                    petNameInput(input)
                    choosePetBirthday(birthday)

                }
            }
            // This bar is a sibling of the main Column inside the outer Box, so it is drawn over
            // the screen bottom rather than laid out after the card.
            Box(
                Modifier
                    .padding(start = 30.dp, end = 30.dp, bottom = 60.dp)
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
            ) {
                Row(Modifier.height(54.dp)) {
                    Row(modifier = Modifier.align(Alignment.CenterVertically)) {
                        // Step indicator: the first four steps are highlighted
                        repeat(5) { index ->
                            Row {
                                // Every segment, the last included, is followed by a 10dp spacer.
                                // Five segments therefore take five widths plus 50dp, which is
                                // 176dp on a 360dp screen.
                                Box(
                                    modifier = Modifier
                                        .width((screenWidthDp * 0.07).dp)
                                        .height((screenWidthDp * 0.02).dp)
                                        .backgroundWithClip(
                                            color = if (index <= 3) MaterialTheme.colorScheme.primary else colorResource(
                                                id = R.color.color_aea9a0
                                            ).copy(alpha = 0.2f),
                                            shape = RoundedCornerShape(16.dp)
                                        )
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                            }

                        }


                    }
                }
                // The button is aligned CenterEnd and so shares the bottom bar with the left-hand
                // indicator. Its background is fully opaque only when both name and birthday are
                // non-empty; with a name but no birthday, its alpha is 0.4.
                Box(
                    modifier = Modifier
                        .width((screenWidthDp * 0.25).dp)
                        .height((screenWidthDp * 0.14).dp)
                        .align(Alignment.CenterEnd)
                        .backgroundWithClip(
                            color = colorResource(id = R.color.color_211714).copy(
                                alpha = if (input.value != "" && birthday.value != "") {
                                    1f
                                } else {
                                    0.4f
                                }
                            ),
                            shape = RoundedCornerShape(30.dp)
                        )
                        .clickableWithIndication { next() }
                ) {
                    // The arrow's own alpha depends only on the name. With a name but no birthday,
                    // a fully opaque arrow sits on a 0.4-alpha background.
                    Image(
                        alpha = if (input.value == "") 0.7f else 1f,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(20.dp),
                        painter = painterResource(id = R.drawable.ic_next),
                        contentDescription = ""
                    )
                }
            }

        }
    }
}

/**
 * Draws a 54dp grey rounded pill and centres a transparent, borderless 64dp OutlinedTextField over
 * it inside a 94dp Box, so the text appears centred on the pill. The Done key clears focus and
 * hides the soft keyboard.
 */
@Composable
fun petNameInput(input: MutableState<String>) {

    // Tracks focus so the placeholder hint disappears as soon as the field is focused, even before
    // anything is typed.
    var isFocused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val localSoftwareKeyboardController = LocalSoftwareKeyboardController.current

    Box(modifier = Modifier
        .padding(start = 30.dp, top = 15.dp, end = 30.dp)
        .height(94.dp)) {
        Box(
            modifier = Modifier
                .backgroundWithClip(
                    color = colorResource(id = R.color.color_f7f7f7),
                    shape = RoundedCornerShape(12.dp)
                )
                .fillMaxWidth()
                .height(54.dp)
                .align(Alignment.Center)
        )
        // An edit that would go past 12 characters keeps the whole previous value instead of
        // truncating, so pasting 15 characters into an empty field leaves it empty. Length counts
        // UTF-16 units, so some emoji use two of the twelve.
        OutlinedTextField(value = input.value,
            onValueChange = {
                // Nickname is limited to 12 characters; longer input is ignored
                input.value = if (it.length > 12) input.value else it
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { isFocused = it.hasFocus }
                .focusable()
                .height(64.dp)
                .align(Alignment.Center),
            textStyle = LocalTextStyle.current.copy(
                color = colorResource(id = R.color.black_85_transparent),
                fontSize = 15.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center
            ),
            placeholder = {
                Text(
                    text = if (isFocused) "" else stringResource(id = R.string.pet_nickname),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.black_20_transparent),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
                localSoftwareKeyboardController?.hide()
            }),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}

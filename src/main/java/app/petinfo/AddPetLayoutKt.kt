/*
 * Builds the Compose form for adding or editing a pet, plus the dialogs that feed it. AddPetLayout
 * draws one row per field from the given DBPet. Most rows only raise a MutableState flag or call a
 * callback that the caller owns, and it draws the photo and name dialogs itself. Choices go into
 * AddPetViewModel through setName, uploadAvatar, setBirthday, setGotHome and updatePetFlags, and
 * come back as a new pet value on recomposition. The gender label is read from the view model's
 * petFlow rather than the pet parameter, and dates travel as ISO local date strings converted by
 * parseDate.
 */
package app.petinfo

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ext.showToast
import app.util.CryptoUtils.getFileMD5
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.PetConfigs
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ui.widget.compose.EditDialog
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.ui.widget.compose.pickerPhotoDialog
import com.mibetro.hiigge.base.ui.widget.compose.secondaryButton
import com.mibetro.hiigge.base.ui.widget.compose.singleChooseListDialog
import com.mibetro.hiigge.base.ui.widget.compose.wheelDatePickDialog
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.petinfo.AddPetViewModel
import com.blankj.utilcode.util.UriUtils
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Draws the rows top to bottom: avatar, name, breed, gender, birth date, weight and arrival date,
 * followed by the photo picker and name dialogs it owns. In edit mode it adds cancel and confirm
 * buttons pinned to the bottom of the Box; when adding, it shows no buttons at all.
 */
@Composable
fun AddPetLayout(
    addPetViewModel: AddPetViewModel,
    pet: DBPet?,
    petConfigState: UiState<List<PetConfigs.Animal>>,
    isEdit: Boolean,
    showChoosePetTypeDialog: MutableState<Boolean>,
    showChooseGenderDialog: MutableState<Boolean>,
    showChooseDateDialog: MutableState<Boolean>,
    chooseDateTypeState: MutableState<Int>,
    returnMd5: MutableState<String>,
    showChooseWeightDialog: () -> Unit,
    cancel: () -> Unit,
    confirm: () -> Unit
) {
    // Remembers the last breed name found in the config list, so the row keeps showing it while
    // petConfigState is not a success.
    val breedNameState = remember { mutableStateOf("") }
    // Scans every config entry and keeps the display name whose uniqueKey equals pet.breed; if
    // several entries match, the last one wins. A null pet or no match leaves the name empty.
    var breedName: String = petConfigState.isSuccess?.let { petConfigs ->
        var name = ""
        for (petConfig in petConfigs) {
            val key = petConfig.uniqueKey

            if (key == pet?.breed) {
                name = petConfig.displayName
                breedNameState.value = petConfig.displayName
            }
        }
        name
    } ?: ""
    // Falls back to the remembered name. For example, if configs loaded once and matched, a later
    // non-success state yields an empty scan result, but the row still shows that breed.
    if (breedName == "" && breedNameState.value != "") {
        breedName = breedNameState.value
    }
    // Confirm needs a nickname, breed, gender and birthday; weight, arrival date and avatar are
    // optional.
    val buttonEnabled = !TextUtils.isEmpty(pet?.nickName)
            && !TextUtils.isEmpty(pet?.breed)
            && pet?.gender != null
            && !TextUtils.isEmpty(pet?.birthdayStr)
    val showPickPhotoDialog = remember { mutableStateOf(false) }
    val showNameDialog = remember { mutableStateOf(false) }
    val showUploadImg = remember { mutableStateOf(false) }
    val nameState = remember { mutableStateOf("") }
    // Uri.EMPTY marks that no photo has been picked yet; its string form is empty, which the
    // avatar row checks below.
    val avatarUri = remember { mutableStateOf(Uri.EMPTY) }
    // When adding, the name dialog is refilled from the pet on every recomposition; when editing,
    // nameState only holds what the dialog last returned.
    if (!isEdit){
        nameState.value = pet?.nickName ?: ""
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(R.color.color_f7f7f7)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            ListItem(
                modifier = Modifier.clip(RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)),
                title = stringResource(R.string.app_profile_avatar),
                content = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // In edit mode the avatar thumbnail appears only after a photo is picked;
                        // when adding, it is always shown.
                        if (
                            !TextUtils.isEmpty(avatarUri.value.toString()) || !isEdit
                        ) {
                            // Model choice: a picked Uri wins. Otherwise, when adding, the pet's
                            // faceImageUrl is used, or a default dog or cat drawable when that URL
                            // is empty.
                            image(
                                model = if (!isEdit && TextUtils.isEmpty(avatarUri.value.toString())) {
                                    if (TextUtils.isEmpty(pet?.faceImageUrl)) {
                                        // isDog() returning true picks the dog drawable; false or
                                        // a null pet falls through to the cat drawable.
                                        takeIf { pet?.isDog() == true }
                                            ?.let { R.drawable.ic_dog_avatar }
                                            ?: R.drawable.ic_cat_avatar

                                    } else {
                                        pet?.faceImageUrl
                                    }
                                } else avatarUri.value, modifier = Modifier
                                    .size(30.dp)
                                    .clip(CircleShape), contentScale = ContentScale.Crop
                            )
                        }
                        image(resId = R.drawable.ic_left_arrow)
                    }
                },
                style = listItemStyle(
                    itemPaddingValues = PaddingValues(
                        start = 16.dp,
                        top = if (isEdit) 27.dp else 20.dp,
                        end = 16.dp,
                        bottom = 19.dp
                    )
                )
            ) {
                // Opens the photo picker declared further down in this column.
                showPickPhotoDialog.value = true
            }

            // A lighter trailing colour marks an unset field. The same rule (20 transparent if
            // unset, 40 if set) repeats for every row below.
            ListItem(
                title = stringResource(R.string.pet_name),
                subtitle = pet?.nickName ?: stringResource(R.string.pls_input),
                style = listItemStyle(
                    trailingColor = colorResource(
                        id = if (TextUtils.isEmpty(pet?.nickName)) {
                            R.color.black_20_transparent
                        } else {
                            R.color.black_40_transparent
                        }
                    ),
                    leftWeight = 0.4f,
                    showDivider = true
                ),
                trailingIconRes = R.drawable.ic_left_arrow
            ) {
                showNameDialog.value = true
            }

            // Uses the resolved breedName, not pet.breed, so a key with no matching config shows
            // the go-choose prompt.
            ListItem(
                title = stringResource(R.string.pet_breed),
                subtitle = takeIf { TextUtils.isEmpty(breedName) }
                    ?.let { stringResource(R.string.go_choose) } ?: breedName,
                style = listItemStyle(
                    trailingColor = colorResource(
                        id =
                        if (TextUtils.isEmpty(breedName)) {
                            R.color.black_20_transparent
                        } else {
                            R.color.black_40_transparent
                        }
                    ),
                    leftWeight = 0.4f,
                    showDivider = true
                ),
                trailingIconRes = R.drawable.ic_left_arrow
            ) {
                // Only raises the caller-owned flag; the breed dialog itself is not drawn in this
                // function.
                showChoosePetTypeDialog.value =
                    true
            }

            // Read from the view model's petFlow, not from the pet parameter, so this row and
            // PetGenderDialog show the same label.
            val genderText = getGenderText(addPetViewModel, App.getInstance())

            ListItem(
                title = stringResource(R.string.gender),
                subtitle = takeIf { TextUtils.isEmpty(genderText) }
                    ?.let { stringResource(R.string.go_choose) } ?: genderText,
                style = listItemStyle(
                    trailingColor = colorResource(
                        id = if (TextUtils.isEmpty(genderText)) {
                            R.color.black_20_transparent
                        } else {
                            R.color.black_40_transparent
                        }
                    ),
                    leftWeight = 0.4f,
                    showDivider = true
                ),
                trailingIconRes = R.drawable.ic_left_arrow
            ) {
                showChooseGenderDialog.value =
                    true
            }

            ListItem(
                title = stringResource(R.string.date_of_birth),
                subtitle = pet?.displayBirthday ?: stringResource(R.string.go_choose),
                style = listItemStyle(
                    trailingColor = colorResource(
                        id = if (TextUtils.isEmpty(pet?.birthdayStr)) {
                            R.color.black_20_transparent
                        } else {
                            R.color.black_40_transparent
                        }
                    ),
                    leftWeight = 0.4f,
                    showDivider = true

                ),
                trailingIconRes = R.drawable.ic_left_arrow
            ) {
                // Type 0 tells PetBirthOrArrivalDialog to edit the birthday; the type must be
                // written together with the flag so the caller's dialog knows which date it edits.
                showChooseDateDialog.value = true
                chooseDateTypeState.value = 0
            }

            // Weight shows the raw number followed by the kg string, e.g. 4.5 becomes "4.5" plus
            // that unit; null shows the go-choose prompt.
            ListItem(
                title = stringResource(R.string.common_weight),
                subtitle =
                takeIf { pet?.weight == null }?.let { stringResource(R.string.go_choose) }
                    ?: "${pet?.weight}${stringResource(R.string.kg)}",
                style = listItemStyle(
                    trailingColor = colorResource(
                        id = if (pet?.weight == null) {
                            R.color.black_20_transparent
                        } else {
                            R.color.black_40_transparent
                        }
                    ),
                    leftWeight = 0.4f,
                    showDivider = false

                ),
                trailingIconRes = R.drawable.ic_left_arrow
            ) {
                // Weight selection is left entirely to the caller's callback.
                showChooseWeightDialog.invoke()
            }

            ListItem(
                modifier = Modifier.clip(RoundedCornerShape(0.dp, 0.dp, 20.dp, 20.dp)),
                title = stringResource(R.string.pet_date_of_arrival),
                subtitle = pet?.displayKeepDate ?: stringResource(R.string.go_choose),
                style = listItemStyle(
                    trailingColor = colorResource(
                        id = if (TextUtils.isEmpty(pet?.keepDateStr)) R.color.black_20_transparent else R.color.black_40_transparent),
                    leftWeight = 0.4f,
                    showDivider = false,
                    itemPaddingValues = PaddingValues(
                        start = 16.dp,
                        top = 19.dp,
                        end = 16.dp,
                        bottom = 27.dp
                    )
                ),
                trailingIconRes = R.drawable.ic_left_arrow
            ) {
                showChooseDateDialog.value = true
                // Type 1 selects the arrival date in PetBirthOrArrivalDialog.
                chooseDateTypeState.value = 1
            }

            // 选择头像
            pickerPhotoDialog(
                showState = showPickPhotoDialog,
                title = stringResource(id = R.string.app_profile_set_avatar),
                useCamera = true,
                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
            ) {
                showUploadImg.value = true
                showPickPhotoDialog.value = false
                // Only the first returned Uri is used; a null or empty result just closes the
                // picker. The file's MD5 goes into returnMd5, which the caller shares, before the
                // upload starts. A pet without a petId is sent as an empty string.
                it?.getOrNull(0)?.let { uri ->
                    avatarUri.value = uri
                    returnMd5.value = getFileMD5(UriUtils.uri2File(uri))
                    val file: File = UriUtils.uri2File(uri)
                    addPetViewModel.uploadAvatar(
                        file,
                        isEdit,
                        pet?.petId ?: ""
                    )
                }
            }

            // 宠物名称
            EditDialog(
                dialogState = showNameDialog,
                text = nameState.value,
                hint = stringResource(id = R.string.pet_name),
                label = stringResource(id = R.string.pet_name_input_rule),
                maxLength = 12
            ) {
                // Closes the dialog, keeps the entered text for the next opening and pushes it to
                // the view model; the dialog caps input at 12 characters.
                showNameDialog.value = false
                showUploadImg.value = true
                nameState.value = it
                addPetViewModel.setName(nameState.value, isEdit)
            }
        }

        // The button row is aligned to the bottom of the Box, so it overlays the column instead of
        // following it.
        if (isEdit) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.BottomCenter)
                    .padding(bottom = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                secondaryButton(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 6.dp)
                        .weight(1f),
                    enabled = true,
                    title = stringResource(id = R.string.cancel),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.line),
                        contentColor = colorResource(id = R.color.black_70_transparent)
                    )
                ) {
                    cancel.invoke()
                }

                // Confirm stays disabled until buttonEnabled holds, while cancel is always
                // enabled.
                mainButton(
                    modifier = Modifier
                        .padding(start = 6.dp, end = 20.dp)
                        .weight(1f),
                    enabled = buttonEnabled,
                    title = stringResource(id = R.string.confirm),
                ) {
                    confirm.invoke()
                }
            }
        }
    }
}

/**
 * Date picker shared by the birthday (type 0) and the arrival date (type 1). Any other type shows
 * the arrival title but saves nothing.
 */
@Composable
fun PetBirthOrArrivalDialog(
    state: MutableState<Boolean>,
    type: Int,
    pet: DBPet?,
    model: AddPetViewModel,
    isEdit: Boolean
) {
    // Keyed on the dialog's visibility, so the starting date is reread from the pet each time the
    // dialog opens or closes. With no stored date, the picker starts at the current time.
    val time = remember(state.value) {
        parseDate(
            if (type == 0) {
                pet?.birthdayStr
            } else {
                pet?.keepDateStr
            }
        )
    }
    wheelDatePickDialog(
        show = state,
        initializeDateTime = time ?: ZonedDateTime.now(),
        title = stringResource(id = if (type == 0) R.string.date_of_birth else R.string.pet_date_of_arrival)
    ) {
        // The picked day is pinned to midnight in the system zone, so it compares on equal terms
        // with the values parseDate returns.
        val date = ZonedDateTime.of(
            it,
            LocalTime.of(0, 0, 0),
            ZoneId.systemDefault()
        )
        // Cross-field check: a birthday one day after the stored arrival date only shows a toast
        // and keeps the old value. A birthday on the same day passes because isAfter is strict,
        // and with no arrival date any birthday is saved.
        if (type == 0) {
            //  生日选择
            val arrivalDate = parseDate(pet?.keepDateStr)
            // 生日晚于接回家日期时需要提示
            if (arrivalDate != null && date.isAfter(arrivalDate)) {
                showToast(R.string.birthday_after_arrive_home_date)
            } else {
                // Saved as an ISO local date string (year-month-day), the format parseDate reads
                // back.
                model.setBirthday(date.format(DateTimeFormatter.ISO_LOCAL_DATE), isEdit)
            }
        } else if (type == 1) {
            //  接回家日期选择
            val birthday = parseDate(pet?.birthdayStr)
            // 接回家日期早于生日时需要提示
            if (birthday != null && birthday.isAfter(date)) {
                showToast(R.string.arrive_home_date_before_birthday)
            } else {
                // Reached when no birthday is stored or the picked arrival date is not before it,
                // so an arrival on the birthday itself is accepted.
                model.setGotHome(date.format(DateTimeFormatter.ISO_LOCAL_DATE), isEdit)
            }
        }
    }
}


/**
 * Offers four combinations of the gender and sterilization flags. The list order must match both
 * the index mapping in the callback and the labels from getGenderText, because the current label
 * is matched back to an index with indexOf.
 */
@Composable
fun PetGenderDialog(
    showDialog: MutableState<Boolean> = remember { mutableStateOf(true) },
    addPetViewModel: AddPetViewModel,
    isEdit: Boolean
) {
    val list =
        listOf(
            stringResource(R.string.gg),
            stringResource(R.string.mm),
            stringResource(R.string.neuter_gg),
            stringResource(R.string.neuter_mm),
        )
    // An unset gender gives an empty label, so indexOf returns -1 because no list entry equals it.
    val genderText = getGenderText(addPetViewModel, App.getInstance())
    singleChooseListDialog(
        showState = showDialog,
        title = stringResource(id = R.string.usercenter_set_gender),
        list = list,
        choose = list.indexOf(genderText)
    ) {
        // Index to flags: 0 and 2 set gender true, 1 and 3 set it false; 2 and 3 also set
        // sterilization true. Any other index changes nothing but still closes the dialog.
        when (it) {
            0 -> {
                addPetViewModel.updatePetFlags(gender = true, sterilization = false, isEdit)
            }
            1 -> {
                addPetViewModel.updatePetFlags(gender = false, sterilization = false, isEdit)
            }
            2 -> {
                addPetViewModel.updatePetFlags(gender = true, sterilization = true, isEdit)
            }
            3 -> {
                addPetViewModel.updatePetFlags(gender = false, sterilization = true, isEdit)
            }
        }
        showDialog.value = false
    }
}

/**
 * Lists dog then cat, so onSelect receives 0 for dog and 1 for cat. The dialog closes after every
 * pick, and with a null onSelect picking only closes it.
 */
@Composable
fun PetTypeDialog(
    showDialog: MutableState<Boolean> = remember { mutableStateOf(true) },
    onSelect: ((Int) -> Unit)? = null
) {
    singleChooseListDialog(
        showState = showDialog,
        title = stringResource(id = R.string.choose_pet_type),
        list = listOf(
            stringResource(id = R.string.dog),
            stringResource(id = R.string.cat)
        ),
        itemStyle = listItemStyle(
            centered = true
        )
    ) {
        onSelect?.invoke(it)
        showDialog.value = false
    }
}

/**
 * Turns an ISO local date string into 00:00 of that day in the system zone. Null gives null, and a
 * malformed string makes LocalDate.parse throw DateTimeParseException, which is not caught here.
 */
fun parseDate(date: String?): ZonedDateTime? {
    return date?.let {
        ZonedDateTime.of(
            LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE),
            LocalTime.of(0, 0, 0),
            ZoneId.systemDefault()
        )
    }
}

/**
 * Maps the view model's current gender and sterilization flags to one of four labels. If either
 * flag is null the result is empty, which the rows above treat as unset.
 */
fun getGenderText(addPetViewModel: AddPetViewModel, context: Context): String =
    addPetViewModel.petFlow.value.let {
        when {
            it.gender == true && it.sterilization == true -> {
                context.getString(R.string.neuter_gg)
            }
            it.gender == false && it.sterilization == true -> {
                context.getString(R.string.neuter_mm)
            }
            it.gender == true && it.sterilization == false -> {
                context.getString(R.string.gg)
            }
            it.gender == false && it.sterilization == false -> {
                context.getString(R.string.mm)
            }
            else -> {
                ""
            }
        }
    }

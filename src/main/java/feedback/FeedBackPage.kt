/*
 * Renders a feedback form and sends what the user enters to FeedBackViewModel through
 * submitFeedback. The view model's uiState drives the loading dialog, toast messages and the
 * success dialog. The device list comes from localDeviceListFlow. Everything the user enters lives
 * in remembered Compose state: the feedback type, the selected device index, the occurrence time,
 * the remark, the contact account, up to five attachments and the log flag. That state feeds the
 * three chooser dialogs at the bottom of the function. The submit button stays disabled until the
 * fields that the chosen type requires are filled, and on click it copies all of the state into a
 * FeedBackInfo.
 */
package feedback

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.WheelDateTimePickDialog
import com.mibetro.hiigge.base.ui.widget.compose.EditText
import com.mibetro.hiigge.base.ui.widget.compose.LoadingDialog
import com.mibetro.hiigge.base.ui.widget.compose.PickerPhotoDialog
import com.mibetro.hiigge.base.ui.widget.compose.PrimaryButton
import com.mibetro.hiigge.base.ui.widget.compose.SectionTitle
import com.mibetro.hiigge.base.ui.widget.compose.singleChooseListDialog
import com.mibetro.hiigge.base.ui.widget.compose.SettingItem
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.settingItemStyle
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.model.FeedBackFile
import com.mibetro.hiigge.data.model.FeedBackInfo
import com.mibetro.hiigge.data.model.FeedBackType
import com.mibetro.hiigge.data.model.UploadType
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.toDeviceTypeInfo
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.mine.setting.feedback.FeedBackViewModel
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import org.koin.androidx.compose.koinViewModel
import app.ext.resString
import app.ext.textLength
import app.ext.showToast
import theme.textHint
import theme.textPrimary
import theme.textSecondary

@Composable
fun FeedBackPage(info: DeviceTypeInfo?) {
    val viewModel = koinViewModel<FeedBackViewModel>()
    // Reads the current UI state on every recomposition, so any change the view model makes to
    // loading, toast or success fields redraws the whole page.
    val data = viewModel.uiState.collectAsState().value
    data.let {
        if (it.showLoading) {
            // Uses the view model's task text when it has one and falls back to the generic
            // loading string otherwise.
            LoadingDialog(title = it.taskInfo ?: stringResource(R.string.common_loading))
        }
        it.toastMessage.let {
            // The effect restarts only when toastMessage changes, so a null message shows nothing.
            // The same message emitted twice in a row is toasted only once, because the key stays
            // equal.
            LaunchedEffect(key1 = data.toastMessage) {
                data.toastMessage ?: return@LaunchedEffect
                showToast(data.toastMessage)
            }
        }
    }
    // mapOf keeps insertion order, so the order of these three entries is also the order of the
    // type chooser's rows. The dialog maps its selected index back through keys.toList() in the
    // same order.
    val typeMap = remember {
        mapOf(
            FeedBackType.DEVICE_FAULT to resString(R.string.app_feedback_type_device_error),
            FeedBackType.APP_EXCEPTION to resString(R.string.app_feedback_type_app_error),
            FeedBackType.USER_SUGGESTION to resString(R.string.app_feedback_type_advise),
        )
    }

    // Backs the contact field further down; the same state object is handed to the fetch job
    // below.
    val account = remember {
        mutableStateOf("")
    }

    // Keyed on Unit, so it runs once when the page first enters composition. It passes the work to
    // the view model's IO launcher rather than running it in this composition scope.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.launchOnIO {
            FetchFeedbackTextJob(viewModel, account).invoke()
        }
    })

    // Index into deviceList.value, not a device id; -1 means no device is chosen. getOrNull below
    // turns -1 into null.
    var selectDeviceIndex by remember {
        mutableIntStateOf(-1)
    }
    val deviceList = viewModel.localDeviceListFlow.collectAsStateWithLifecycle(initialValue = listOf())
    // Re-runs whenever the caller's info or the device list changes, so a preset device is found
    // once the list arrives. indexOfFirst yields -1 if no device converts to an equal
    // DeviceTypeInfo, which leaves the device row on its placeholder.
    LaunchedEffect(info, deviceList.value) {
        if (info != null) {
            selectDeviceIndex = deviceList.value.indexOfFirst { it.toDeviceTypeInfo() == info }
        }
    }

    val showSelectOccurrenceTime = remember {
        mutableStateOf(false)
    }

    val showSelectFeedbackType = remember {
        mutableStateOf(false)
    }

    val showSelectDevices = remember {
        mutableStateOf(false)
    }
    var feedbackType by remember {
        mutableStateOf(FeedBackType.DEVICE_FAULT)
    }

    var remark by remember {
        mutableStateOf(TextFieldValue(""))
    }

    val scrollState = rememberScrollState()

    var occurrenceTime by remember {
        // Captured once at first composition; it only changes through the date-time dialog's
        // confirm callback.
        mutableStateOf(ZonedDateTime.now())
    }

    // Defaults to checked. The checkbox is hidden for user suggestions, yet the flag is still
    // passed to submitFeedback.
    var uploadLog by remember {
        mutableStateOf(true)
    }

    var enableSubmit by remember {
        mutableStateOf(false)
    }

    val showFeedbackSuccessTips = remember {
        mutableStateOf(false)
    }
    // Recomputed on each recomposition, so the success dialog is open exactly while the view model
    // holds a non-null successInfo.
    showFeedbackSuccessTips.value = data.successInfo != null

    var feedbackInfo by remember {
        mutableStateOf(FeedBackInfo())
    }

    var attachments = remember {
        mutableStateListOf<FeedBackFile>()
    }
    var showPhotoDialog = remember{
        mutableStateOf(false)
    }
    // Converts picked URIs into FeedBackFile entries, enforces the attachment limits and keeps any
    // video last. A null list or an already full list of five is ignored. Example: attachments
    // [image A, video V] plus a picked [image B] becomes [A, V, B] after addAll, then [A, B, V]
    // after the reorder.
    fun pickAttachments(uriList: List<Uri>?) {
        if (uriList == null || attachments.size >= 5) {
            return
        }
        // The MIME type from the content resolver decides the kind: a type starting with "video"
        // is stored as UploadType.VIDEO and anything else as IMAGE.
        val pickedFiles = uriList.map { uri ->
            val file = UriUtils.uri2File(uri)
            val contentType = Utils.getApp().contentResolver.getType(uri)!!
            FeedBackFile(
                fileName = file.name,
                contentType = contentType,
                fileType = if (contentType.startsWith("video")) UploadType.VIDEO.value else UploadType.IMAGE.value,
                filePath = file.absolutePath,
                uri = uri
            )
        }.filter {
            // Entries whose resolved file name is blank are dropped before counting and adding.
            !it.fileName.isBlank()
        }
        val existingVideoCount = attachments.count {
            it.contentType.startsWith("video")
        }
        val pickedVideoCount = pickedFiles.count {
            it.contentType.startsWith("video")
        }
        // At most one video may be attached
        if (pickedVideoCount + existingVideoCount > 1) {
            showToast(R.string.app_feedback_add_more_video_limit)
            return
        }
        attachments.addAll(pickedFiles)
        // Keep the video at the end of the list
        val finedVideo = attachments.firstOrNull {
            it.contentType.startsWith("video")
        }
        // firstOrNull finds the one allowed video; removing it and adding it again moves it to the
        // end of the list.
        if (finedVideo != null) {
            attachments.remove(finedVideo)
            attachments.add(finedVideo)
        }
        AppLog.logInfo("pick image:$pickedFiles")
    }
    // The picker's limit shrinks as attachments grow. With three files attached it allows 5 - 3 =
    // 2 more, and at five it allows zero.
    PickerPhotoDialog(showPhotoDialog, maxSelectCount = 5 - attachments.size, callback = ::pickAttachments)


    // Tapping any empty area of the scrolling column hides the soft keyboard, because of the
    // clickable modifier below.
    val context = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .clickableWithIndication(showIndication = false, onClick = {
                context?.hide()
            })
            .padding(horizontal = 16.dp)
            .verticalScroll(state = scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // User suggestions hide the device and time rows and the log checkbox. This flag is also
        // passed to submitFeedback as its last argument.
        val isUserSuggestion = feedbackType == FeedBackType.USER_SUGGESTION
        Column(
            modifier = Modifier.backgroundWithClip(
                MaterialTheme.colorScheme.surfaceVariant,
                shape = RoundedCornerShape(20.dp)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top padding is 19.dp when this row stands alone for suggestions and 27.dp when
            // the device and time rows follow it.
            SettingItem(
                title = stringResource(id = R.string.app_feedback_type),
                content = typeMap[feedbackType],
                hasArrow = true,
                style = settingItemStyle(
                    backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
                    titleColor = MaterialTheme.colorScheme.textPrimary,
                    contentTextStyle = settingItemStyle().contentTextStyle.copy(
                        color = MaterialTheme.colorScheme.textSecondary
                    ),
                    disabledAlpha = 0.4f,
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = if (isUserSuggestion) 19.dp else 27.dp,
                        end = 16.dp,
                        bottom = 19.dp
                    )
                ),
                arrowIcon = R.drawable.ic_left_arrow,
                onClick = {
                    showSelectFeedbackType.value = true
                })

            // Reassigned on each recomposition of this card. Every type needs a non-empty account
            // and remark, and DEVICE_FAULT also needs a chosen device. Example: a device fault
            // with both texts filled but selectDeviceIndex -1 leaves submit disabled.
            enableSubmit = when (feedbackType) {
                FeedBackType.DEVICE_FAULT -> {
                    account.value.length > 0 && remark.text.length > 0 && selectDeviceIndex != -1
                }

                FeedBackType.APP_EXCEPTION, FeedBackType.USER_SUGGESTION -> {
                    account.value.length > 0 && remark.text.length > 0
                }
            }
            if (!isUserSuggestion) {
                Divider(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 14.5.dp
                    ), thickness = 0.5.dp, color = colorResource(id = R.color.line)
                )
                // With index -1, or an index past the end of a shorter list, getOrNull returns
                // null. The row then shows the "please select" text in the hint colour.
                val selectedDevice = deviceList.value.getOrNull(selectDeviceIndex)
                val deviceInfo = selectedDevice?.formatDeviceNickName()
                SettingItem(
                    title = stringResource(id = R.string.main_tab_device_name),
                    content = deviceInfo
                        ?: stringResource(id = R.string.app_feedback_please_select_device),
                    hasArrow = feedbackType == FeedBackType.DEVICE_FAULT,
                    style = settingItemStyle(
                        backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
                        titleColor = MaterialTheme.colorScheme.textPrimary,
                        contentTextStyle = settingItemStyle().contentTextStyle.copy(
                            color = if (selectedDevice == null) {
                                MaterialTheme.colorScheme.textHint
                            } else {
                                MaterialTheme.colorScheme.textSecondary
                            }
                        ),
                        disabledAlpha = 0.4f
                    ),
                    arrowIcon = if (info == null) R.drawable.ic_left_arrow else null,
                    onClick = {
                        if (deviceList.value.isEmpty()) {
                            showToast(R.string.app_feedback_no_device)
                        } else if (info == null) {
                            showSelectDevices.value = true
                        }
                    })

                // Zero-padded year/month/day with a 24-hour clock, in the zone the ZonedDateTime
                // was created with.
                val occurrenceTimeStr = occurrenceTime.format(
                    DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
                )

                SettingItem(
                    title = stringResource(id = R.string.app_feedback_occurrence_time),
                    content = occurrenceTimeStr,
                    hasArrow = true,
                    style = settingItemStyle().copy(
                        backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
                        titleColor = MaterialTheme.colorScheme.textPrimary,
                        contentTextStyle = settingItemStyle().contentTextStyle.copy(
                            color = MaterialTheme.colorScheme.textSecondary
                        ),
                        disabledAlpha = 0.4f,
                        contentPadding = PaddingValues(
                            start = 16.dp,
                            top = 19.dp,
                            end = 16.dp,
                            bottom = 27.dp
                        )
                    ),
                    arrowIcon = R.drawable.ic_left_arrow,
                    onClick = {
                        showSelectOccurrenceTime.value = true
                    })
            }


        }
        Spacer(modifier = Modifier.height(31.dp))
        SectionTitle(
            title = stringResource(id = R.string.app_feedback_remark)
        )
        Spacer(modifier = Modifier.height(11.dp))
        Column(
            modifier = Modifier.backgroundWithClip(
                MaterialTheme.colorScheme.surfaceVariant,
                RoundedCornerShape(20.dp)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The box is 175.dp tall and the field 160.dp, which leaves room for the counter
            // aligned to the box's bottom-end corner over the field.
            Box(modifier = Modifier.height(175.dp), contentAlignment = Alignment.TopStart) {
                androidx.compose.material3.OutlinedTextField(
                    modifier = Modifier
                        .height(160.dp)
                        .fillMaxWidth(),
                    value = remark,
                    onValueChange = {
                        if (it.text.textLength() > 500) {
                            //超出最大值
                            return@OutlinedTextField
                        }
                        remark = it
                        feedbackInfo.contact = it.text
                    },
                    textStyle = MaterialTheme.typography.labelLarge,
                    placeholder = {

                    },
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent
                    )
                )
                // The counter's number turns red once the remark reaches 500, the highest length
                // the field accepts. The "/500" suffix keeps the normal colour.
                val textColor = if (remark.text.textLength() >= 500) {
                    Color.Red
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
                val inputStr = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = textColor,
                        )
                    ) {
                        append(remark.text.textLength().toString())
                    }
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    ) {
                        append("/500")
                    }

                }

                Text(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 10.dp, bottom = 10.dp),
                    text = inputStr,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // Attachment cells come first and the add button is always the last item. The button
            // receives the same list, the limit of five and the photo-dialog state that
            // PickerPhotoDialog watches.
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
                items(attachments.size) {
                    with(FileItemContent(attachments)) { Content(it) }
                }
                item {
                    with(AnimatedAddButtonItem(this@Column, attachments, 5, showPhotoDialog)) { renderAnimatedItem() }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.app_feedback_attach_tips),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.textSecondary,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        Spacer(modifier = Modifier.height(31.dp))
        SectionTitle(
            title = stringResource(id = R.string.app_feedback_contact_email)
        )
        Spacer(modifier = Modifier.height(11.dp))
        Box(
            modifier = Modifier
                .height(54.dp)
                .cardBackGround(), contentAlignment = Alignment.Center
        ) {

            // The field edits the account state directly, which enableSubmit and the submit
            // handler both read.
            EditText(
                modifier = Modifier.fillMaxWidth(),
                text = account,
                hint = stringResource(id = R.string.app_feedback_account_hint),
                showClear = false
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
        // The log checkbox row only appears for device faults and app exceptions. Tapping anywhere
        // in the row toggles uploadLog.
        if (!isUserSuggestion) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .clickableWithIndication(showIndication = false, onClick = {
                        uploadLog = !uploadLog
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        id = if (uploadLog) {
                            R.drawable.ic_checkbox_small_checked
                        } else {
                            R.drawable.ic_checkbox_small_unchecked
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(id = R.string.app_feedback_upload_log_question_tip),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
        }
        Spacer(modifier = Modifier.weight(1f))

        // On click, the handler copies attachments, category, contact, remark and occurrence time
        // into the remembered FeedBackInfo. The time is stored as epoch milliseconds via Date.from
        // on the instant. Then it validates the contact, resolves the selected device back to a
        // DeviceTypeInfo, where index -1 gives null, and calls submitFeedback.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 30.dp), enable = enableSubmit,
            content = stringResource(id = R.string.submit),
            onClick = {
                feedbackInfo.uploadFileList = attachments.toMutableList()
                feedbackInfo.category = feedbackType.type
                feedbackInfo.contact = account.value
                feedbackInfo.content = remark.text
                feedbackInfo.occurrenceTime = Date.from(occurrenceTime.toInstant()).time
                if (AccountUtils.isIntl()) {
                    // For international accounts only an email passes. A failed check shows a
                    // toast and returns before submitFeedback is called, but the fields already
                    // copied into feedbackInfo stay set.
                    if (!RegexUtils.isEmail(account.value)) {
                        showToast(R.string.bind_email_illegal)
                        return@PrimaryButton
                    }
                } else {
                    // Otherwise either an email or a simple mobile number is accepted. Only when
                    // both checks fail is the combined error shown.
                    if (!RegexUtils.isEmail(account.value)
                        && !RegexUtils.isMobileSimple(
                            account.value
                        )
                    ) {
                        showToast(R.string.bind_phone_or_email_illegal)
                        return@PrimaryButton
                    }
                }
                val selectDevice = deviceList.value.getOrNull(selectDeviceIndex)?.toDeviceTypeInfo()
                viewModel.submitFeedback(
                    feedbackInfo,
                    selectDevice,
                    uploadLog,
                    !isUserSuggestion
                )
            })
        Spacer(modifier = Modifier.height(30.dp))
    }


    // The rows come from typeMap's values, and the highlighted row is the position of the current
    // type among the map keys. Picking row i sets the type to the i-th key in that same order.
    singleChooseListDialog(
        title = stringResource(id = R.string.app_feedback_type),
        showDialog = showSelectFeedbackType,
        isShowCancel = true,
        items = typeMap.values.toList(),
        selectIndex = typeMap.keys.indexOf(feedbackType),
        onDismiss = { showSelectFeedbackType.value = false },
        onSelect = {
            feedbackType = typeMap.keys.toList()[it]
            showSelectFeedbackType.value = false
        })

    // Rows are the nicknames in deviceList order, so the chosen row index is stored directly as
    // selectDeviceIndex. This dialog only opens through the device row when no device was passed
    // in.
    singleChooseListDialog(
        title = stringResource(id = R.string.device),
        showDialog = showSelectDevices,
        isShowCancel = true,
        items = deviceList.value.map { it.formatDeviceNickName() },
        selectIndex = selectDeviceIndex,
        onDismiss = { showSelectDevices.value = false },
        onSelect = {
            showSelectDevices.value = false
            selectDeviceIndex = it
        })

    // The selectable years run from 1922 through the current year, both included. Only a confirm
    // replaces occurrenceTime, so dismissing the dialog keeps the previous value.
    WheelDateTimePickDialog(
        datePickDialog = showSelectOccurrenceTime,
        time = occurrenceTime,
        yearRange = 1922..LocalDateTime.now().year,
        title = stringResource(id = R.string.app_feedback_occurrence_time),
        onConfirm = {
            occurrenceTime = it
        })

    // Its visibility is driven by showFeedbackSuccessTips, which follows successInfo. The content
    // string is formatted with successInfo, or with an empty string while that is null. No cancel
    // button is shown, so the only exit is the confirm text.
    TipsDialog(
        title = stringResource(id = R.string.app_feedback_submit_success),
        content = stringResource(
            id = R.string.app_feedback_submit_success_tips,
            data.successInfo ?: ""
        ),
        dialogState = showFeedbackSuccessTips,
        showCancel = false,
        cancelText = "",
        cancelListener = {
        },
        confirmText = stringResource(id = R.string.know)
    )
}

package com.mibetro.hiigge.ui.component.mine.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.CityConfigs
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.EditDialog
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.pickerPhotoDialog
import com.mibetro.hiigge.base.ui.widget.compose.singleChooseListDialog
import com.mibetro.hiigge.base.ui.widget.compose.wheelDatePickDialog
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.local.showDefaultAvatar
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.common.choose.ChooseCityActivity
import com.mibetro.hiigge.ui.component.mine.setting.SettingViewModel
import com.mibetro.hiigge.ui.component.start.login.ui.RegisterOrResetActivity
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UriUtils
import app.ext.showToast
import app.util.AppUtils
import app.util.FileUtil
import kotlinx.coroutines.flow.flow
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.time.Instant
import java.time.OffsetTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * 我的/用户资料编辑
 */
@Route(group = "app_second", path = "/app_second/edit/user")
class UserInfoEditFragment : BaseComposeFragment() {
    private val viewModel by viewModel<SettingViewModel>()

    private fun State<DBAccountUserInfo?>.getUserInfo(): DBAccountUserInfo? = this.value

    private fun State<CityConfigs?>.getCityConfigs(): CityConfigs? = this.value

    private fun saveUserInfo(dbAccountUserInfo: DBAccountUserInfo) {
        viewModel.launchOnMain {
            showLoadingDialog()
        }
        viewModel.launchOnIO {
            val result = viewModel.uploadUserAccountData(
                dbAccountUserInfo
            )

            if (result.isSuccess) {
                viewModel.loadUserAccountData()
            }

            viewModel.launchOnMain {
                if (result.isSuccess) {
                    showToast(R.string.change_success)
                } else {
                    showToast(R.string.common_hint_unknown_error)
                }
                dismissLoadingDialog()
            }
        }
    }

    @Composable
    override fun SetContent() {
        val userInfo = viewModel.observeAccountUserInfoFlow().collectAsState(null)
        val cityConfigFlow = flow {
            emit(viewModel.getCityConfig().getOrNull())
        }
        val cityConfig = cityConfigFlow.collectAsState(null)
        val cityResultLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.getStringExtra("city")?.let {
                        saveUserInfo(
                            DBAccountUserInfo(
                                address = it
                            )
                        )
                    }
                }
            }
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val showPermissionDialog = remember { mutableStateOf(false) }
            pickerPhotoDialog(
                showPermissionDialog,
                stringResource(id = R.string.app_profile_set_avatar),
                true,
                ActivityResultContracts.PickVisualMedia.ImageOnly,
            ) { uris ->
                showPermissionDialog.value = false
                uris?.getOrNull(0)?.let { uri ->
                    val avatarFile = UriUtils.uri2File(uri)
                    showLoadingDialog()
                    viewModel.launchOnIO {
                        val result = viewModel.uploadAvatar(
                            avatarFile
                        )

                        if (result.isSuccess) {
                            viewModel.loadUserAccountData()
                        }
                        FileUtil.deleteRecursive(avatarFile)

                        viewModel.launchOnMain {
                            dismissLoadingDialog()
                            if (result.isSuccess) {
                                showToast(R.string.change_success)
                            } else {
                                viewModel.checkNetworkAndToast()
                            }
                        }
                    }
                }
            }

            val avatarStyle = listItemStyle(
                borderWidth = 20.dp,
                radiusType = "top",
                itemPaddingValues = PaddingValues(16.dp, 27.dp, 16.dp, 19.dp)
            )
            ListItem(
                title = stringResource(id = R.string.app_profile_avatar),
                style = avatarStyle,
                content = {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        userInfo.getUserInfo()?.let {
                            image(
                                modifier = Modifier
                                    .size(36.dp)
                                    .clip(RoundedCornerShape(18.dp)),
                                urlData = it.faceImageUrl,
                                fallbackResData = it.showDefaultAvatar()
                            )
                        }

                        image(fallbackResData = R.drawable.base_ic_list_arrow)
                    }
                },
                onClick = {
                    showPermissionDialog.value = true
                }
            )

            val showBoardDialog = remember { mutableStateOf(false) }
            var bindCodeBoard by remember { mutableStateOf(userInfo.getUserInfo()?.nickNameFormat ?: "") }
            EditDialog(
                dialogState = showBoardDialog,
                text = bindCodeBoard,
                title = stringResource(id = R.string.usercenter_set_nick),
                hint = stringResource(id = R.string.usercenter_set_nick_hint),
                label = stringResource(id = R.string.input_tips),
                maxLength = 20,
                onConfirm = {
                    showBoardDialog.value = false
                    bindCodeBoard = it

                    if (!TextUtils.isEmpty(bindCodeBoard) && bindCodeBoard != userInfo.getUserInfo()?.nickNameFormat) {
                        saveUserInfo(
                            DBAccountUserInfo(
                                nick = bindCodeBoard
                            )
                        )
                    }
                }
            )
            ListItem(
                title = stringResource(id = R.string.app_profile_nickname),
                subtitle = userInfo.getUserInfo()?.nickNameFormat ?: "",
                trailingIconRes = R.drawable.base_ic_list_arrow,
                onClick = {
                    showBoardDialog.value = true
                }
            )

            val showBoardDialogGender = remember { mutableStateOf(false) }
            singleChooseListDialog(
                showDialog = showBoardDialogGender,
                title = stringResource(id = R.string.usercenter_set_gender),
                items = listOf(
                    stringResource(id = R.string.male),
                    stringResource(id = R.string.female)
                ),
                // 性别从 1 开始，列表下标从 0 开始
                selectedIndex = (userInfo.getUserInfo()?.gender ?: 0.toShort()) - 1,
                onConfirm = {
                    showBoardDialogGender.value = false
                    val genderInt: Short = (it + 1).toShort()

                    if (userInfo.getUserInfo()?.gender != null && genderInt == userInfo.getUserInfo()?.gender) {
                        return@singleChooseListDialog
                    }

                    saveUserInfo(
                        DBAccountUserInfo(
                            gender = genderInt
                        )
                    )
                }
            )

            ListItem(
                title = stringResource(id = R.string.gender),
                subtitle = when (userInfo.getUserInfo()?.gender) {
                    1.toShort() -> stringResource(id = R.string.male)
                    2.toShort() -> stringResource(id = R.string.female)
                    null -> null
                    else -> ""
                } ?: "",
                trailingIconRes = R.drawable.base_ic_list_arrow,
                onClick = {
                    showBoardDialogGender.value = true
                }
            )

            val showBoardDialogBirthday = remember { mutableStateOf(false) }
            val datePickerTitle = stringResource(id = R.string.date_picker_title)
            val calender = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(
                    userInfo.getUserInfo()?.birthday
                        ?: System.currentTimeMillis()
                ), ZoneId.systemDefault()
            )
            wheelDatePickDialog(
                showDialog = showBoardDialogBirthday,
                dateTime = calender,
                title = datePickerTitle,
                onConfirm = {
                    showBoardDialogBirthday.value = false
                    val date = it.atTime(OffsetTime.now()).toEpochSecond() * 1000

                    if (userInfo.getUserInfo()?.birthday != null && date == userInfo.getUserInfo()?.birthday) {
                        return@wheelDatePickDialog
                    }

                    saveUserInfo(
                        DBAccountUserInfo(
                            birthday = date
                        )
                    )
                }
            )

            // 城市项隐藏时，生日为分组的最后一项
            val birthdayStyle = if (AccountUtils.isIntl()) {
                listItemStyle(
                    borderWidth = 20.dp,
                    radiusType = "bottom",
                    itemPaddingValues = PaddingValues(16.dp, 19.dp, 16.dp, 27.dp)
                )
            } else {
                listItemStyle()
            }
            val birthdayTitle = stringResource(id = R.string.birthday)
            val birthdayText = remember(userInfo.getUserInfo()?.birthday) {
                userInfo.getUserInfo()?.birthday?.let {
                    SimpleDateFormat("yyyy/MM/dd", LocaleUtils.getAppLocale()).format(
                        Date(
                            it
                        )
                    )
                } ?: ""
            }
            ListItem(
                title = birthdayTitle,
                subtitle = birthdayText,
                style = birthdayStyle,
                trailingIconRes = R.drawable.base_ic_list_arrow,
                onClick = {
                    showBoardDialogBirthday.value = true
                }
            )

            if (!AccountUtils.isIntl()) {
                val cityStyle = listItemStyle(
                    borderWidth = 20.dp,
                    radiusType = "bottom",
                    itemPaddingValues = PaddingValues(16.dp, 19.dp, 16.dp, 27.dp)
                )
                ListItem(
                    title = stringResource(id = R.string.city),
                    subtitle = cityConfig.getCityConfigs()?.getCityName(userInfo.getUserInfo()?.address)
                        ?: "",
                    style = cityStyle,
                    trailingIconRes = R.drawable.base_ic_list_arrow,
                    onClick = {
                        val chooseCityIntent = Intent(requireActivity(), ChooseCityActivity::class.java)
                        chooseCityIntent.putExtra("key_param1", userInfo.getUserInfo()?.address)
                        cityResultLauncher.launch(chooseCityIntent)
                    }
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            val accountStyle = listItemStyle(
                borderWidth = 20.dp,
                radiusType = "top",
                itemPaddingValues = PaddingValues(16.dp, 27.dp, 16.dp, 19.dp)
            )
            ListItem(
                title = stringResource(id = R.string.account_manage),
                style = accountStyle,
                trailingIconRes = R.drawable.base_ic_list_arrow,
                onClick = {
                    RouteNavigator.navigateToCommonBase(context, path = "/app_second/accountManage")
                }
            )

            val passwordStyle = listItemStyle(
                borderWidth = 20.dp,
                radiusType = "bottom",
                itemPaddingValues = PaddingValues(16.dp, 19.dp, 16.dp, 27.dp)
            )
            ListItem(
                title = stringResource(id = R.string.password),
                style = passwordStyle,
                trailingIconRes = R.drawable.base_ic_list_arrow,
                onClick = {
                    val phoneOrEmail = userInfo.getUserInfo()?.mobile ?: userInfo.getUserInfo()?.email

                    phoneOrEmail?.let {
                        if (!phoneOrEmail.isBlank()) {
                            AppUtils.startActivity(requireActivity(), RegisterOrResetActivity::class.java, Bundle().apply {
                                putInt("login_ac6tion", 3)
                                putString("login_account", phoneOrEmail)
                            })
                        }
                    }
                }
            )
        }
    }

    override fun getTitleText(): String = StringUtils.getString(R.string.user_info_edit)
}

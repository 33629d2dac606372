/*
 * Declares the user-account operations: loading, reading, observing, updating and uploading the
 * account profile; listing linked sign-in providers; uploading an avatar; reading and setting push
 * switches; reporting a push token; checking for a new ROM; and syncing user and city config. Most
 * methods suspend and hand a kotlin Result to their Continuation. getAccountUserInfo and
 * updateAccountUserInfo instead yield a DBAccountUserInfo and a Boolean, and
 * observeAccountUserInfo returns a Flow without suspending.
 */
package com.mibetro.hiigge.data.repository;

import com.mibetro.hiigge.data.local.DBAccountUserInfo;
import com.mibetro.hiigge.data.network.PushSwitch;
import com.mibetro.hiigge.data.network.UploadAvatarToken;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Result;

import kotlin.coroutines.Continuation;

public interface IUserRepository {
    Object getCityConfig_IoAF18A(Continuation<? super Result> continuation);

    Object getAccountUserInfo(Continuation<? super DBAccountUserInfo> continuation);

    Flow observeAccountUserInfo();

    Object loadUserAccountData_IoAF18A(Continuation<? super Result> continuation);

    Object uploadUserAccountData_gIAlu_s(DBAccountUserInfo userInfo, Continuation<? super Result> continuation);

    Object updateAccountUserInfo(DBAccountUserInfo userInfo, Continuation<? super Boolean> continuation);

    Object getUserOauthList_IoAF18A(Continuation<? super Result> continuation);

    Object getAvatarUploadToken_gIAlu_s(String fileName, Continuation<? super Result> continuation);

    Object avatarFileUploaded_0E7RQCE(UploadAvatarToken uploadAvatarToken, String md5, Continuation<? super Result> continuation);

    Object uploadAvatar_0E7RQCE(String uploadUrl, File file, Continuation<? super Result> continuation);

    Object getAccountUserPushSwitch_IoAF18A(Continuation<? super Result> continuation);

    Object setAccountUserPushSwitch_gIAlu_s(List<PushSwitch> switches, Continuation<? super Result> continuation);

    Object checkNewRomFromApp_IoAF18A(Continuation<? super Result> continuation);

    Object reportPushToken_gIAlu_s(String pushToken, Continuation<? super Result> continuation);

    Object synUserConfig_IoAF18A(Continuation<? super Result> continuation);
}

/*
 * Maps numeric error codes from ErrorCode to localized messages read from string resources through
 * StringUtils. errorsMap is a getter, so every access builds a new map and reads the strings
 * again. Its withDefault fallback applies only through getValue, as in ErrorCode.getErrorMessage;
 * the index operator ignores it and returns null for unmapped codes.
 */
package com.mibetro.hiigge.base.data.model

import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.ResponseResult
import com.blankj.utilcode.util.StringUtils

object ErrorMapper {
    /**
     * 以code为key
     */
    val errorsMap get() = ErrorCode.run {
        // CHECK_NOT_EXIST and CHECK_NOT_CORRECT share the verify_err text. Many ErrorCode
        // constants have no entry here.
        mapOf(
            NETWORK_ERROR to StringUtils.getString(R.string.common_network_unavialable_error),
            DEFAULT_ERROR to StringUtils.getString(R.string.common_hint_unknown_error),
            ACCOUNT_USER_NOT_FOUND to StringUtils.getString(com.mibetro.midrive.base.R.string.login_account_not_exsit),
            ACCOUNT_USER_REGISTER_DUPLICATE to StringUtils.getString(com.mibetro.midrive.base.R.string.regist_account_exist),
            ACCOUNT_VERIFY_CODE_CHECK_NOT_EXIST to StringUtils.getString(com.mibetro.midrive.base.R.string.verify_err),
            ACCOUNT_VERIFY_CODE_SEND_TOO_MANY_TIMES to StringUtils.getString(com.mibetro.midrive.base.R.string.verift_code_too_many),
            ACCOUNT_VERIFY_CODE_CHECK_NOT_CORRECT to StringUtils.getString(com.mibetro.midrive.base.R.string.verify_err),
            ACCOUNT_USER_SMS_TOO_MUCH_TODAY_ON_CHANNEL to StringUtils.getString(com.mibetro.midrive.base.R.string.verift_code_lock),
            ACCOUNT_USER_SMS_SEND_FAIL to StringUtils.getString(com.mibetro.midrive.base.R.string.verift_code_get_fail),
            ACCOUNT_VERIFY_CODE_TOO_FREQUENT to StringUtils.getString(com.mibetro.midrive.base.R.string.verift_code_frequent),
            ACCOUNT_USER_PASSWORD_INCORRECT to StringUtils.getString(com.mibetro.midrive.base.R.string.login_account_pwd_err)
    )
    }.withDefault { StringUtils.getString(R.string.common_hint_unknown_error) }


    /**
     * A mapped code's text wins over the server's errorMessage; for example, NETWORK_ERROR (-2)
     * gives the network-unavailable text. Unmapped codes return errorMessage, or an empty string
     * if that is also null.
     */
    fun <T> getErrorString(responseResult: ResponseResult<T>): String {
        return errorsMap[responseResult.errorCode] ?: responseResult.errorMessage ?: ""
    }
}

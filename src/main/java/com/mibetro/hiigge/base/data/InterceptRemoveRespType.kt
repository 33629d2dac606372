/*
 * Gson type token for a ResponseResult wrapping a nullable UserToken.
 */
package com.mibetro.hiigge.base.data

import com.mibetro.midrive.base.model.UserToken
import com.google.gson.reflect.TypeToken

class InterceptRemoveRespType : TypeToken<ResponseResult<UserToken?>>() {

}

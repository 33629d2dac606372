/*
 * Unmapped exception codes get the network-unavailable text, because getOrDefault bypasses the
 * withDefault fallback.
 */
@file:JvmName("ErrorMapperKt")

package com.mibetro.hiigge.base.data.model

import com.mibetro.hiigge.base.R
import com.blankj.utilcode.util.StringUtils

fun NetworkCodeException.getDisplayErrorStr(): String = ErrorMapper.errorsMap.getOrDefault(this.code,StringUtils.getString(R.string.common_network_unavialable_error))

/*
 * Holds one HiiggeService, created on first access through getService with the base URL from
 * string resources.
 */
package com.mibetro.hiigge.data

import com.mibetro.hiigge.base.data.BaseRetrofitClient
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils

object HiiggeClient : BaseRetrofitClient() {
    val service: HiiggeService by lazy {
        getService(
            HiiggeService::class.java,
            StringUtils.getString(R.string.base_url)
        )
    }
}

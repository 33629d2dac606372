package com.mibetro.hiigge.base.utils

import com.mibetro.hiigge.intl.BuildConfig

/**
 * Facts about the build of the app that runs.
 */
object AppUtils {

    /** True for the international flavors ("intl", "intl_dev"), which show dates in the international form. */
    @JvmStatic
    fun isAPPInternational(): Boolean = BuildConfig.FLAVOR.startsWith("intl")
}

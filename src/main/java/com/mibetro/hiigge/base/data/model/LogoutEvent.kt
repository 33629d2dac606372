/*
 * Carries an integer type and an optional time value that defaults to null.
 */
package com.mibetro.hiigge.base.data.model

data class LogoutEvent(val type: Int, val time: Long? = null)

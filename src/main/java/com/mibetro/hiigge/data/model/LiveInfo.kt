/*
 * Wraps a plain list of strings named person, which may be empty.
 */
package com.mibetro.hiigge.data.model

data class LiveInfo(val person: List<String>)

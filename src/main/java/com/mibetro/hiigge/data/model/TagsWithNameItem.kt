/*
 * Plain record of a named, indexed item with type, status and four timestamps, all defaulting to
 * zero or empty.
 */
package com.mibetro.hiigge.data.model

data class TagsWithNameItem(
    val beginTimestamp: Long = 0,
    val name: String = "",
    val index: Int = 0,
    val id: Int = 0,
    val type: Int = 0,
    val endTimestamp: Long = 0,
    val updateTimestamp: Long = 0,
    val createTimestamp: Long = 0,
    val status: Int = 0
)

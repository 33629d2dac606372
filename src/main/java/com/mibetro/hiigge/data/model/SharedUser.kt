/*
 * Carries only a user id string as a data class.
 */
package com.mibetro.hiigge.data.model

data class SharedUser (
    val userId: String,
)

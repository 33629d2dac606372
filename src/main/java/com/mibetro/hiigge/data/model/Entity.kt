/*
 * Wraps one inviteToken string, declared var so it can be reassigned after construction.
 */
package com.mibetro.hiigge.data.model

data class Entity(
    var inviteToken: String
)

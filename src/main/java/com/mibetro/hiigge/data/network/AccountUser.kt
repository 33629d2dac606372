/*
 * Describes one account row for Room, mapping each property to a column of the same name; every
 * field is a mutable var with a null default, except the key, which defaults to zero.
 */
package com.mibetro.hiigge.data.network

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

/**
 * Room treats the default pk of 0 as unset because autoGenerate is on, so it assigns the key on
 * insert; leave pk at 0 when building a new row. Since every parameter has a default, Kotlin also
 * emits a no-argument constructor on the JVM. The data class equality and hashCode include pk
 * along with every other field, so a freshly built user equals its stored copy only once pk
 * matches.
 */
data class AccountUser(@PrimaryKey(autoGenerate = true)
                       var pk: Long = 0,
                       @ColumnInfo(name = "id")
                       var id: Long? = null,
                       @ColumnInfo(name = "userName")
                       var userName: String? = null,
                       @ColumnInfo(name = "passWord")
                       var passWord: String? = null,
                       @ColumnInfo(name = "userToken")
                       var userToken: String? = null,
                       @ColumnInfo(name = "email")
                       var email: String? = null,
                       @ColumnInfo(name = "mobile")
                       var mobile: String? = null,
                       @ColumnInfo(name = "nickName")
                       var nickName: String? = null,
                       @ColumnInfo(name = "status")
                       var status: Short? = null,
                       @ColumnInfo(name = "registIP")
                       var registIP: String? = null,
                       @ColumnInfo(name = "cityID")
                       var cityID: String? = null,
                       @ColumnInfo(name = "coordinatesLat")
                       var coordinatesLat: String? = null,
                       @ColumnInfo(name = "coordinatesLng")
                       var coordinatesLng: String? = null,
                       @ColumnInfo(name = "appType")
                       var appType: Short? = null,
                       @ColumnInfo(name = "createTimeStamp")
                       var createTimeStamp: Long? = null,
                       @ColumnInfo(name = "updateTimeStamp")
                       var updateTimeStamp: Long? = null)

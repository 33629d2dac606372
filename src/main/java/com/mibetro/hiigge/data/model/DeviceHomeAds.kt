/*
 * Holds two reassignable, nullable lists of nullable Advertisement entries, both null by default.
 */
package com.mibetro.hiigge.data.model

data class DeviceHomeAds(
    var userSkills: List<Advertisement?>?=null,
    var petEncyclopedias: List<Advertisement?>?=null
)

/*
 * Describes one profile menu entry: icon, text, route, group and gap.
 */
package com.mibetro.hiigge.data.model

data class ProfileMenu(
        val icon: Int,
        val text: String,
        val router: String,
        val group: String,
        val gap: Int) {

}

/*
 * Groups the text styles used for the version, description and release text.
 */
package app.ota.ui

import androidx.compose.ui.text.TextStyle

class OtaTextStyles(
    val versionStyle: TextStyle,
    val descTextStyle: TextStyle,
    private val releaseTextStyle: TextStyle
)

/*
 * Holds one feedback attachment's name, content type, numeric type, path, optional Uri and device
 * type.
 */
package com.mibetro.hiigge.data.model

import android.net.Uri

data class FeedBackFile(
    var fileName: String = "",
    var contentType: String = "",
    var fileType: Int = 0,
    var filePath: String = "",
    var uri: Uri? = null,
    val forDeviceType: Long? = null
)

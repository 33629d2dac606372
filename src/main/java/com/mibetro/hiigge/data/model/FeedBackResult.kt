/*
 * Holds one upload's file name, presigned and plain URLs, content type and token.
 */
package com.mibetro.hiigge.data.model

data class FeedBackResult(
    var cdnCode:String,
    var fileName: String,
    var preSignedUrl: String,
    var url: String,
    var contentType: String,
    val fieType: Int,
    var uploadToken:String
)

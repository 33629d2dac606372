package com.mibetro.hiigge.data.model

/**
 * 作用：上报问题信息 model
 */
data class FeedBackInfo(
    var deviceId: String? = "",
    var deviceChannel: Long? = null,
    var deviceModule: Int? = null,
    var category: Int? = null,
    var contact: String = "",
    var content: String = "",
    var attachmentCdnPictureNames: List<String> = ArrayList(),
    var attachmentCdnVideoName: String = "",
    var attachmentCdnAppLogName: String = "",
    var attachmentCdnDeviceLogName: String = "",
    var attachmentCdnConfigCode: String? = "",
    var occurrenceTime: Long? = System.currentTimeMillis(),
    var firmwareVersion: String? = "",
    var uploadFileList: List<FeedBackFile> = ArrayList()
)

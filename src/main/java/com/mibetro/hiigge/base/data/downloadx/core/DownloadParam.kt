package com.mibetro.hiigge.base.data.downloadx.core

import com.blankj.utilcode.util.PathUtils

/**
 * What to fetch and where to keep it: the file [fileName] (else the URL's last path segment)
 * in [savePath], the app's download folder unless given.
 */
class DownloadParam(
    val url: String,
    val fileName: String = "",
    val savePath: String = PathUtils.getInternalAppFilesPath(),
)

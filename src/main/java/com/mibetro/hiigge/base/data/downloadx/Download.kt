package com.mibetro.hiigge.base.data.downloadx

import com.mibetro.hiigge.base.data.downloadx.core.DownloadConfig
import com.mibetro.hiigge.base.data.downloadx.core.DownloadParam
import com.mibetro.hiigge.base.data.downloadx.core.DownloadTask
import kotlinx.coroutines.CoroutineScope

/**
 * A task that downloads [param]'s URL into its file, in this scope; it begins on start().
 */
fun CoroutineScope.download(param: DownloadParam, config: DownloadConfig = DownloadConfig()): DownloadTask =
    DownloadTask(this, param, config)

/*
 * Drives the feedback submission screen: it can ask a connected device to upload its own log, zips
 * the app's log files into an attachment, uploads each attachment to its own CDN slot and then
 * posts the feedback form. submitFeedback runs these stages in order on the IO dispatcher and sets
 * a new loading text in mutableUiState before each one. The outcome emitted by
 * uploadAndSendFeedback is copied back into that same state. Failures caught along the way end as
 * a state with isLoading false and the generic upload failure message.
 */
package com.mibetro.hiigge.ui.component.mine.setting.feedback

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.base.BaseApplication
import app.core.PacketFactory
import com.mibetro.hiigge.base.BaseUiViewModel
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.model.FeedBackFile
import com.mibetro.hiigge.data.model.FeedBackInfo
import com.mibetro.hiigge.data.model.UploadType
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.data.repository.IUserRepository
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ZipUtils
import com.evvivo.smart.protobuf.CommonProtos
import com.evvivo.smart.protobuf.SystemProtos
import feedback.FeedBackRepository
import feedback.FeedBackUiState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Uses three repositories: account data for the contact field, the feedback endpoints, and the
 * local device list. All screen state sits in one MutableStateFlow, and only submitFeedback writes
 * to it.
 */
class FeedBackViewModel(
    private val userInfoRepository: IUserRepository,
    private val feedback: FeedBackRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
) : BaseUiViewModel<FeedBackUiState>() {
    /**
     * Starts with loading off. submitFeedback is the only writer; every stage replaces fields
     * through update and copy, so any field it does not touch keeps its last value.
     */
    private val mutableUiState = MutableStateFlow(FeedBackUiState(isLoading = false))
    /**
     * Read-only view of mutableUiState. WhileSubscribed(5_000L) stops collecting the upstream five
     * seconds after the last subscriber leaves. Because the source is itself a StateFlow, the
     * latest value is still there when collection starts again.
     */
    val uiState = mutableUiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = FeedBackUiState(isLoading = false)
    )

    /**
     * Passed straight through from the device repository, so the screen can offer a device whose
     * log is then sent as deviceType to submitFeedback.
     */
    val localDeviceListFlow = deviceInfoRepository.getLocalDeviceListFlow()

    // 用于压缩日志文件
    suspend fun zipLogs(): File? {
        // Runs on Dispatchers.IO because the zip step reads and writes files. In debug mode the
        // logs come from the external "log" directory; otherwise they come from filesDir/log. The
        // archive is always written as feedback/log.zip under external files. The File is returned
        // only when ZipUtils reports success, and null otherwise.
        return withContext(Dispatchers.IO) {
            val app = Utils.getApp()
            val srcPath = if (BaseApplication.getInstance().isDebugMode()) {
                app.getExternalFilesDir("log")?.absolutePath
            } else {
                File(app.filesDir, "log").absolutePath
            }
            val filePath = app.getExternalFilesDir("feedback")?.absolutePath ?: ""
            val dest = File(filePath, "log.zip")
            if(ZipUtils.zipFiles(FileUtils.listFilesInDir(srcPath), dest))  dest else null
        }
    }

    // 获取账户手机号或邮箱号
    suspend fun fetchAccountMobile(): String? {
        val userInfo = userInfoRepository.getAccountUserInfo() ?: return null
        return ((userInfo.mobile?.takeIf { !it.isBlank() } ?: userInfo.email )?: "")
    }

    private suspend fun uploadAndSendFeedback(
        feedbackInfo: FeedBackInfo,
        deviceLogUrl: String?,
    ): Flow<FeedBackUiState> {
        // Cold flow that emits exactly one final state. Attachments are handled only when
        // uploadFileList is non-empty; with no attachments, it goes straight to addFeedback.
        return flow {
            if (feedbackInfo.uploadFileList.size > 0) {

                val resp = feedback.fetchAttachmentUploadUrls(feedbackInfo.uploadFileList)
                // If the upload slots cannot be fetched, a failure state is emitted and
                // addFeedback is never called.
                if (!resp.isSuccess) {
                    emit(FeedBackUiState(isLoading = false, message = StringUtils.getString(R.string.common_upload_failure)))
                    return@flow
                }

                // 使用第一个附件的cdn配置
                val cdnResults = resp.resultBodyObject
                if (!cdnResults.isNullOrEmpty()) {
                    // Only the first slot's cdnCode is stored, so every attachment is taken to
                    // share one CDN configuration.
                    feedbackInfo.attachmentCdnConfigCode = cdnResults.first()?.cdnCode
                }

                // Slots are matched to files by list index. Uploads run concurrently through
                // flatMapMerge, so URLs reach result in completion order, not index order; only
                // the count of result is used afterwards.
                val result = mutableListOf<String>()
                (0 until feedbackInfo.uploadFileList.size).asFlow()
                    .flatMapMerge { index ->
                        val file = feedbackInfo.uploadFileList[index]
                        val cdnResult = cdnResults?.getOrNull(index)
                        flow {
                            // If a file has no slot at its index, the !! throws. Like any upload
                            // error, it is caught below and turned into an empty string.
                            feedback.uploadAttachment(File(file.filePath), cdnResult!!)
                            val url =  if (TextUtils.isEmpty(cdnResult.preSignedUrl)) cdnResult.url else cdnResult.preSignedUrl
                            emit(url)
                        }.flowOn(Dispatchers.IO)
                            .catch {
                                AppLog.logErrorWithThrowable("uplaod err ",it)
                                // An empty string marks a failed upload. The blank check in
                                // collect drops it, so the file is missing from the count.
                                emit("")
                            }

                    }
                    .collect { url ->
                        AppLog.logInfoTagged("upload ", " collect url is $url")
                        url.takeIf { !it.isBlank() }?.let {
                            result.add(it)
                        }
                    }

                AppLog.logInfoTagged("upload over ", "${result.size}")
                // All files must succeed. With 3 files and one failed upload, result has 2
                // entries, 2 != 3, a failure is emitted and the feedback is not sent.
                if (feedbackInfo.uploadFileList.size != result.size) {
                    emit(FeedBackUiState(isLoading = false, message = StringUtils.getString(R.string.common_upload_failure)))
                    return@flow
                } else {
                    // 给配置赋值
                    (0 until feedbackInfo.uploadFileList.size).forEach { index ->
                        val file = feedbackInfo.uploadFileList[index]
                        val cdnResult = cdnResults?.getOrNull(index)
                        cdnResult?.also {
                            when (file.fileType) {
                                UploadType.IMAGE.value -> feedbackInfo.attachmentCdnPictureNames += it.fileName
                                UploadType.VIDEO.value -> feedbackInfo.attachmentCdnVideoName = it.fileName
                                UploadType.APP_LOG.value -> feedbackInfo.attachmentCdnAppLogName = it.fileName
                                UploadType.DEVICE_LOG.value -> feedbackInfo.attachmentCdnDeviceLogName = it.fileName
                            }
                        }
                    }
                }

            }
            // A non-null deviceLogUrl (the device log's fileName) replaces any device log name
            // from the attachments, on a copy of the info.
            val info = deviceLogUrl?.let { feedbackInfo.copy(attachmentCdnDeviceLogName = it) } ?: feedbackInfo
            val resp = feedback.addFeedback(info, null)
            if (resp.isSuccess) {
                // On success, the response body is put into the state as url.
                emit(FeedBackUiState(isLoading = false, message = null, url = resp.resultBodyObject))
            } else {
                emit(FeedBackUiState(isLoading = false, message = StringUtils.getString(R.string.common_upload_failure), url = null))
            }
        }.catch {
            // Any exception thrown above, including one from addFeedback, becomes the failure
            // state instead of ending the collector with an error.
            it.printStackTrace()
            AppLog.logSevereTagged("submit err ", it.message)
            emit(FeedBackUiState(isLoading = false, message = StringUtils.getString(R.string.common_upload_failure)))
        }

    }

    fun submitFeedback(
        info: FeedBackInfo,
        deviceType: DeviceTypeInfo?,
        needUploadAppLog: Boolean,
        needUploadDeviceLog: Boolean
    ) {
        // The stages run in order inside one IO coroutine: device log, app log, then the form
        // upload. Each stage sets its loading text first.
        launchOnIO {
            try {
                checkNetworkAndToast {

                    var reportDataLogUrl: String? = null
                    var needUploadDeviceLogFlag = false
                    // The first loading text says device log when one was requested, even if
                    // deviceType turns out to be null and that stage is skipped.
                    var msg = StringUtils.getString(if (needUploadDeviceLog) R.string.app_feedback_uploading_device_log else R.string.app_feedback_uploading_app_log)
                    mutableUiState.update {
                        it.copy(
                            isLoading = true, loadingText = msg
                        )
                    }
                    // The device stage runs only when requested, a device is given, and the server
                    // reports the device online; otherwise the device log is left out silently.
                    if (needUploadDeviceLog && deviceType != null) {

                        val onlineResp = feedback.fetchDeviceOnlineStatus(deviceType)
                        val onlineResult = onlineResp.resultBodyObject
                        if (onlineResult?.online == true) {
                            // 获取上传链接
                            val resp = feedback.fetchAttachmentUploadUrls(
                                listOf(
                                    FeedBackFile(
                                        "device.log",
                                        "application/octet-stream",
                                        UploadType.DEVICE_LOG.value,
                                        forDeviceType = deviceType.type
                                    )
                                )
                            )
                            val urlResults = resp.resultBodyObject
                            // Only one slot is requested, so only the first result is read;
                            // preSignedUrl wins over url when it is non-empty.
                            val result = urlResults?.firstOrNull()
                            val url = result?.let {
                                if (TextUtils.isEmpty(it.preSignedUrl)) it.url else it.preSignedUrl
                            }
                            // 如果设备上传成功了，最终需要上传的是fileName
                            reportDataLogUrl = result?.fileName

                            AppLog.logInfoLazy { "device log url $url" }
                            // The device is sent the URL in a REPORT_DATA packet, so the device
                            // uploads its log itself; this code never handles the log bytes.
                            if (!url.isNullOrBlank()) {
                                // 上传日志
                                DeviceRegistry.getDeviceById(deviceType.deviceId)?.packetCaller?.also { caller ->
                                    val packets = caller.call(
                                        deviceType.deviceId,
                                        packet = PacketFactory.buildSystemPacket(
                                            SystemProtos.System.SystemID.REPORT_DATA,
                                            SystemProtos.System.newBuilder().setReportData(
                                                SystemProtos.ReportData.newBuilder().setId(url)
                                                    .setType(SystemProtos.ReportData.Type.DEVICE_LOG).build()
                                            ).build()
                                        )
                                    )
                                    // The flag becomes true only when the call result succeeds and
                                    // the reply's errorCode is NO_ERROR. A failed result makes
                                    // getOrNull give null, so the flag stays false.
                                    packets.mapCatching { it.errorCode == CommonProtos.ErrorCode.NO_ERROR }
                                        .getOrNull()?.let {
                                            needUploadDeviceLogFlag = it
                                        }
                                }
                            }

                        }
                        // The text moves on to the app log step whether or not the device step
                        // succeeded.
                        msg = StringUtils.getString(R.string.app_feedback_uploading_app_log)
                        mutableUiState.update {
                            it.copy(
                                isLoading = true, loadingText = msg
                            )
                        }
                    }

                    if (needUploadAppLog) {
                        // The zipped app log is added to info.uploadFileList, so it is uploaded
                        // with the user's own attachments by uploadAndSendFeedback.
                        val aplogFile = zipLogs()
                        // 打包应用日志并加入附件列表
                        val fileInfo = FeedBackFile(
                            "app_log.zip",
                            "application/octet-stream",
                            UploadType.APP_LOG.value,
                            aplogFile?.absolutePath ?: ""
                        )
                        info.uploadFileList += fileInfo
                    }
                    msg = StringUtils.getString(R.string.app_feedback_uploading_form)
                    mutableUiState.update {
                        it.copy(
                            isLoading = true, loadingText = msg
                        )
                    }
                    // 上传附件，提交反馈
                    var uploadData: String? = null
                    // The device log name goes into the form only after the device has confirmed
                    // the request.
                    if (needUploadDeviceLogFlag) {
                        uploadData = reportDataLogUrl
                    }
                    // The states emitted by uploadAndSendFeedback are merged into the screen
                    // state, which clears loading and sets the message and url.
                    uploadAndSendFeedback(info, uploadData).collect { feedbackUistState ->
                        mutableUiState.update {
                            AppLog.logInfoTagged("feedback", "uistate " + GsonUtils.toJson(feedbackUistState))
                            it.copy(
                                isLoading = false, message = feedbackUistState.message, url = feedbackUistState.url
                            )
                        }
                    }

                }
            } catch (e: Exception) {
                // Exceptions thrown before or around the form upload end here. This path also sets
                // isSubmitted to true, which the success path does not set.
                AppLog.logErrorLazy { "feed back upload error ${e.message}" }
                mutableUiState.update {
                    it.copy(
                        isLoading = false, message = StringUtils.getString(R.string.common_upload_failure), isSubmitted = true
                    )
                }
            }

        }

    }


}

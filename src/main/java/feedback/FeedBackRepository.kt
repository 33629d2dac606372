/*
 * Passes feedback, device-status and attachment calls straight to HiiggeApi or DeviceApi and
 * returns their results unchanged. uploadAttachment takes a FeedBackResult, the element type
 * fetchAttachmentUploadUrls returns, so each file's upload target and content type come from that
 * earlier call.
 */
package feedback

import android.text.TextUtils
import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.base.data.repository.BaseRepository
import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.local.DBDevice
import com.mibetro.hiigge.data.model.FeedBackFile
import com.mibetro.hiigge.data.model.FeedBackInfo
import com.mibetro.hiigge.data.model.FeedBackResult
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.model.DeviceOnlineStatus
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import java.io.File

class FeedBackRepository(
    private val api: HiiggeApi,
    private val deviceApi: DeviceApi
) : BaseRepository() {

    suspend fun addFeedback(info: FeedBackInfo, device: DBDevice?): ResponseResult<String> {
        return api.addAccountFeedBackV2(info, device)
    }

    suspend fun fetchDeviceOnlineStatus(info: DeviceTypeInfo): ResponseResult<DeviceOnlineStatus?> {
        // Only the deviceId field of info is sent.
        return deviceApi.getDeviceOnLineStatus(info.deviceId)
    }

    suspend fun fetchAttachmentUploadUrls(paths: List<FeedBackFile>): ResponseResult<List<FeedBackResult>> {
        return api.getFeedbackAttachmentUploadUrl(paths)
    }

    suspend fun uploadAttachment(file: File, res: FeedBackResult) {
        // Prefer the pre-signed URL when one is given
        val url = if (TextUtils.isEmpty(res.preSignedUrl)) res.url else res.preSignedUrl
        api.uploadFileByPut(url, file, res.contentType)
    }

}

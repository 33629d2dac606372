// Stand-in for the social-share SDK plugin (the "mibetro_sns_manager" meta-data class that
// BaseApplication loads with getInstance(Context)), which is not served. It tells whether a social
// app is installed by its package, and shares a page or a picture through the system share sheet
// (an Intent.ACTION_SEND chooser), a picture as a content URI of the app's FileProvider. It has no
// account, payment or mini-program service: those calls throw.
package com.mibetro.sns

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Handler
import androidx.core.content.FileProvider
import com.mibetro.midrive.base.service.ISnsManager
import share.ShareCallback
import java.io.File

/**
 * Each install check asks the PackageManager for the package's info, and gives false when that
 * package is missing or the context is null. Page and picture shares both end in one chooser
 * started from the given activity. A picture is first written as a full-quality PNG, named by the
 * current time, in the cache folder. The flag, thumbnail and ShareCallback arguments go unused, so
 * no share reports a result. getInstance ignores its context and hands out one lazily made
 * instance.
 */
class LocalSnsManager private constructor() : ISnsManager() {

    private fun installed(context: Context?, packageName: String): Boolean = try {
        context?.packageManager?.getPackageInfo(packageName, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    override fun isWXInstalled(context: Context?) = installed(context, WECHAT)
    override fun isWBInstalled(context: Context?) = installed(context, WEIBO)
    override fun isQQInstalled(context: Context?) = installed(context, QQ)
    override fun isQQZoneInstalled(context: Context?) = installed(context, QZONE)
    override fun isDYInstalled(activity: Activity?) = installed(activity, DOUYIN)

    // The share sheet takes any text or picture.
    override fun supportShareImgByWeiXin(context: Context?) = true
    override fun supportShareWebByWeiXin(context: Context?) = true
    override fun supportShareImgByWB(context: Context?) = true
    override fun supportShareWebByWB(context: Context?) = true
    override fun supportShareImgByQQ(context: Context?) = true
    override fun supportShareWebByQQ(context: Context?) = true
    override fun supportShareImgByQQZone(context: Context?) = true
    override fun supportShareWebByQQZone(context: Context?) = true
    override fun supportDYMixShare(activity: Activity?) = false
    override fun supportPayToWeiXin(context: Context?) = false
    override fun supportPayToAlipay(context: Context?) = false

    /** A page: its title as the subject, its description and address as the text. */
    private fun shareWeb(activity: Activity, webUrl: String?, title: String?, desc: String?) =
        share(activity, title, Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(desc, webUrl).filter { it.isNotBlank() }.joinToString("\n")))

    /** A picture, written to the app's cache and handed over by the app's FileProvider. */
    private fun shareImage(activity: Activity, bmp: Bitmap?, title: String?, desc: String?) {
        val file = File(activity.cacheDir, "share_${System.currentTimeMillis()}.png")
        file.outputStream().use { bmp!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        share(activity, title, Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri).putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, desc)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    private fun share(activity: Activity, title: String?, send: Intent) =
        activity.startActivity(Intent.createChooser(send, title))

    override fun shareImgByWeiXin(context: Activity, flag: Int, bmp: Bitmap?, title: String?, desc: String?, thumbData: ByteArray?, callback: ShareCallback?) =
        shareImage(context, bmp, title, desc)

    override fun shareWebByWeiXin(context: Activity, flag: Int, webUrl: String?, title: String?, desc: String?, thumbData: ByteArray?, callback: ShareCallback?) =
        shareWeb(context, webUrl, title, desc)

    override fun shareImgByQQ(context: Activity, bmp: Bitmap?, title: String?, desc: String?, thumbData: ByteArray?, callback: ShareCallback?) =
        shareImage(context, bmp, title, desc)

    override fun shareWebByQQ(context: Activity, webUrl: String?, title: String?, desc: String?, thumbData: ByteArray?, callback: ShareCallback?) =
        shareWeb(context, webUrl, title, desc)

    override fun shareImgByQQZone(context: Activity, bmp: Bitmap?, title: String?, desc: String?, thumbData: ByteArray?, callback: ShareCallback?) =
        shareImage(context, bmp, title, desc)

    override fun shareWebByQQZone(context: Activity, webUrl: String?, title: String?, desc: String?, thumbData: ByteArray?, callback: ShareCallback?) =
        shareWeb(context, webUrl, title, desc)

    override fun shareImgAndTxtByWB(context: Activity, bmp: Bitmap?, txt: String?, thumbData: ByteArray?, callback: ShareCallback?) =
        shareImage(context, bmp, null, txt)

    override fun shareImgByWB(context: Activity, bmp: Bitmap?, title: String?, desc: String?, thumbData: ByteArray?, callback: ShareCallback?) =
        shareImage(context, bmp, title, desc)

    override fun shareWebByWB(context: Activity, webUrl: String?, title: String?, desc: String?, thumbData: ByteArray?, callback: ShareCallback?) =
        shareWeb(context, webUrl, title, desc)

    override fun shareMiniProgramByWX(activity: Activity?, scene: Int, webpageUrl: String?, path: String?, title: String?, desc: String?, shareUrl: String?, thumbData: ByteArray?, reusltListener: ShareCallback?) =
        unsupported("WeChat mini programs")

    override fun douYinShare(context: Activity?, trackType: Int, localIdList: ArrayList<String>?, id: String?, extra: String?) =
        unsupported("Douyin sharing")

    override fun douYinLogin(activity: Activity?) = unsupported("Douyin sign-in")

    override fun weiXinLogin(context: Activity?) = unsupported("WeChat sign-in")

    override fun goWXMiniProgram(context: Activity?, miniProgramType: Int, appID: String?) = unsupported("WeChat mini programs")

    override fun payToWeiXin(context: Activity?, appId: String?, partnerId: String?, prepayId: String?, timeStamp: String?, noncestr: String?, sign: String?) =
        unsupported("WeChat Pay")

    override fun payToAlipay(context: Activity?, handler: Handler?, rc: Int, orderInfo: String?) = unsupported("Alipay")

    // The share sheet hands no result back.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    private fun unsupported(what: String): Nothing = throw UnsupportedOperationException("$what: not in the SNS stand-in")

    companion object {
        private const val WECHAT = "com.tencent.mm"
        private const val WEIBO = "com.sina.weibo"
        private const val QQ = "com.tencent.mobileqq"
        private const val QZONE = "com.qzone"
        private const val DOUYIN = "com.ss.android.ugc.aweme"

        private val instance by lazy { LocalSnsManager() }

        @JvmStatic
        fun getInstance(context: Context): LocalSnsManager = instance
    }
}

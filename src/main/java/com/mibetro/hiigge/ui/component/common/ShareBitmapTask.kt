/*
 * Compresses one bitmap into thumbnail bytes off the main thread using the activity's
 * compressBitmapToBytes. When done, it dismisses the loading indicator and passes the bytes and
 * stored share fields to WebViewActivity.shareWebCallback.
 */
package com.mibetro.hiigge.ui.component.common

import android.graphics.Bitmap
import android.os.AsyncTask

class ShareBitmapTask(
    private val activity: WebViewActivity,
    private val shareType: Int,
    private val webUrl: String,
    private val title: String,
    private val descruption: String
) : AsyncTask<Bitmap, Void, ByteArray?>() {

    override fun doInBackground(vararg bitmaps: Bitmap): ByteArray? {
        // Only the first bitmap passed to execute is used.
        return activity.compressBitmapToBytes(bitmaps[0])
    }

    override fun onPostExecute(thumb: ByteArray?) {
        activity.dismissLoading()
        WebViewActivity.shareWebCallback(activity, shareType, webUrl, title, descruption, thumb)
    }
}

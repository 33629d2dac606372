/*
 * An OkHttp request is built from the page's url, headers and body and then enqueued. The callback
 * gets a ProxyResponse whose head map carries the status code and the response headers. When the
 * builder rejects the url, the callback runs at once on the caller's thread; otherwise it runs on
 * the main thread.
 */
package proxy

import android.app.Activity
import com.mibetro.midrive.base.model.ProxyResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Runs a page's HTTP request for it (the page cannot reach the API across origins) and answers on
 * the activity's main thread; a failed request answers with status -1 and no body.
 */
class ProxyClient(private val activity: Activity) {

    private val client = OkHttpClient()

    fun request(url: String?, body: String?, headers: Map<String, String>?, callback: (ProxyResponse?) -> Unit) {
        // Request.Builder.url throws IllegalArgumentException for a url it cannot parse, and that
        // answers with code -1 before any call is made.
        val builder = try {
            Request.Builder().url(url ?: "")
        } catch (e: IllegalArgumentException) {
            callback(failure(e))
            return
        }
        headers?.forEach { (k, v) -> builder.header(k, v) }
        // A body turns the request into a POST. Its media type is the Content-Type header, matched
        // case-insensitively, or JSON in UTF-8 when no such header is given.
        if (body != null) {
            val type = headers?.entries?.firstOrNull { it.key.equals("Content-Type", true) }?.value
                ?: "application/json; charset=utf-8"
            builder.post(body.toRequestBody(type.toMediaType()))
        }
        client.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                activity.runOnUiThread { callback(failure(e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val head = mutableMapOf<String, Any>("code" to response.code)
                // When a header is repeated in the response, only its last value is kept, because
                // each pair overwrites the same key.
                response.headers.forEach { (k, v) -> head[k] = v }
                val text = try {
                    response.use { it.body?.string() }
                } catch (e: IOException) {
                    activity.runOnUiThread { callback(failure(e)) }
                    return
                }
                activity.runOnUiThread { callback(ProxyResponse(head, text)) }
            }
        })
    }

    private fun failure(e: Exception) = ProxyResponse(mapOf("code" to -1, "message" to (e.message ?: "")), null)
}

package app.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import ui.dialog.ToastUtil

fun String?.extractFields(): String {
    // A null receiver yields "" and anything with fewer than six colon-separated segments is
    // returned unchanged.
    val segments = this?.split(":") ?: return this.orEmpty()
    return if (segments.size >= 6) {
        // Segments 4 and 5 are joined without a separator, e.g. "a:b:c:d:e:f:g" gives "ef"; later
        // segments are dropped.
        segments[4] + segments[5]
    } else {
        this.orEmpty()
    }
}

fun <T> MutableList<T>.replaceFirstMatch(predicate: (T) -> Boolean, replace: (T) -> T): MutableList<T> {
    // Only the first match is replaced; the list is changed in place and returned for chaining.
    val index = this.indexOfFirst(predicate)
    if (index != -1) {
        this[index] = replace(this[index])
    }
    return this
}

// Calls onTick every period milliseconds while the owner is at least STARTED.
fun LifecycleOwner.launchTicker(period: Long, onTick: () -> Unit): Job {
    return lifecycleScope.launch {
        // Dropping below STARTED cancels the flow, so the period restarts from zero on the next
        // start.
        repeatOnLifecycle(Lifecycle.State.STARTED) {// restarts each time the owner is started again.
            flow<Nothing?> {// ticker
                // The first tick fires after one full period, not immediately.
                delay(period)
                while (true) {
                    emit(null)
                    delay(period)
                }
            }.collect {
                onTick()
            }
        }
    }
}

/**
 * Automatically doing null check for the receiver.
 * @see TimeUtils.millis2String
 */
fun Long?.formatMillis(format: DateFormat): String = this?.let { TimeUtils.millis2String(this, format) } ?: ""

/** @see SizeUtils.dp2px */
fun Float.dpToPx(): Int = SizeUtils.dp2px(this)

/** @see SizeUtils.dp2px */
fun Int.dpToPxInt(): Int = SizeUtils.dp2px(this.toFloat())

/** @see SizeUtils.px2dp */
fun Int.pxToDp(): Int = SizeUtils.px2dp(this.toFloat())

/**
 * 快速获取字符串资源
 * @see StringUtils.getString
 */
fun Int.resString(): String = StringUtils.getString(this)

/** The same, called with the id as its argument. */
@JvmName("resStringOf")
fun resString(id: Int): String = StringUtils.getString(id)

/**
 * Automatically doing null check for the receiver.
 */
fun Long?.toZonedDateTime(zoneId: ZoneId = ZoneId.systemDefault()): ZonedDateTime {
    return this?.let {
        // The value is read as epoch seconds, not milliseconds; a null receiver yields the current
        // time.
        ZonedDateTime.ofInstant(Instant.ofEpochSecond(this), zoneId)
    } ?: ZonedDateTime.now()
}

/**
 * @param str_id string id
 */
fun showToast(str_id: Int) {
    ToastUtil.makeToast(Utils.getApp(), StringUtils.getString(str_id)).show()
}

/** Shows a text as toast; a null or empty text shows none. */
fun showToast(message: String?) {
    message?.showToast()
}

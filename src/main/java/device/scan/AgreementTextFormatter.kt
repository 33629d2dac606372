package device.scan

import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import com.blankj.utilcode.util.StringUtils
import com.mibetro.hiigge.base.data.model.AppConfigs
import com.mibetro.hiigge.intl.R

/**
 * The agreement sentence of the sign-in and consent screens: the text's %1$s and %2$s become the
 * user agreement's and the privacy policy's names, each a link to its page in the app config
 * (no link while the config lacks the page).
 */
object AgreementTextFormatter {

    @JvmStatic
    fun format(text: String, configs: AppConfigs?): CharSequence {
        val protocol = StringUtils.getString(R.string.privacy_user_protocol)
        val policy = StringUtils.getString(R.string.privacy_user_policy)
        val result = SpannableString(String.format(text, protocol, policy))
        link(result, protocol, configs?.h5Url?.userProtocol)
        link(result, policy, configs?.h5Url?.userPolicy)
        return result
    }

    private fun link(text: SpannableString, name: String, url: String?) {
        val start = text.indexOf(name)
        if (url.isNullOrEmpty() || start < 0) return
        text.setSpan(URLSpan(url), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

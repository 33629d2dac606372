/*
 * A composable function object that renders showSharedPic for the account info given at
 * construction.
 */
package app.devicehome

import androidx.compose.runtime.Composable
import com.mibetro.hiigge.data.local.DBAccountUserInfo

internal class SharePicDialogContent(private val info: DBAccountUserInfo) {
    @Composable
    operator fun invoke() {
        showSharedPic(info)
    }
}

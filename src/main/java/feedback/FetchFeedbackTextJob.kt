/*
 * Copies the account mobile from the view model into the text state, leaving it unchanged when
 * null comes back.
 */
package feedback

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.ui.component.mine.setting.feedback.FeedBackViewModel

internal class FetchFeedbackTextJob(private val model: FeedBackViewModel, private val state: MutableState<String>) {
    suspend fun invoke() {
        model.fetchAccountMobile()?.let {
            state.value = it
        }
    }
}

/*
 * Click action that removes the first element equal to file from the shared, observable list.
 */
package feedback

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mibetro.hiigge.data.model.FeedBackFile

internal class RemoveFileAction(private val list: SnapshotStateList<FeedBackFile>, private val file: FeedBackFile) : () -> Unit {
    override fun invoke() {
        list.remove(file)
    }
}

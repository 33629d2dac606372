/*
 * Renders the list row that starts adding a shared user, limited by how many users are already
 * shared. On click it checks the size of users: at five or more it shows a toast and nothing else
 * changes. Below that it sets showAdd to true, and whatever observes that state shows the add UI.
 */
package app.devicehome

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ext.showToast
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.data.model.SharedUser
import com.mibetro.hiigge.intl.R

internal class AddUserLabel(
    private val users: List<SharedUser>,
    private val showAdd: MutableState<Boolean>
) {
    @Composable
    fun Content(scope: LazyItemScope) {
        ListItem(
            title = stringResource(R.string.device_share_content_add),
            style = listItemStyle(
                leftTextStyle = TextStyle(fontWeight = FontWeight.W500, fontSize = 16.sp),
                titleColor = MaterialTheme.colorScheme.primary,
                borderWidth = 16.dp,
                radiusType = "all",
                itemPaddingValues = PaddingValues(horizontal = 16.dp, vertical = 19.dp),
            ),
            onClick = {
                if (users.size >= 5) {
                    // The limit is inclusive: with five users, 5 >= 5 holds, so this toast blocks
                    // the add.
                    showToast(R.string.device_share_overmax)
                } else {
                    // With four users the check fails and this flag is raised.
                    showAdd.value = true
                }
            }
        )
    }
}

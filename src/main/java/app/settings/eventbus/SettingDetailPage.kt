/*
 * Renders a setting's detail screen as one centered, scrolling column holding an optional icon, an
 * optional description and then the nested setting list, each added only when its field in the
 * detail has content. The column's padding comes from the detail, or is zero when it has none.
 */
package app.settings.eventbus

import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.data.model.SettingDetail
import com.mibetro.hiigge.base.ui.widget.compose.Image
import com.mibetro.hiigge.base.ui.widget.compose.ListItemStyle
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle

@Composable
fun SettingDetailPage(
    deviceId: String,
    detail: SettingDetail,
    style: ListItemStyle = listItemStyle()
) {

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(detail.composePaddingValues ?: PaddingValues(0.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is held as text and used as an image resource id; when it is no number, no
        // icon item is added.
        detail.icon.toLongOrNull()?.toInt()?.run {
            // The icon sits in its own item with a trailing 10dp spacer, so the spacer is dropped
            // along with the icon.
            item {
                Image(
                    value = this, modifier = Modifier
                        .size(120.dp)
                        .padding(top = 10.dp),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        // Null, empty or whitespace-only descriptions add no item, and this check is what lets the
        // next line use the non-null assertion.
        if (!detail.desc.isNullOrBlank()) {
            item {
                Text(text = detail.desc!!, style = style.rightTextStyle)
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
        // Only a null items list skips the nested page; an empty list still adds a SettingPage.
        detail.items?.run {
            item {
                SettingPage(
                    Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, end = 16.dp, bottom = 30.dp),
                    settingItems = detail.items!!.toMutableStateList(),
                    bundle = Bundle().apply {
                        // The nested page receives the device id only through this bundle entry.
                        putString("device_id", deviceId)
                    }
                )
            }
        }
    }
}

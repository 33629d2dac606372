package device.ui

import androidx.compose.runtime.Composable

/**
 * The trailing elements a device status event row can draw: an action button (renderItem) and the
 * arrow of a row that opens a page (renderContent).
 */
interface ContentRenderer {
    @Composable
    fun renderItem(action: () -> Unit)

    @Composable
    fun renderContent()
}

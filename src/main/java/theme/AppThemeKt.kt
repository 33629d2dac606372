package theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable

/** The app's type scale: Material 3's own. */
val AppTypography = Typography()

/** The theme the screens wrap their content in: the app's HiiggeTheme (always the light scheme). */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    HiiggeTheme(content = content)
}

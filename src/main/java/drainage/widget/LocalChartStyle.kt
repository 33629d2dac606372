/*
 * Supplies a ChartStyle through a nullable composition local and falls back to a default built
 * from one of two color sets, chosen by the system dark theme. Callers install a style with
 * provides and read it through current inside composition.
 */
package drainage.widget

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember

object LocalChartStyle {
  private val localChartStyle = compositionLocalOf<ChartStyle?> { null }

  public val current: ChartStyle
    @Composable
    get() {
      return localChartStyle.current ?: default
    }

  public val default: ChartStyle
    @Composable
    get() {
      val isDarkTheme = isSystemInDarkTheme()
      // Keyed on the theme flag, so the style is rebuilt only when the system theme switches and
      // not on every recomposition.
      return remember(isDarkTheme) {
        ChartStyle.fromColors(
          if (isDarkTheme) {
            hf.b_2.a_2
          } else {
            hf.b_2.b_3
          },
        )
      }
    }

  public fun provides(chartStyle: ChartStyle): ProvidedValue<ChartStyle?> =
    localChartStyle.provides(chartStyle)
}

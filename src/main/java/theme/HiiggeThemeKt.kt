/*
 * Builds a light and a dark Material 3 color scheme from the color getters in ThemeColorsKt, and
 * supplies a MaterialTheme wrapper that applies the light one with AppTypography.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Built once, when this file's class is first loaded. The getters it calls trigger ThemeColorsKt
 * initialization, which reads color resources through the application Context, so the app must
 * already be available to Utils before HiiggeTheme first runs.
 */
private val LightColorScheme = lightColorScheme(
    primary = getPrimaryColor(),
    onPrimary = getOnPrimaryColor(),
    primaryContainer = getPrimaryLightBg(),
    onPrimaryContainer = getOnPrimaryVariant(),
    inversePrimary = getColorSlateLight(),
    secondary = getSecondaryColor(),
    onSecondary = getOnSecondaryColor(),
    secondaryContainer = getSecondaryDark(),
    onSecondaryContainer = getOnSecondaryDark(),
    tertiary = getColorLiteral1(),
    onTertiary = getColorWhite(),
    tertiaryContainer = getColorGrayLight(),
    onTertiaryContainer = getColorDark(),
    background = getSurface(),
    onBackground = getOnSecondaryLight(),
    surface = getSurfaceDark(),
    onSurface = getOnSecondaryDim(),
    surfaceVariant = getSurfaceLightDark(),
    onSurfaceVariant = getTextColorPrimary(),
    inverseSurface = getColorSlate(),
    inverseOnSurface = getColorPinkLight(),
    error = getSurfaceLight(),
    onError = getOnSecondaryVariant(),
    errorContainer = getSurfaceLight2(),
    onErrorContainer = getPrimaryRed(),
    outline = getColorGray()
)

/**
 * Every slot here comes from a hard-coded ARGB constant in ThemeColorsKt rather than a resource,
 * including outline, which uses the value behind getOnSecondaryDisabled.
 */
private val DarkColorScheme = darkColorScheme(
    primary = getColorLightSlate(),
    onPrimary = getColorTeal(),
    primaryContainer = getColorGreen(),
    onPrimaryContainer = getColorLightBlue(),
    inversePrimary = getColorNavyDeep(),
    secondary = getColorLightPink(),
    onSecondary = getColorIndigo(),
    secondaryContainer = getColorBlueGray(),
    onSecondaryContainer = getColorSand(),
    tertiary = getColorOffWhite(),
    onTertiary = getColorSlateDeep(),
    tertiaryContainer = getColorSteel(),
    onTertiaryContainer = getColorMist(),
    background = getColorTealDark(),
    onBackground = getColorCloud(),
    surface = getColorTealDark2(),
    onSurface = getColorCloud2(),
    surfaceVariant = getColorSlateMid(),
    onSurfaceVariant = getColorFog(),
    inverseSurface = getColorCloudAlt(),
    inverseOnSurface = getColorTealAlt(),
    error = getColorRose(),
    onError = getColorAsh(),
    errorContainer = getColorPewter(),
    onErrorContainer = getColorPeach(),
    outline = getOnSecondaryDisabled()
)

/**
 * Wrap composable content in this. The state-color extension properties on ColorScheme read
 * module-level values, so they give the same colors whichever scheme is active.
 */
@Composable
fun HiiggeTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // 始终使用浅色配色，darkTheme 不参与选择
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = AppTypography,
        content = content
    )
}

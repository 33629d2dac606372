/*
 * Loads the app's palette once, at class initialization, from color resources and packed ARGB
 * constants, and exposes it through plain getter functions that HiiggeThemeKt uses to build its
 * color schemes. Pressed, disabled and text colors are instead held in Compose MutableState
 * objects and read through extension properties on ColorScheme, whose receiver is never used.
 * Every resource lookup goes through the application Context from Utils.getApp(), so that Context
 * must be ready before any top-level member here is first touched. Values are not read again
 * afterwards.
 */
package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color
import com.mibetro.hiigge.base.R
import com.blankj.utilcode.util.Utils

/**
 * Each colorRes call resolves its resource once, here. Entries that share an id hold equal Color
 * values; for example, onPrimaryColor and onPrimaryVariant both read R.color.on_primary.
 */
private val primaryColor = colorRes(R.color.primary)
private val onPrimaryColor = colorRes(R.color.on_primary)
private val primaryLightBg = colorRes(R.color.primary_light_bg)
private val onPrimaryVariant = colorRes(R.color.on_primary)
private val secondaryColor = colorRes(R.color.secondary)
private val onSecondaryColor = colorRes(R.color.on_secondary)
/**
 * These alias the secondary pair instead of doing separate lookups, so they always match
 * secondaryColor and onSecondaryColor.
 */
private val secondaryDark = secondaryColor
private val onSecondaryDark = onSecondaryColor
/**
 * Compose Color(Long) takes a packed 0xAARRGGBB value, and these decimal Longs are that form
 * written out.
 */
private val colorLiteral1 = Color(4285290360)
private val colorWhite = Color(4294967295)
private val colorGrayLight = Color(4294236671)
private val colorDark = Color(4280620080)
private val surfaceLightColor = colorRes(R.color.surface_light)
private val surfaceLight2 = colorRes(R.color.surface_light)
/**
 * Despite its name, this reads R.color.primary_red, so it equals primaryRed on the next line.
 */
private val onSecondaryVariant = colorRes(R.color.primary_red)
private val primaryRed = colorRes(R.color.primary_red)
private val surfaceColor = colorRes(R.color.surface)
private val onSecondaryLight = colorRes(R.color.on_secondary)
private val surfaceDark = colorRes(R.color.surface)
private val onSecondaryDim = colorRes(R.color.on_secondary)
private val surfaceLightDark = colorRes(R.color.surface_light)
private val textPrimaryColor = colorRes(R.color.textColorPrimary)
private val colorGray = Color(4285757311)
private val colorPinkLight = Color(4294045939)
private val colorSlate = Color(4281282611)
private val colorSlateLight = Color(4288662271)
private val colorBlack = Color(4278190080)
private val colorLightSlate = Color(4288662271)
private val colorTeal = Color(4278202971)
private val colorGreen = Color(4278208640)
private val colorLightBlue = Color(4291945727)
private val colorLightPink = Color(4290496475)
private val colorIndigo = Color(4280627521)
private val colorBlueGray = Color(4282140760)
private val colorSand = Color(4292338680)
private val colorOffWhite = Color(4292394724)
private val colorSlateDeep = Color(4282132808)
private val colorSteel = Color(4283645791)
private val colorMist = Color(4294236671)
private val colorRose = Color(4294948009)
private val colorPewter = Color(4287823878)
private val colorAsh = Color(4285005827)
private val colorPeach = Color(4294957780)
private val colorTealDark = Color(4279966491)
private val colorCloud = Color(4293059302)
private val colorTealDark2 = Color(4279966491)
private val colorCloud2 = Color(4293059302)
private val colorSlateMid = Color(4282599246)
private val colorFog = Color(4291020495)
/**
 * colorGrayDim is reached only through getOnSecondaryDisabled in the getters below.
 */
private val colorGrayDim = Color(4287467929)
private val colorTealAlt = Color(4279966491)
private val colorCloudAlt = Color(4293059302)
private val colorNavyDeep = Color(4278215079)
private val colorBlackAlt = Color(4278190080)
private val colorNavyDeep2 = Color(4278215079)
private val colorErrorRed = Color(4290386715)

/**
 * The colors that the ColorScheme extensions return are wrapped in MutableState, so a composable
 * reading .value registers a snapshot read. With structuralEqualityPolicy, writing an equal Color
 * would not count as a change.
 */
private val primaryPressedState = colorResState(R.color.primary_pressed)
private val primaryDisabledState = colorResState(R.color.primary_disable)
private val onPrimaryPressedState = colorResState(R.color.on_primary_pressed)
private val onPrimaryDisabledState = colorResState(R.color.on_primary_disable)
private val secondaryPressedState = colorResState(R.color.btn_secondary_pressed)
private val secondaryDisabledState = colorResState(R.color.btn_secondary_disable)
private val onSecondaryPressedState = colorResState(R.color.on_secondary_pressed)
private val onSecondaryDisabledState = colorResState(R.color.on_secondary_disable)
/**
 * These three states read the same resource, so onSecondaryVariantStrong, Muted and Soft start out
 * equal.
 */
private val onSecondaryVariantStrongState = colorResState(R.color.on_secondary_variant)
private val onSecondaryVariantMutedState = colorResState(R.color.on_secondary_variant)
private val onSecondaryVariantSoftState = colorResState(R.color.on_secondary_variant)
private val secondaryOnSurfaceState = colorResState(R.color.btn_secondary_on_surface)

/**
 * These are resolved before the text states below so that colorState can wrap them.
 * textPrimaryBase reads the same id as textPrimaryColor, which is the value getTextColorPrimary
 * returns instead.
 */
private val textPrimaryBase = colorRes(R.color.textColorPrimary)
private val textSecondaryBase = colorRes(R.color.textColorSecondary)
private val textTertiaryBase = colorRes(R.color.textColorTertiary)
private val textHintBase = colorRes(R.color.textColorHint)

private val textColorPrimaryState = colorState(textPrimaryBase)
private val textColorSecondaryState = colorState(textSecondaryBase)
private val textColorTertiaryState = colorState(textTertiaryBase)
private val textHintState = colorState(textHintBase)
/**
 * This is the only text state seeded from a literal rather than a resource.
 */
private val textHintOnSurfaceState = colorState(Color(4293322470))

/**
 * The getters return the cached values, so no resource lookup happens per call.
 */
fun getSurface(): Color {
    return surfaceColor
}

fun getSurfaceLight(): Color {
    return surfaceLightColor
}

fun getSurfaceLight2(): Color {
    return surfaceLight2
}

fun getColorOffWhite(): Color = colorOffWhite

fun getColorSteel(): Color = colorSteel

fun getColorPinkLight(): Color = colorPinkLight

fun getColorSlateLight(): Color = colorSlateLight

fun getColorSlate(): Color = colorSlate

fun getOnSecondaryLight(): Color {
    return onSecondaryLight
}

fun getSecondaryDark(): Color {
    return secondaryDark
}

/**
 * Returns the R.color.primary_red color, the same as getPrimaryRed.
 */
fun getOnSecondaryVariant(): Color {
    return onSecondaryVariant
}

fun getOnPrimaryColor(): Color {
    return onPrimaryColor
}

fun getPrimaryRed(): Color = primaryRed

fun getOnPrimaryVariant(): Color {
    return onPrimaryVariant
}

fun getOnSecondaryColor(): Color {
    return onSecondaryColor
}

fun getOnSecondaryDark(): Color {
    return onSecondaryDark
}

fun getOnSecondaryDim(): Color {
    return onSecondaryDim
}

fun getTextColorPrimary(): Color {
    return textPrimaryColor
}

fun getColorWhite(): Color {
    return colorWhite
}

fun getColorDark(): Color {
    return colorDark
}

fun getColorGray(): Color {
    return colorGray
}

fun getPrimaryColor(): Color {
    return primaryColor
}

fun getPrimaryLightBg(): Color = primaryLightBg

fun getSecondaryColor(): Color {
    return secondaryColor
}

fun getColorGrayLight(): Color {
    return colorGrayLight
}

fun getSurfaceDark(): Color {
    return surfaceDark
}

fun getSurfaceLightDark(): Color = surfaceLightDark

fun getColorLiteral1(): Color {
    return colorLiteral1
}

fun getColorTealDark(): Color = colorTealDark

fun getColorRose(): Color = colorRose

fun getColorPewter(): Color = colorPewter

fun getColorTealAlt(): Color = colorTealAlt

fun getColorNavyDeep(): Color = colorNavyDeep

fun getColorCloudAlt(): Color = colorCloudAlt

fun getColorCloud(): Color = colorCloud

fun getColorAsh(): Color = colorAsh

fun getColorPeach(): Color = colorPeach

fun getColorTeal(): Color = colorTeal

fun getColorLightBlue(): Color = colorLightBlue

fun getColorIndigo(): Color = colorIndigo

fun getColorSand(): Color = colorSand

fun getColorCloud2(): Color = colorCloud2

fun getColorFog(): Color = colorFog

fun getColorSlateDeep(): Color = colorSlateDeep

fun getColorMist(): Color = colorMist

/**
 * Returns the colorGrayDim literal, not a resource. HiiggeThemeKt uses it as the dark scheme's
 * outline.
 */
fun getOnSecondaryDisabled(): Color {
    return colorGrayDim
}

fun getColorLightSlate(): Color = colorLightSlate

fun getColorGreen(): Color = colorGreen

fun getColorLightPink(): Color = colorLightPink

fun getColorBlueGray(): Color = colorBlueGray

fun getColorTealDark2(): Color = colorTealDark2

fun getColorSlateMid(): Color = colorSlateMid

// ---------- 状态色扩展 ----------
val ColorScheme.primaryPressed: Color
    get() = primaryPressedState.value

/**
 * Reading this in a composable subscribes the caller to primaryDisabledState. Each extension
 * property here follows the same pattern.
 */
val ColorScheme.primaryDisabled: Color
    get() = primaryDisabledState.value

val ColorScheme.onPrimaryPressed: Color
    get() = onPrimaryPressedState.value

val ColorScheme.onPrimaryDisabled: Color
    get() = onPrimaryDisabledState.value

val ColorScheme.secondaryPressed: Color
    get() = secondaryPressedState.value

val ColorScheme.secondaryDisabled: Color
    get() = secondaryDisabledState.value

val ColorScheme.onSecondaryPressed: Color
    get() = onSecondaryPressedState.value

val ColorScheme.onSecondaryDisabled: Color
    get() = onSecondaryDisabledState.value

/**
 * Strong, Muted and Soft share one resource but are three independent states, so writing one
 * leaves the others unchanged.
 */
val ColorScheme.onSecondaryVariantStrong: Color
    get() = onSecondaryVariantStrongState.value

val ColorScheme.onSecondaryVariantMuted: Color
    get() = onSecondaryVariantMutedState.value

val ColorScheme.onSecondaryVariantSoft: Color
    get() = onSecondaryVariantSoftState.value

val ColorScheme.secondaryOnSurface: Color
    get() = secondaryOnSurfaceState.value

// 文本色
val ColorScheme.textColorPrimary: Color
    get() = textColorPrimaryState.value

val ColorScheme.textColorSecondary: Color
    get() = textColorSecondaryState.value

val ColorScheme.textColorTertiary: Color
    get() = textColorTertiaryState.value

val ColorScheme.textHint: Color
    get() = textHintState.value

/**
 * Backed by the literal-seeded textHintOnSurfaceState, so this is the only text color here not
 * taken from a resource.
 */
val ColorScheme.textHintOnSurface: Color
    get() = textHintOnSurfaceState.value

/**
 * Creates a state seeded with a resource color. colorRes calls Context.getColor on the
 * application, which resolves against that Context's configuration at the moment of the call.
 */
private fun colorResState(id: Int): MutableState<Color> =
    mutableStateOf(colorRes(id), structuralEqualityPolicy())

/**
 * Wraps a color that is already resolved, so unlike colorResState it does no lookup.
 */
private fun colorState(color: Color): MutableState<Color> =
    mutableStateOf(color, structuralEqualityPolicy())

// 通过应用 Context 读取颜色资源
private fun colorRes(id: Int): Color = Color(Utils.getApp().getColor(id))

/*
 * Maps the many colour names used across the screens onto a handful of scheme colours:
 * textColorPrimary, textColorSecondary, textColorTertiary, textHint, primary and the three
 * onSecondaryVariant tones. Each alias only forwards to its colour and holds no logic. Changing
 * one of those colours therefore changes every alias in its group.
 */
package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The text and accent colours the screens read from the colour scheme, under the names they use.
 * Each name is a property of ColorScheme; the names that screens also call as ColorScheme.x() or
 * x(scheme) have those forms too. All follow the states of ThemeColorsKt.
 */
// textColorPrimary
val ColorScheme.textColor: Color get() = textColorPrimary
@JvmName("textColorCall") fun ColorScheme.textColor(): Color = textColorPrimary
@JvmName("textColorOf") fun textColor(scheme: ColorScheme): Color = scheme.textColorPrimary
/**
 * Every alias in this group resolves to textColorPrimary, so titles, body text, rows and day
 * numbers all share one colour. To give one of them its own colour, repoint just that alias.
 */
val ColorScheme.primaryTextColor: Color get() = textColorPrimary
@JvmName("primaryTextColorCall") fun ColorScheme.primaryTextColor(): Color = textColorPrimary
@JvmName("primaryTextColorOf") fun primaryTextColor(scheme: ColorScheme): Color = scheme.textColorPrimary
val ColorScheme.textPrimary: Color get() = textColorPrimary
val ColorScheme.primaryText: Color get() = textColorPrimary
@JvmName("primaryTextCall") fun ColorScheme.primaryText(): Color = textColorPrimary
val ColorScheme.titleColor: Color get() = textColorPrimary
@JvmName("titleColorCall") fun ColorScheme.titleColor(): Color = textColorPrimary
@JvmName("titleColorOf") fun titleColor(scheme: ColorScheme): Color = scheme.textColorPrimary
val ColorScheme.titleTextColor: Color get() = textColorPrimary
@JvmName("titleTextColorOf") fun titleTextColor(scheme: ColorScheme): Color = scheme.textColorPrimary
val ColorScheme.primaryTitleColor: Color get() = textColorPrimary
@JvmName("primaryTitleColorCall") fun ColorScheme.primaryTitleColor(): Color = textColorPrimary
/**
 * textColorOf takes no argument beyond the scheme; textColorOf(scheme) is simply another way to
 * read the primary text colour.
 */
val ColorScheme.textColorOf: Color get() = textColorPrimary
@JvmName("textColorOfCall") fun ColorScheme.textColorOf(): Color = textColorPrimary
@JvmName("textColorOfOf") fun textColorOf(scheme: ColorScheme): Color = scheme.textColorPrimary
val ColorScheme.themeTextColor: Color get() = textColorPrimary
@JvmName("themeTextColorCall") fun ColorScheme.themeTextColor(): Color = textColorPrimary
val ColorScheme.bodyTextColor: Color get() = textColorPrimary
@JvmName("bodyTextColorOf") fun bodyTextColor(scheme: ColorScheme): Color = scheme.textColorPrimary
val ColorScheme.rowTextColor: Color get() = textColorPrimary
@JvmName("rowTextColorCall") fun ColorScheme.rowTextColor(): Color = textColorPrimary
/**
 * Despite the get prefix, getTextColorPrimary and the other get… names here are plain aliases that
 * take nothing but the scheme.
 */
val ColorScheme.getTextColorPrimary: Color get() = textColorPrimary
@JvmName("getTextColorPrimaryCall") fun ColorScheme.getTextColorPrimary(): Color = textColorPrimary
val ColorScheme.textPrimaryColor: Color get() = textColorPrimary
val ColorScheme.valueText: Color get() = textColorPrimary
val ColorScheme.activeTextColor: Color get() = textColorPrimary
/**
 * onSurfaceColor and getTextOnSurface return the app's primary text colour, not the scheme's
 * onSurface.
 */
val ColorScheme.onSurfaceColor: Color get() = textColorPrimary
@JvmName("onSurfaceColorOf") fun onSurfaceColor(scheme: ColorScheme): Color = scheme.textColorPrimary
val ColorScheme.getTextOnSurface: Color get() = textColorPrimary
@JvmName("getTextOnSurfaceOf") fun getTextOnSurface(scheme: ColorScheme): Color = scheme.textColorPrimary
val ColorScheme.getDayTextColor: Color get() = textColorPrimary
@JvmName("getDayTextColorOf") fun getDayTextColor(scheme: ColorScheme): Color = scheme.textColorPrimary

// textColorSecondary
val ColorScheme.secondaryTextColor: Color get() = textColorSecondary
@JvmName("secondaryTextColorCall") fun ColorScheme.secondaryTextColor(): Color = textColorSecondary
@JvmName("secondaryTextColorOf") fun secondaryTextColor(scheme: ColorScheme): Color = scheme.textColorSecondary
val ColorScheme.subtitleColor: Color get() = textColorSecondary
@JvmName("subtitleColorOf") fun subtitleColor(scheme: ColorScheme): Color = scheme.textColorSecondary
val ColorScheme.subTitleColor: Color get() = textColorSecondary
@JvmName("subTitleColorCall") fun ColorScheme.subTitleColor(): Color = textColorSecondary
@JvmName("subTitleColorOf") fun subTitleColor(scheme: ColorScheme): Color = scheme.textColorSecondary
val ColorScheme.subtitleTextColor: Color get() = textColorSecondary
val ColorScheme.textSecondary: Color get() = textColorSecondary
val ColorScheme.secondaryText: Color get() = textColorSecondary
@JvmName("secondaryTextCall") fun ColorScheme.secondaryText(): Color = textColorSecondary
val ColorScheme.getTextColorSecondary: Color get() = textColorSecondary
@JvmName("getTextColorSecondaryCall") fun ColorScheme.getTextColorSecondary(): Color = textColorSecondary
val ColorScheme.textSecondaryColor: Color get() = textColorSecondary
val ColorScheme.textTrailing: Color get() = textColorSecondary
val ColorScheme.tipText: Color get() = textColorSecondary
val ColorScheme.planDateTextColor: Color get() = textColorSecondary
/**
 * Weekday labels use the secondary text colour, while day numbers (getDayTextColor above) use the
 * primary one.
 */
val ColorScheme.getWeekdayColor: Color get() = textColorSecondary
@JvmName("getWeekdayColorOf") fun getWeekdayColor(scheme: ColorScheme): Color = scheme.textColorSecondary
val ColorScheme.inactiveTextColor: Color get() = textColorSecondary

// textColorTertiary
val ColorScheme.tertiaryText: Color get() = textColorTertiary
@JvmName("tertiaryTextCall") fun ColorScheme.tertiaryText(): Color = textColorTertiary
/**
 * Despite its name, grey2 is just the tertiary text colour and follows whatever textColorTertiary
 * holds.
 */
val ColorScheme.grey2: Color get() = textColorTertiary

// textHint
val ColorScheme.hintColor: Color get() = textHint
@JvmName("hintColorCall") fun ColorScheme.hintColor(): Color = textHint
@JvmName("hintColorOf") fun hintColor(scheme: ColorScheme): Color = scheme.textHint
val ColorScheme.hintTextColor: Color get() = textHint
@JvmName("hintTextColorOf") fun hintTextColor(scheme: ColorScheme): Color = scheme.textHint
/**
 * Disabled text and an unchecked switch share the hint colour, so changing textHint restyles both
 * along with hints.
 */
val ColorScheme.disabledTextColor: Color get() = textHint
@JvmName("disabledTextColorCall") fun ColorScheme.disabledTextColor(): Color = textHint
val ColorScheme.switchUncheckedColor: Color get() = textHint

// primary
val ColorScheme.themeColorOf: Color get() = primary
@JvmName("themeColorOfCall") fun ColorScheme.themeColorOf(): Color = primary
val ColorScheme.linkColor: Color get() = primary
val ColorScheme.actionTextColor: Color get() = primary
val ColorScheme.addPlanTextColor: Color get() = primary
/**
 * A selected day's number uses the scheme's primary colour, which sets it apart from the primary
 * text colour of the other days.
 */
val ColorScheme.getSelectedDayTextColor: Color get() = primary
@JvmName("getSelectedDayTextColorOf") fun getSelectedDayTextColor(scheme: ColorScheme): Color = scheme.primary

// R.color.on_secondary_variant and its pressed/disabled forms
val ColorScheme.onSecondaryVariant: Color get() = onSecondaryVariantStrong
/**
 * The pressed form maps to the muted tone and the disabled form to the soft tone, while the base
 * name above takes the strong tone.
 */
val ColorScheme.onSecondaryVariantPressed: Color get() = onSecondaryVariantMuted
val ColorScheme.onSecondaryVariantDisabled: Color get() = onSecondaryVariantSoft

/*
 * Shared indicator defaults in pixels. Each value is converted from dp once by DensityUtils.dp,
 * when the class is first initialized, and every IndicatorConfig then reads the same stored
 * values.
 */
package app.indicator;

import com.mibetro.midrive.base.ui.widget.banner.util.DensityUtils;

public abstract class IndicatorDefaults {

    public static final int dotDiameter = DensityUtils.dp(5.0F);

    public static final int selectedDotDiameter = DensityUtils.dp(7.0F);

    public static final int topMargin = DensityUtils.dp(5.0F);

    public static final int bottomMargin = DensityUtils.dp(5.0F);

    public static final int strokeWidth = DensityUtils.dp(3.0F);

    public static final int borderWidth = DensityUtils.dp(3.0F);




}

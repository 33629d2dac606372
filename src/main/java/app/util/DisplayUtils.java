/*
 * Converts dp and sp values to pixels; the int versions use the system display metrics rather than
 * an app's resources.
 */
package app.util;

import android.content.res.Resources;
import android.util.TypedValue;

public abstract class DisplayUtils {

	/**
	 * Adds 0.5 so that a caller casting the result to int gets rounding: 3dp at density 1.5 gives
	 * 5.0.
	 */
	public static float dipToPx(Resources resources, float dp) {
		return dp * resources.getDisplayMetrics().density + 0.5f;
	}

	public static int dipToPx(int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
	}

	public static int spToPx(int sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
	}
}

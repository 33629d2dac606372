package chartutils;

import android.content.Context;
import android.util.AttributeSet;

import app.chart.ChartAttrParsers;
import chartconfig.BarChartConfig;

/**
 * Builds the config of a feed bar chart view from its XML attributes, as the drink bar chart's is.
 */
public final class ChartFactory {
    private ChartFactory() {
    }

    public static BarChartConfig createBarChartConfig(Context context, AttributeSet attrs) {
        return ChartAttrParsers.barChartAttrs(context, attrs);
    }
}

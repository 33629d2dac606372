package chartconfig;

import chartstyle.BarChartLineStyle;

/**
 * Config of the line chart RecyclerView, as parsed by ChartAttrParsers.lineChartAttrs.
 */
public class ChartRenderer extends BarChartLineStyle {
}

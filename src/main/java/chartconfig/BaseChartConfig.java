package chartconfig;

import chartstyle.BarChartStyle;

/**
 * The config that a chart RecyclerView, its layout manager and its item decorations are bound to.
 */
public class BaseChartConfig extends BarChartStyle {
}

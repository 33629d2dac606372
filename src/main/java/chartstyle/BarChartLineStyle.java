package chartstyle;

import chartconfig.ChartBindListener;

/**
 * Config of a line chart RecyclerView.
 */
public class BarChartLineStyle extends ChartBindListener {
}

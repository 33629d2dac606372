package chartstyle;

import chartconfig.BaseChartConfig;

/**
 * Config of a line chart RecyclerView.
 */
public class BarChartLineStyle extends BaseChartConfig {
}

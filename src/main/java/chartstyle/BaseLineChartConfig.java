package chartstyle;

import chartconfig.BaseChartConfig;

/**
 * Config of a line chart RecyclerView.
 */
public class BaseLineChartConfig extends BaseChartConfig {
}

package chartconfig;

import chartstyle.BaseLineChartConfig;

/**
 * Config of the line chart RecyclerView, as parsed by ChartAttrParsers.lineChartAttrs.
 */
public class LineChartConfig extends BaseLineChartConfig {
    /** The pet's target weight; -1 when no target line is shown. */
    public float targetValue = -1f;
    /** Whether the list snaps to the bar grid after a scroll, as it does when a target line is drawn. */
    public boolean drawTarget;
}

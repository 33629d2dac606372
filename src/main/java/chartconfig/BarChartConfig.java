package chartconfig;

/**
 * Config of a bar chart RecyclerView (drink and feed records).
 */
public class BarChartConfig extends BaseChartConfig {
}

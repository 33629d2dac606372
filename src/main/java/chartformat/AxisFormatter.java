package chartformat;

import chartformatter.BarEntryFormatter;

/**
 * X-axis label of a drink day chart bar.
 */
public abstract class AxisFormatter extends BarEntryFormatter {
}

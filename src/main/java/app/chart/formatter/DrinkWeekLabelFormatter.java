package app.chart.formatter;

import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;

import chartformat.ChartTexts;
import chartformatter.BarEntryFormatter;

/**
 * X-axis label of a drink week bar: the weekday.
 */
public class DrinkWeekLabelFormatter extends BarEntryFormatter {
    @Override
    public String getBarLabel(RecyclerBarEntry entry) {
        return entry.timestamp == -1 ? "" : ChartTexts.weekday(entry.timestamp);
    }
}

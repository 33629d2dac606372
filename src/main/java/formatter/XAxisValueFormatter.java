package formatter;

import chartformat.ChartTexts;
import chartformatter.BarEntryFormatter;

import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;

/**
 * X-axis label of a weight record on the weight trend chart: its day, "12/17"; placeholder entries
 * (timestamp -1) get none.
 */
public class XAxisValueFormatter extends BarEntryFormatter {
    @Override
    public String getBarLabel(RecyclerBarEntry entry) {
        return entry.timestamp == -1 ? "" : ChartTexts.monthDay(entry.timestamp);
    }
}

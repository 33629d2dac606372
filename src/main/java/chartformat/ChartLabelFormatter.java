package chartformat;

import android.content.Context;

import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;

import chartformatter.BarEntryFormatter;

/**
 * X-axis label of a drink month bar: the day of the month.
 */
public class ChartLabelFormatter extends BarEntryFormatter {
    private final Context context;

    public ChartLabelFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String getBarLabel(RecyclerBarEntry entry) {
        return entry.timestamp == -1 ? "" : ChartTexts.dayOfMonth(entry.timestamp);
    }
}

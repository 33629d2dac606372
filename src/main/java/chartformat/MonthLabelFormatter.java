package chartformat;

import android.content.Context;

import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;

/**
 * X-axis label of a feed month bar: the day of the month.
 */
public class MonthLabelFormatter extends LabelFormatter {
    private final Context context;

    public MonthLabelFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String getLabel(RecyclerBarEntry entry) {
        return entry.timestamp == -1 ? "" : ChartTexts.dayOfMonth(entry.timestamp);
    }
}

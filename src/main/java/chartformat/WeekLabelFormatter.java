package chartformat;

import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;

/**
 * X-axis label of a feed week bar: the weekday.
 */
public class WeekLabelFormatter extends LabelFormatter {
    @Override
    public String getLabel(RecyclerBarEntry entry) {
        return entry.timestamp == -1 ? "" : ChartTexts.weekday(entry.timestamp);
    }
}

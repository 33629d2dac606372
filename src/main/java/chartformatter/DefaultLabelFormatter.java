package chartformatter;

import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;

import chartformat.ChartTexts;
import chartformat.LabelFormatter;

/**
 * Feed day bar text: the time of the meal as x-axis label; with a mode given, the "grams&time"
 * label of a selected bar.
 */
public class DefaultLabelFormatter extends LabelFormatter {
    private final int mode;

    public DefaultLabelFormatter() {
        this(-1);
    }

    public DefaultLabelFormatter(int mode) {
        this.mode = mode;
    }

    @Override
    public String getLabel(RecyclerBarEntry entry) {
        if (entry.timestamp == -1) {
            return "";
        }
        return mode < 0 ? ChartTexts.hourMinute(entry.timestamp) : ChartTexts.valueLabel(entry.getY(), entry.timestamp, mode);
    }
}

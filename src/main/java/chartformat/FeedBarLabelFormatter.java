package chartformat;

import android.content.Context;

import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;

/**
 * Label of a selected feed bar, "grams&title": the title is the time on a day chart (mode 0), the
 * date and weekday on a week chart (1), the date on a month chart (2).
 */
public class FeedBarLabelFormatter extends LabelFormatter {
    protected final Context context;
    protected final int mode;

    public FeedBarLabelFormatter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public String getLabel(RecyclerBarEntry entry) {
        if (entry.timestamp == -1) {
            return "";
        }
        return ChartTexts.valueLabel(entry.getY(), entry.timestamp, mode);
    }
}

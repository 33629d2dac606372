package chartformatter;

import android.content.Context;

import chartformat.FeedBarLabelFormatter;

/**
 * Label of a selected feed day bar ("grams&time"), as FeedBarLabelFormatter gives it.
 */
public class FeedDayBarLabelFormatter extends FeedBarLabelFormatter {
    public FeedDayBarLabelFormatter(Context context, int mode) {
        super(context, mode);
    }
}

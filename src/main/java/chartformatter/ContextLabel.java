package chartformatter;

import android.content.Context;

import chartformat.FeedBarLabelFormatter;

/**
 * Label of a selected feed day bar ("grams&time"), as FeedBarLabelFormatter gives it.
 */
public class ContextLabel extends FeedBarLabelFormatter {
    public ContextLabel(Context context, int mode) {
        super(context, mode);
    }
}

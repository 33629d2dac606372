package chartformatter;

import android.content.Context;

import chartformat.LineConfig;

/**
 * Label of a selected feed day bar ("grams&time"), as LineConfig gives it.
 */
public class ContextLabel extends LineConfig {
    public ContextLabel(Context context, int mode) {
        super(context, mode);
    }
}

// Stand-in for the carrier one-tap login SDK (rapid auth): the context of an init request.
package io;

import android.content.Context;

public class InfoRequester {
    public final Context context;

    public InfoRequester(Context context) {
        this.context = context;
    }
}

// Stand-in for the carrier one-tap login SDK (rapid auth): keeps the application context.
package util;

import android.content.Context;

public final class SdkContext {
    private static Context context;

    private SdkContext() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}

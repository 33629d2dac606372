// Stand-in for the carrier one-tap login SDK (rapid auth): makes the queue of platform requests.
package io;

import android.content.Context;

public final class RequestQueueFactory {
    private RequestQueueFactory() {
    }

    public static NetRequestQueue create(Context context) {
        return new NetRequestQueue(context.getApplicationContext());
    }
}

/*
 * A RectF subclass that adds only a no-argument constructor.
 */
package com.mibetro.hiigge.ui.component.home.feed.utils;

import android.graphics.RectF;

public class RectFWrapper extends RectF {
    public RectFWrapper() {
        super();
    }
}

/*
 * Subclasses RectF without adding or overriding any members.
 */
package com.mibetro.hiigge.ui.component.home.drink.utils;

import android.graphics.RectF;

public class RectFWrapper extends RectF {
}

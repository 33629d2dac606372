/*
 * Callback receiving an int value through onValueStart and onValueEnd.
 */
package com.mibetro.hiigge.base.ui.widget.ruler;

public interface RulerValueListener {
    void onValueStart(int value);
    void onValueEnd(int value);
}

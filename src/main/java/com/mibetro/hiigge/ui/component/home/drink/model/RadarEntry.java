/*
 * Subclass of the MPAndroidChart Entry that adds no members, so it keeps all inherited entry
 * behavior.
 */
package com.mibetro.hiigge.ui.component.home.drink.model;

import com.github.mikephil.charting.data.Entry;

public class RadarEntry extends Entry {
}

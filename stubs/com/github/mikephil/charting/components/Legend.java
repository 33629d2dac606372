// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.components;

/** The chart's legend; the stand-in draws none, so only its switch is kept. */
public class Legend extends ComponentBase {
    /** The shape a data set shows in the legend. */
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }
}

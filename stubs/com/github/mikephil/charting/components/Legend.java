// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.components;

/** The chart's legend; the stand-in draws none, so only its switch is kept. */
public class Legend extends ComponentBase {
}

// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.animation;

/** Animation phases; the stand-in draws charts complete at once, so both phases stay 1. */
public class ChartAnimator {
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public float getPhaseY() { return mPhaseY; }
    public void setPhaseY(float phase) { mPhaseY = Math.max(0f, Math.min(1f, phase)); }
    public float getPhaseX() { return mPhaseX; }
    public void setPhaseX(float phase) { mPhaseX = Math.max(0f, Math.min(1f, phase)); }
}

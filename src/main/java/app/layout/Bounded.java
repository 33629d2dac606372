/*
 * Element exposing rectangular bounds, a scale and a LineMetrics layer.
 */
package app.layout;

import android.graphics.RectF;

import app.metrics.LineMetrics;
import model.Element;

public interface Bounded extends Element {
    RectF bounds();

    float getScale();
    LineMetrics getLayer();
}

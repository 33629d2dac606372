/*
 * Holds a single anti-aliased Paint set up to stroke 1px outlines in the style's strokeColor,
 * created once when the holder is constructed.
 */
package app.chart.renderer;

import android.graphics.Paint;

import chartstyle.BarChartStyle;

public final class StrokePaintHolder {
  BarChartStyle style;
  Paint strokePaint;

  public StrokePaintHolder(BarChartStyle style) {
    this.style = style;
    initStrokePaint();
  }

  private void initStrokePaint() {
    Paint paint = new Paint();
    this.strokePaint = paint;
    paint.reset();
    this.strokePaint.setAntiAlias(true);
    this.strokePaint.setStyle(Paint.Style.STROKE);
    this.strokePaint.setStrokeWidth(1.0f);
    this.strokePaint.setColor(this.style.strokeColor);
  }
}

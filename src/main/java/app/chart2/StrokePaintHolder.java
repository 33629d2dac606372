/*
 * Holds one anti-aliased STROKE Paint, width 1, colored from the config's strokeColor, built once
 * in the constructor and read through package-private fields.
 */
package app.chart2;

import android.graphics.Paint;

import chartconfig.BaseChartConfig;

public final class StrokePaintHolder {

    Paint paint;

    BaseChartConfig chartStyle;

    public StrokePaintHolder(BaseChartConfig chartStyle) {
        this.chartStyle = chartStyle;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(chartStyle.strokeColor);
    }
}

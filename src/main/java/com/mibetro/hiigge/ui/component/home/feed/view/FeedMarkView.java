/*
 * Draws a chart marker as a light grey rounded bubble with a triangular pointer, placed above the
 * touched point or below it when there is no room above. When the point is near the left or right
 * edge of the chart, the bubble slides sideways to stay inside the chart width. refreshContent
 * fills the two text views from the highlighted entry, but only when the marker sits on a
 * FeedScatterChart. That chart calls refreshContent and then draw, and draw relies on the size
 * measured during refreshContent.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.mibetro.hiigge.intl.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class FeedMarkView extends MarkerView {

    private TextView timeView;
    private TextView valueView;

    /**
     * Each element is cast to LocalDate in refreshContent and indexed by the entry's adjusted y
     * value.
     */
    private List dates;
    /**
     * Indexed by the entry's x value; times[x] and times[x+1] form the label's start and end.
     */
    private List times;

    private final int backgroundColor = 0xffEFEFEF;

    /**
     * Half of this value is added to the gap between the point and the bubble; it is not assigned
     * in this class, so it starts at 0.
     */
    private int extraOffset;

    /**
     * These initializers run after the superclass constructor, so getResources() is already usable
     * when toPx converts dp to pixels.
     */
    private final int arrowHeight = toPx(10);
    private final int arrowWidth = toPx(15);

    private final float cornerPadding = toPx(2);
    private final float cornerRadius = toPx(10);

    public FeedMarkView(Context context, ArrayList dates, ArrayList times) {
        super(context, R.layout.layout_feed_markview);
        this.dates = dates;
        // This changes the caller's list: n start labels become n+1, so the last slot x=n-1 still
        // finds an end label at times[n].
        times.add("24:00");
        this.times = times;

        timeView = (TextView) findViewById(R.id.tv_feed_time);
        valueView = (TextView) findViewById(R.id.tv_value);
    }

    /**
     * Scales by screen density and truncates; on a density-3 screen, 10 dp becomes 30 px.
     */
    private int toPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Edge clamping needs the chart width, so without a chart view the base class drawing is
        // used instead.
        View chartView = getChartView();
        if (chartView == null) {
            super.draw(canvas, posX, posY);
        } else {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(backgroundColor);

            Paint bgPaint = new Paint();
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(backgroundColor);

            float width = getWidth();
            float height = getHeight();

            int save = canvas.save();

            canvas.translate(posX, posY);
            Path p = new Path();

            // For example, with height 60, arrowHeight 30 and posY 50, 50 < 90, so the bubble goes
            // below the point.
            if (posY < (height + arrowHeight + extraOffset / 2f)) {
                // The bubble's bottom edge now sits at the origin, and the arrow tip at
                // -(height+arrowHeight) lands back on the point.
                canvas.translate(0, height + arrowHeight + extraOffset / 2f);
                // Near the right edge the bubble shifts left by its overflow: with chart width
                // 1000, width 200 and posX 950, it shifts 50 px and spans 800 to 1000.
                if (posX > (chartView.getWidth() - (width / 2.0f))) {
                    canvas.translate(-((width / 2.0f) - (chartView.getWidth() - posX)), 0f);
                    p.moveTo(((width / 2.0f) - (chartView.getWidth() - posX)) - (cornerPadding), -(height + arrowHeight + cornerPadding));
                    p.lineTo(arrowWidth / 2.0f, -(height - cornerRadius));
                    p.lineTo(-arrowWidth / 2.0f, -(height - cornerRadius));
                    p.moveTo(((width / 2.0f) - (chartView.getWidth() - posX)) - (cornerPadding), -(height + arrowHeight + cornerPadding));
                } else if (posX > width / 2f) {
                    p.moveTo(0f, -(height + arrowHeight));
                    p.lineTo(arrowWidth / 2.0f, -(height - cornerRadius));
                    p.lineTo(-arrowWidth / 2.0f, -(height - cornerRadius));
                    p.lineTo(0f, -(height + arrowHeight));
                } else {
                    canvas.translate(width / 2f - posX, 0f);
                    p.moveTo(posX - width / 2f - (cornerPadding), -(height + arrowHeight + cornerPadding));
                    p.lineTo(arrowWidth / 2.0f, -(height - cornerRadius));
                    p.lineTo(-arrowWidth / 2.0f, -(height - cornerRadius));
                    p.moveTo(posX - width / 2f - (cornerPadding), -(height + arrowHeight + cornerPadding));
                }

                RectF rectF = new RectF(-width / 2.0f, -height, width / 2.0f, 0f);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                canvas.drawPath(p, bgPaint);
                // Moves the origin to the bubble's top-left corner so draw(canvas) lays the text
                // views inside the bubble.
                canvas.translate(-width / 2.0f, -height);
            } else {
                // Above the point, the bubble spans 0 to height, and the arrow tip at
                // height+arrowHeight points back down at posY.
                canvas.translate(0, -height - arrowHeight - extraOffset / 2f);
                if (posX < (width / 2.0f)) {
                    canvas.translate((width / 2f) - posX, 0f);

                    p.moveTo(posX - width / 2f + cornerPadding, height + arrowHeight + cornerPadding);
                    p.lineTo(arrowWidth / 2.0f, height - cornerRadius);
                    p.lineTo(-arrowWidth / 2.0f, height - cornerRadius);
                    p.moveTo(posX - width / 2f + cornerPadding, height + arrowHeight + cornerPadding);
                } else if (posX > chartView.getWidth() - (width / 2.0f)) {
                    canvas.translate(-((width / 2.0f) - (chartView.getWidth() - posX)), 0f);

                    p.moveTo(((width / 2.0f) - (chartView.getWidth() - posX)) + cornerPadding, height + arrowHeight + cornerPadding);
                    p.lineTo(arrowWidth / 2.0f, height - cornerRadius);
                    p.lineTo(-arrowWidth / 2.0f, height - cornerRadius);
                    p.moveTo(((width / 2.0f) - (chartView.getWidth() - posX)) + cornerPadding, height + arrowHeight + cornerPadding);
                } else {
                    p.moveTo(0, height + arrowHeight);
                    p.lineTo(arrowWidth / 2.0f, height - cornerRadius);
                    p.lineTo(-arrowWidth / 2.0f, height - cornerRadius);
                    p.moveTo(0, height + arrowHeight);
                }

                RectF rectF = new RectF(-width / 2.0f, 0, width / 2.0f, height);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                canvas.drawPath(p, bgPaint);
                canvas.translate(-width / 2.0f, 0f);
            }

            // Renders the inflated layout on the translated canvas; restoreToCount then undoes
            // every translate so later chart drawing is not shifted.
            draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (getChartView() instanceof FeedScatterChart) {
            // The entry's data object must be an Integer, otherwise this unboxing cast throws.
            int data = (int) e.getData();
            timeView.setText(String.valueOf(data));
            // y values above 3 are shifted down by one row
            float y;
            // For example, y 5 reads dates row 4 and y 3 reads row 3; fractional values are
            // truncated by the int casts below.
            if (e.getY() > 3) {
                y = e.getY() - 1;
            } else {
                y = e.getY();
            }
            // When any index is out of range, valueView keeps the text it had before.
            if (y < dates.size() && e.getX() < times.size() && e.getX() + 1 < times.size()) {
                valueView.setText(CalendarDateUtils.formatMonthDay((LocalDate) dates.get((int) y)) + " " + times.get((int) e.getX()) + "~" + times.get((int) e.getX() + 1));
            }
        }

        // The base MarkerView measures and lays out here, so the texts must be set first for
        // getWidth and getHeight in draw to fit them.
        super.refreshContent(e, highlight);
        invalidate();
    }

    /**
     * The overridden draw positions the bubble itself, so this offset only matters in its
     * base-class fallback.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2.0f), -getHeight());
    }
}

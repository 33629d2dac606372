/*
 * Draws a chart tap marker as a rounded light-grey bubble with a triangular pointer, inflated from
 * a layout that holds a time text and a value text. refreshContent fills both texts from the
 * tapped entry, using the date list and time-label list given to the constructor. draw then places
 * the bubble below the point when there is no room above it, or above the point otherwise. It also
 * shifts the bubble sideways so it stays inside the chart's width, and draws the layout at the
 * bubble's top-left corner.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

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

public class DrinkMarkView extends MarkerView {
    private final float cornerRadius;
    private final int highlightColor;
    private final int arrowWidth;
    private final int arrowMargin;
    private final float arrowInset;
    private int verticalGap;

    private List dates;
    /**
     * Indexed by an entry's X, with entry X+1 supplying the end of the range, so it needs one more
     * item than there are slots.
     */
    private List timeLabels;
    private TextView timeText;
    private TextView valueText;

    public DrinkMarkView(Context context, ArrayList dates, ArrayList timeLabels) {
        super(context, R.layout.layout_markview);
        this.highlightColor = 0xFFefefef;
        this.arrowMargin = dpToPx(10);
        this.arrowWidth = dpToPx(15);
        this.arrowInset = dpToPx(2);
        this.cornerRadius = dpToPx(10);
        this.dates = dates;
        this.timeLabels = timeLabels;
        // Appends the closing label to the caller's own list so that the last X slot still has an
        // end label; building two markers from the same list appends it twice.
        timeLabels.add("24:00");
        timeText = findViewById(R.id.tv_drink_time);
        valueText = findViewById(R.id.tv_value);
    }

    /**
     * Converts density-independent pixels to pixels for this display, dropping any fraction.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        View view = getChartView();
        // Without an attached chart there is no width to clamp against, so the library's default
        // placement is used.
        if (view == null) {
            super.draw(canvas, posX, posY);
            return;
        }
        Paint mRectPaint = new Paint();
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(highlightColor);


        Paint mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(highlightColor);

        final float width = getWidth();
        final float height = getHeight();
        final int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX, posY);

        Path path = new Path();

        // True when the bubble plus its gap would rise above the chart's top edge, so it is drawn
        // below the point instead, with the arrow tip at the point.
        if (posY < height + arrowMargin + verticalGap / 2f) {

            //移动到边框下边
            canvas.translate(0, height + arrowMargin + verticalGap / 2f);

            // Right overflow, for example chart width 1000, bubble width 300, posX 900: 900 > 850,
            // so the canvas shifts left by 150 - 100 = 50 and the bubble spans 700 to 1000.
            if (posX > view.getWidth() - width / 2) {
                //右边超出边界
                canvas.translate(-(width / 2 - (view.getWidth() - posX)), 0);
                // The shift is undone in the arrow tip's x, so the tip lands arrowInset left of
                // the tapped point while its base stays under the bubble's centre.
                path.moveTo(width / 2 - (view.getWidth() - posX) - arrowInset, -(arrowMargin + height + arrowInset));
                path.lineTo(arrowWidth / 2f, -(height - cornerRadius));
                path.lineTo(-arrowWidth / 2f, -(height - cornerRadius));
                path.moveTo(width / 2 - (view.getWidth() - posX) - arrowInset, -(arrowMargin + height + arrowInset));
            } else if (posX > width / 2) {
                //屏幕中间
                path.moveTo(0, -(arrowMargin + height));
                path.lineTo(arrowWidth / 2f, -(height - cornerRadius));
                path.lineTo(-arrowWidth / 2f, -(height - cornerRadius));
                path.lineTo(0, -(arrowMargin + height));
            } else {
                //左边超出边界
                canvas.translate(width / 2 - posX, 0);
                // Left overflow, for example posX 100, width 300: the canvas shifts right by 50
                // and the bubble spans 0 to 300, with the tip at -52, which is 2 pixels left of
                // the point.
                path.moveTo(posX - width / 2 - arrowInset, -(arrowMargin + height + arrowInset));
                path.lineTo(arrowWidth / 2f, -(height - cornerRadius));
                path.lineTo(-arrowWidth / 2f, -(height - cornerRadius));
                path.moveTo(posX - width / 2 - arrowInset, -(arrowMargin + height + arrowInset));
            }

            //画气泡
            canvas.drawRoundRect(new RectF(-width / 2, -height, width / 2, 0), cornerRadius, cornerRadius, mRectPaint);
            canvas.drawPath(path, mRectPaint);


            //移到气泡左上角绘制内容
            canvas.translate(-width / 2, -height);


        } else {
            //移动到边框上边
            canvas.translate(0, -height - arrowMargin - verticalGap / 2f);

            // This branch tests the left edge first while the branch below tests the right edge
            // first, so a bubble wider than the chart is pinned left here and right there.
            if (posX < width / 2) {
                canvas.translate(width / 2 - posX, 0);
                path.moveTo(posX - width / 2 + arrowInset, arrowMargin + height + arrowInset);
                path.lineTo(arrowWidth / 2f, height - cornerRadius);
                path.lineTo(-arrowWidth / 2f, height - cornerRadius);
                path.moveTo(posX - width / 2 + arrowInset, arrowMargin + height + arrowInset);
            } else if (posX > view.getWidth() - width / 2) {
                canvas.translate(-(width / 2 - (view.getWidth() - posX)), 0);
                path.moveTo(width / 2 - (view.getWidth() - posX) + arrowInset, arrowMargin + height + arrowInset);
                path.lineTo(arrowWidth / 2f, height - cornerRadius);
                path.lineTo(-arrowWidth / 2f, height - cornerRadius);
                path.moveTo(width / 2 - (view.getWidth() - posX) + arrowInset, arrowMargin + height + arrowInset);
            } else {
                // The arrow base sits cornerRadius inside the bubble's near edge, so the triangle
                // joins the rounded rectangle without a visible gap.
                path.moveTo(0, arrowMargin + height);
                path.lineTo(arrowWidth / 2f, height - cornerRadius);
                path.lineTo(-arrowWidth / 2f, height - cornerRadius);
                path.moveTo(0, arrowMargin + height);
            }

            //画气泡
            canvas.drawRoundRect(new RectF(-width / 2, 0, width / 2, height), cornerRadius, cornerRadius, mRectPaint);
            canvas.drawPath(path, mRectPaint);


            //移到气泡左上角绘制内容
            canvas.translate(-width / 2, 0);
        }


        // Draws the inflated layout with its origin at the bubble's top-left corner set by the
        // last translate.
        draw(canvas);

        // Undoes every translate in one step, so later chart drawing is not offset.
        canvas.restoreToCount(saveId);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // this will perform necessary layouting
        if (getChartView() instanceof DrinkScatterChart) {
            // The entry's data must be an Integer; other types or null fail here.
            int time = (int) e.getData();
            timeText.setText(String.valueOf(time));
            float pos;
            // Y values above 3 are lowered by one before indexing dates, e.g. Y 5 reads dates[4]
            // while Y 3 reads dates[3]; the float is truncated when used as an index.
            if (e.getY() > 3) {
                pos = e.getY() - 1;
            } else {
                pos = e.getY();
            }
            // If any index is out of range the value text keeps whatever the previous entry set.
            if (pos < dates.size() && e.getX() < timeLabels.size() && e.getX() + 1 < timeLabels.size()) {
                valueText.setText(CalendarDateUtils.formatMonthDay((LocalDate) dates.get((int) pos)) + " " + timeLabels.get((int) e.getX()) + "~" + timeLabels.get((int) e.getX() + 1));
            }
        }
        // The superclass measures and lays out the inflated view, so the width and height used by
        // draw match the new text.
        super.refreshContent(e, highlight);

        invalidate();
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker above the point; only the fallback super.draw can use it, since the
        // custom placement in draw does not read it.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}

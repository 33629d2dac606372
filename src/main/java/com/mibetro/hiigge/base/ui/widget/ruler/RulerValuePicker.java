/*
 * The picker keeps one scroll position, offset, in pixels from min_value, and derives the selected
 * value from it by rounding to the nearest notch. onTouchEvent moves offset and value together,
 * selectValue snaps offset back onto value, and onDraw lays out only the notches that can fall
 * inside the view around its centre. The attributes are read once in the constructor into final
 * fields, so the bounds and spacing cannot change afterwards.
 */
package com.mibetro.hiigge.base.ui.widget.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mibetro.hiigge.base.R;

/**
 * A horizontal ruler of whole values from min_value to max_value, one notch every
 * indicator_interval pixels, a long notch with its number every tenth value. The value under the
 * centre indicator is the selected one: dragging the ruler reports each new value to
 * onValueStart, and letting go reports the value it rests on to onValueEnd.
 */
public class RulerValuePicker extends View {
    /**
     * The paints are made once and reused by every onDraw. Notches are 1dp wide, and the indicator
     * width comes from indicator_width.
     */
    private final Paint notchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int minValue;
    private final int maxValue;
    private final float interval;
    private final float longRatio;
    private final float shortRatio;
    /**
     * Pixels scrolled from min_value, kept within 0..(max - min) * interval. A value v sits under
     * the indicator when offset equals (v - min) * interval.
     */
    private float offset;
    /**
     * The previous x of the current drag, so each move adds only the change since the last event.
     */
    private float lastX;
    private int value;
    private RulerValueListener listener;

    public RulerValuePicker(Context context) {
        this(context, null);
    }

    public RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dimension defaults are given in dp times density; for example, the 8dp spacing is 24px
        // at density 3.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerValuePicker);
        indicatorPaint.setColor(a.getColor(R.styleable.RulerValuePicker_indicator_color, Color.BLACK));
        indicatorPaint.setStrokeWidth(a.getDimension(R.styleable.RulerValuePicker_indicator_width, 2 * density));
        interval = a.getDimension(R.styleable.RulerValuePicker_indicator_interval, 8 * density);
        longRatio = a.getFloat(R.styleable.RulerValuePicker_long_height_height_ratio, 0.6f);
        shortRatio = a.getFloat(R.styleable.RulerValuePicker_short_height_height_ratio, 0.4f);
        minValue = a.getInt(R.styleable.RulerValuePicker_min_value, 0);
        maxValue = a.getInt(R.styleable.RulerValuePicker_max_value, 100);
        notchPaint.setColor(a.getColor(R.styleable.RulerValuePicker_notch_color, Color.GRAY));
        notchPaint.setStrokeWidth(density);
        textPaint.setColor(a.getColor(R.styleable.RulerValuePicker_ruler_text_color, Color.GRAY));
        textPaint.setTextSize(a.getDimension(R.styleable.RulerValuePicker_ruler_text_size, 12 * density));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // All attributes are read before recycle, and the array must not be used after it.
        a.recycle();
        // Starting at min_value matches the initial offset of 0.
        value = minValue;
    }

    public void setValuePickerListener(RulerValueListener listener) {
        this.listener = listener;
    }

    /** Puts the value, kept within min_value..max_value, under the indicator; the listener hears it once it rests there. */
    public void selectValue(int selected) {
        // Clamps to the range: with 0..100, selectValue(150) selects 100 at offset 100 * interval.
        value = Math.max(minValue, Math.min(maxValue, selected));
        offset = (value - minValue) * interval;
        invalidate();
        // The listener runs on a later pass of the UI loop and reads value at that time, not at
        // the time of this call.
        post(() -> { if (listener != null) listener.onValueEnd(value); });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops parent views, such as scrolling containers, from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises offset and so the value. For example, offset 100,
                // lastX 300 and x 276 give 124, and the result is clamped at both ends.
                offset = Math.max(0, Math.min((maxValue - minValue) * interval, offset + lastX - event.getX()));
                lastX = event.getX();
                // Rounds to the nearest notch: 124 / 24 ≈ 5.17 gives min + 5.
                int moved = minValue + Math.round(offset / interval);
                // onValueStart fires only when the rounded value changes, not on every move event.
                if (moved != value) {
                    value = moved;
                    if (listener != null) listener.onValueStart(value);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel snaps offset exactly onto the current notch and reports the
                // value through selectValue's posted onValueEnd.
                selectValue(value);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float height = getHeight();
        // Only values whose notch can fall inside the view are drawn. With width 480, interval 24,
        // offset 120 and min 0, first = max(0, -5) = 0 and last = min(100, 15 + 1) = 16; the + 1
        // covers the notch cut by the right edge.
        int first = Math.max(minValue, minValue + (int) ((offset - centre) / interval));
        int last = Math.min(maxValue, minValue + (int) ((offset + centre) / interval) + 1);
        for (int v = first; v <= last; v++) {
            // Value v lies (v - min) * interval to the right of min's notch, shifted left by
            // offset, so value 5 at offset 120 lands on the centre, 240.
            float x = centre + (v - minValue) * interval - offset;
            // Every tenth value gets a long notch and a label of v / 10 in integer division, so 50
            // is labelled 5 and 55 has no label.
            boolean isLong = v % 10 == 0;
            canvas.drawLine(x, 0, x, height * (isLong ? longRatio : shortRatio), notchPaint);
            if (isLong) {
                // The baseline is raised by the descent so the label stays inside the bottom edge.
                canvas.drawText(String.valueOf(v / 10), x, height - textPaint.descent(), textPaint);
            }
        }
        // The indicator is drawn last so it lies over the notch beneath it.
        canvas.drawLine(centre, 0, centre, height * longRatio, indicatorPaint);
    }
}

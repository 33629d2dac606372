/*
 * Draws one tab label as centred text, in selectColor when selectType is 1 and in normalColor
 * otherwise, with a short blue underline below the text when selected. Initial values come from
 * the StatusTextView styleable by position. The setters only change a field and redraw, because
 * onDraw picks the colours again each time.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.mibetro.hiigge.intl.R;
import com.blankj.utilcode.util.SizeUtils;

public class StatusTextView extends View {
    private Paint textPaint, linePaint;
    public int selectType = 0;
    public int textColorRes;
    public int normalColor;
    public String text;
    public int selectColor;
    /**
     * Assigned only by the one- and two-argument constructors after delegation; the three-argument
     * constructor leaves it null.
     */
    public Context context;

    public StatusTextView(Context context) {
        this(context, null);
        this.context = context;
    }


    public StatusTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public StatusTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, com.mibetro.hiigge.intl.R.styleable.StatusTextView);
        // Attributes are read by index: 2 is the type, 1 and 4 are colours defaulting to
        // text_color_333 and text_color_999, 0 is a resource id, and 3 is the text, which may be
        // null, in which case no text is drawn.
        selectType = array.getInteger(2, 0);
        selectColor = array.getColor(1, context.getColor(R.color.text_color_333));
        normalColor = array.getColor(4, context.getColor(R.color.text_color_999));
        textColorRes = array.getResourceId(0, context.getColor(R.color.text_color_333));
        text = array.getString(3);
        array.recycle();
        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.sp2px(17.0F));
        // This colour is overwritten on every draw, so it matters only until then.
        textPaint.setColor(selectType == 1 ? selectColor : normalColor);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.primary_blue));
        linePaint.setStrokeWidth(SizeUtils.dp2px(4.0F));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        //计算baseline
        float offsetY = -fontMetrics.bottom + (fontMetrics.bottom - fontMetrics.top) / 2;
        float baseLineY = getHeight() / 2f + offsetY;
        float centerX = getWidth() / 2f;
        if (selectType == 1) {//选中
            textPaint.setColor(selectColor);
            //画下划线
            float lineWidth = SizeUtils.dp2px(13.0F);
            float startX = centerX - (lineWidth / 2);
            float stopX = centerX + (lineWidth / 2);
            // The underline sits half the text height below the vertical centre, plus a further
            // SizeUtils.dp2px(3.0F). It is drawn only for selectType 1.
            float startY = (fontMetrics.bottom - fontMetrics.top) / 2 + getHeight() / 2f + SizeUtils.dp2px(3.0F);
            canvas.drawLine(startX, startY, stopX, startY, linePaint);
        } else {
            textPaint.setColor(normalColor);
        }
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, centerX, baseLineY, textPaint);
        }
    }


    /**
     * Used at the next onDraw, but the parent StatusTableLayout overwrites it on its next layout
     * when its own selectColor is set.
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
        invalidate();
    }

    public void setText(@StringRes int strResId) {
        // Stores the text and requests a redraw.
        this.text = getContext().getResources().getString(strResId);
        invalidate();
    }

}

/*
 * Draws a single centered label whose color follows selectType, plus a short rounded underline
 * when selectType is 1. The constructors chain to the three-argument one, which reads colors, text
 * and the initial state from the StatusTextView styleable attributes by index. StatusTableLayout
 * drives selection through setSelectType and the public fields, and each setter invalidates so the
 * next draw reflects it.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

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
    private Paint textPaint;
    private Paint linePaint;

    /**
     * 0,表示 普通的
     * 1，表示选中的
     */
    public int selectType = 0;

    public int resId, selectedColor, normalColor;

    public String text;

    public Context context;

    public StatusTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public StatusTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public StatusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.mibetro.hiigge.intl.R.styleable.StatusTextView);
        // The indices are positions in the StatusTextView styleable array; selectType defaults to
        // 0 and the colors fall back to the listed resources.
        selectType = typedArray.getInteger(2, 0);
        selectedColor = typedArray.getColor(1, context.getColor(R.color.text_color_333));
        normalColor = typedArray.getColor(4, context.getColor(R.color.text_color_999));
        resId = typedArray.getResourceId(0, context.getColor(R.color.text_color_333));
        text = typedArray.getString(3);
        typedArray.recycle();

        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.sp2px(17f));
        // This initial color is overwritten on every draw, since onDraw sets the color again from
        // selectType.
        textPaint.setColor(selectType == 1?selectedColor:normalColor);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.primary));
        linePaint.setStrokeWidth(SizeUtils.dp2px(4f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // Centers the glyph box on the view: for height 100, top -20 and bottom 6, baseY is 50 +
        // (13 - 6) = 57.
        float baseY = getHeight() / 2f + ((fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom);

        float baseX = getWidth() / 2f;
        // The underline is drawn before the text and is a fixed dp2px(13f) long, centered on baseX
        // whatever the text width.
        if (selectType == 1) {
            textPaint.setColor(selectedColor);
            float lineLength = SizeUtils.dp2px(13f);
            // The underline sits just below the text box, half the text height plus SizeUtils.dp2px(3f) under
            // the center.
            float yPos = getHeight() / 2f + (fontMetrics.bottom - fontMetrics.top) / 2f + SizeUtils.dp2px(3f);
            canvas.drawLine(baseX- lineLength/2,
                    yPos,
                    baseX + lineLength/2,
                    yPos, linePaint);
        } else {
            textPaint.setColor(normalColor);
        }
        // Null or empty text draws nothing, but the underline still appears when selected.
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, baseX, baseY, textPaint);
        }

    }

    public void setSelectColor(int selectColor) {
        this.selectedColor = selectColor;
        invalidate();
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
        invalidate();
    }

    /**
     * Invalidates, so the new text appears on the next draw.
     */
    public void setText(@StringRes int res) {
        text = getContext().getResources().getString(res);
        invalidate();
    }

}

/*
 * Draws a line chart of pet weights. setData stores the entries and a base value and rebuilds two
 * scale lists; onDraw then has computePoints turn each entry into a pixel position, joins the
 * valid points with line segments, and marks each with a white disc holding a smaller coloured
 * one. The vertical scale splits the height into baseValue + 1 steps measured from the top. The
 * horizontal spacing always divides the width into 56 columns, so only the first 56 entries are
 * drawn. Nothing is drawn until setData has been called.
 */
package com.mibetro.hiigge.ui.component.home.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mibetro.hiigge.data.model.GrowthPercentData;
import com.mibetro.hiigge.intl.R;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomLineChart extends View {

    /**
     * Holds 0 through baseValue as floats after setData; its size sets the vertical step per unit
     * of weight.
     */
    private List xValues = new ArrayList<>();
    /**
     * Holds the integers 5 through 60 after setData; its size, 56, sets the column width and caps
     * how many points get an x position.
     */
    private List yValues = new ArrayList<>();
    /**
     * Radii in pixels. The outer disc is drawn first, so a 4 px ring of outerPaint shows around
     * the inner dot.
     */
    private int innerRadius = 8;
    private int outerRadius = 12;
    //字体大小
    private int textSize = 10;
    //控件宽高
    private int width, height;
    /**
     * Holds the end of the previous segment while onDraw walks the points; the first flag keeps a
     * stale value from being used at the start of a draw.
     */
    private int lastX = 0;
    private float lastY = 0.f;
    /**
     * Weight that sits at the top edge of the plot.
     */
    private int baseValue = 0;
    private List<GrowthPercentData> growthData = new ArrayList<>();

    //数据点的横、纵坐标，个数与growthData的size相等
    private Integer[] pointXs;
    /**
     * pointYs gets a value for every entry, but pointXs only for the first 56.
     */
    private Float[] pointYs;
    private Paint linePaint = new Paint(), innerPaint, outerPaint;

    /**
     * Replaces the data, rebuilds both scales, reallocates the point arrays to the new entry count
     * and requests a redraw. The list is kept by reference.
     */
    public void setData(int baseValue, List<GrowthPercentData> data) {
        growthData = data;
        this.baseValue = baseValue;
        // 重置 Y 轴刻度
        yValues.clear();
        xValues.clear();
        for (int i = 5; i <= 60; i++) {
            yValues.add(i);
        }
        // 重置 X 轴刻度
        for (float i = 0; i <= baseValue; i++) {
            xValues.add(i);
        }

        // 初始化 pointXs，pointYs
        pointXs = new Integer[data.size()];
        pointYs = new Float[data.size()];

        invalidate();
    }

    private void computePoints(Canvas canvas) {
        //计算作画的高度
        float heightPaint = (height - textSize) * 1.0F / xValues.size();

        Paint.FontMetrics fontMetrics = linePaint.getFontMetrics();
        //字体高度
        double fontHeight = Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        //设置Y轴的点的坐标，首先计算每个点的y坐标值
        for (int i = 0; i < growthData.size(); i++) {
            // 计算像素点
            pointYs[i] = Math.abs(textSize + heightPaint * (baseValue - growthData.get(i).getPetWeight()));
        }

        //设置y轴字体的宽度
        int y = (int) (linePaint.measureText(String.valueOf(xValues.get(Math.min(1, xValues.size() - 1)))));
        //作画宽度
        int widthPaint = width / yValues.size();
        xValues.size();
        for (int i = 0; i < growthData.size() && i < yValues.size(); i++) {
            // 计算横坐标
            pointXs[i] = (int) (i * widthPaint + y + linePaint.measureText(String.valueOf(yValues.get(i))) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both lists stay empty until setData, so this also keeps the still-null point arrays from
        // being read.
        if (yValues.size() == 0 || xValues.size() == 0) return;
        computePoints(canvas);
        // Becomes true at the first valid point, so a segment is drawn only once there is a
        // previous endpoint. Invalid entries are skipped, so the line runs straight over them to
        // the next valid one.
        boolean first = false;
        for (int i = 0; i < yValues.size(); i++) {
            if (i >= growthData.size() || !growthData.get(i).isValid()) continue;
            if (first) {
                canvas.drawLine(lastX, lastY, pointXs[i], pointYs[i], linePaint);
            }
            lastX = pointXs[i];
            lastY = pointYs[i];
            first = true;
        }
        // Dots are drawn in a second pass so that they sit above every line segment.
        for (int i = 0; i < yValues.size(); i++) {
            if (i >= growthData.size() || !growthData.get(i).isValid()) continue;
            canvas.drawCircle(pointXs[i], pointYs[i], outerRadius, outerPaint);
            canvas.drawCircle(pointXs[i], pointYs[i], innerRadius, innerPaint);
        }
    }

    public CustomLineChart(Context paramContext) {
        this(paramContext, null);
    }

    public CustomLineChart(Context paramContext, @Nullable AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public CustomLineChart(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        // The text size is in pixels, while the stroke width is converted from 2 dp.
        linePaint.setTextSize(textSize);
        linePaint.setStrokeWidth(SizeUtils.dp2px(2.0F));
        linePaint.setAntiAlias(true);
        linePaint.setColor(getContext().getColor(R.color.primary));

        innerPaint = new Paint();
        innerPaint.setColor(getContext().getColor(R.color.primary));
        innerPaint.setStyle(Paint.Style.FILL);
        outerPaint = new Paint();
        outerPaint.setColor(getContext().getColor(com.mibetro.hiigge.intl.R.color.white));
        outerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        int mWidthMode = View.MeasureSpec.getMode(paramInt1);
        int mHeightMode = View.MeasureSpec.getMode(paramInt2);
        int mWidthSize = View.MeasureSpec.getSize(paramInt1);
        int mHeightSize = View.MeasureSpec.getSize(paramInt2);
        // An exact width is stored and an AT_MOST width, as from wrap_content, throws. UNSPECIFIED
        // keeps the width already stored, which starts at 0.
        if (mWidthMode == View.MeasureSpec.EXACTLY) {
            width = mWidthSize;
        } else if (mWidthMode == View.MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("width must be EXACTLY,you should set like android:width=\"200dp\"");
        }
        if (mHeightMode == View.MeasureSpec.EXACTLY) {
            height = mHeightSize;
        } else if (paramInt1 == View.MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("height must be EXACTLY,you should set like android:height=\"200dp\"");
        }
        // Reports the stored size; a side stays 0 until an exact spec for it has been seen.
        setMeasuredDimension(width, height);
    }
}

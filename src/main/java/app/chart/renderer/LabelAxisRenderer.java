/*
 * Customises y-axis drawing on top of AxisRenderer: labels, grid lines and a baseline at value 0.
 * renderAxisLabels fills the positions array through computePositions, picks text alignment and an
 * x from the axis side and label position, then hands off to drawLabelText. renderGridLines draws
 * one content-wide line per transformed position through buildGridPath inside a clip, then may
 * draw the baseline with both ends pulled in by 5dp.
 */
package app.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import chartutil.ChartUtils;
import chartutil.MPPointD;
import chartutil.Transformer;
import chartutil.ViewPortHandler;

import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.components.YAxis;

import renderer.AxisRenderer;

/**
 * 自定义Y轴渲染器
 */

public class LabelAxisRenderer extends AxisRenderer {

    public LabelAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    protected void drawLabelText(Canvas c, float fixedPosition, float[] positions, float offset) {

        // 根据轴的配置决定是否绘制首尾两个标签
        int from = !axis.k() ? 1 : 0;
        // Entries start at index 1 when k() is false and stop before the last when l() is false;
        // positions holds x,y pairs, so entry i's y is positions[i * 2 + 1], e.g. entry 2 reads
        // index 5.
        int to = axis.l() ? axis.mEntryCount : (axis.mEntryCount - 1);
        for (int i = from; i < to; i++) {
            String text = axis.getFormattedLabel(i);
            c.drawText(text, fixedPosition, positions[i * 2 + 1] + offset, labelPaint);
        }
    }

    @Override
    protected void drawBaseline(Canvas c) {
        // 在内容区域内绘制基线，两端各向内缩进
        int clipRestoreCount = c.save();
        clipRect.set(viewPortHandler.getContentRect());
        // A negative vertical inset grows the clip by j() above and below the content rect, the
        // same amount set as the stroke width below.
        clipRect.inset(0, -axis.j());
        c.clipRect(clipRect);

        MPPointD pos = trans.pixelForValues(0, 0);

        axisLinePaint.setColor(axis.i());
        axisLinePaint.setStrokeWidth(axis.j());


        Path basePath = baselinePath;
        basePath.reset();
        basePath.moveTo(viewPortHandler.offsetLeft() + SizeUtils.dp2px(5.0F), (float) pos.y);
        basePath.lineTo(viewPortHandler.contentRight() - SizeUtils.dp2px(5.0F), (float) pos.y);
        c.drawPath(basePath, axisLinePaint);


        c.restoreToCount(clipRestoreCount);
    }

    /**
     * 构建网格线路径
     */
    @Override
    protected Path buildGridPath(Path out, int i, float[] positions) {
        float left = viewPortHandler.contentLeft();
        float right = viewPortHandler.contentRight();
        out.moveTo(left, positions[i + 1]);
        out.lineTo(right, positions[i + 1]);
        return out;
    }

    @Override
    public void renderAxisLabels(Canvas c) {

        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }

        float[] positions = computePositions();

        labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextSize(axis.getTextSize());
        labelPaint.setColor(axis.getTextColor());

        float xoffset = axis.getXOffset();
        // The text height of "A" divided by 2.5, plus the axis y offset, shifts each baseline down
        // from its tick's y.
        float yoffset = (ChartUtils.calcTextHeight(labelPaint, "A") / 2.5f) + axis.getYOffset();

        YAxis.AxisDependency dependency = axis.getAxisDependency();
        YAxis.YAxisLabelPosition labelPos = axis.getLabelPosition();

        float xPos = 0f;

        // On the left axis, outside labels are right-aligned to end xoffset left of the content,
        // inside ones left-aligned xoffset inside it; the right axis mirrors this.
        if (dependency == YAxis.AxisDependency.LEFT) {
            if (labelPos == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                labelPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = viewPortHandler.contentLeft() - xoffset;
            } else {
                labelPaint.setTextAlign(Paint.Align.LEFT);
                xPos = viewPortHandler.contentLeft() + xoffset;
            }
        } else {
            if (labelPos == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                labelPaint.setTextAlign(Paint.Align.LEFT);
                xPos = viewPortHandler.contentRight() + xoffset;
            } else {
                labelPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = viewPortHandler.contentRight() - xoffset;
            }
        }

        drawLabelText(c, xPos, positions, yoffset);
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!axis.isEnabled()) {
            return;
        }

        if (axis.isDrawGridLinesEnabled()) {

            int clipRestoreCount = c.save();
            c.clipRect(getGridClippingRect());

            float[] positions = getTransformedPositions();

            gridPaint.setColor(axis.getGridColor());
            gridPaint.setStrokeWidth(axis.getGridLineWidth());
            gridPaint.setPathEffect(axis.getGridDashPathEffect());

            Path gridLinePath = gridPath;
            gridLinePath.reset();

            for (int i = 0; i < positions.length; i += 2) {
                c.drawPath(buildGridPath(gridLinePath, i, positions), gridPaint);
                gridLinePath.reset();
            }

            c.restoreToCount(clipRestoreCount);

        }
        //基线
        if (axis.m()) {
            // Runs whenever the axis is enabled, even with grid lines off.
            drawBaseline(c);
        }
    }

    /**
     * 返回各标签所对应的屏幕Y坐标集合
     */
    protected float[] computePositions() {
        // The array is reallocated only when the entry count changes. Only the y slots are
        // written, each as the entry value plus 0.5 (10 becomes 10.5), before valuesToPixels
        // converts the pairs to screen coordinates.
        if (positions.length != (axis.mEntryCount * 2)) {
            positions = new float[axis.mEntryCount * 2];
        }

        float[] positions = this.positions;

        for (int i = 0; i < positions.length; i += 2) {
            positions[i + 1] = axis.mEntries[i / 2] + 0.5f;
        }

        trans.valuesToPixels(positions);
        return positions;
    }
}

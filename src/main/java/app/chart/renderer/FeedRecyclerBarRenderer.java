/*
 * Draws the feed bars of a RecyclerView-based chart as filled rounded shapes, clipped horizontally
 * to the view's padded content area. drawFeedHighlights walks the currently attached child views,
 * reads each child's FeedEntry from its tag, asks ChartRectUtils for the bar rectangle and hands
 * it to drawFeedSegment. drawFeedSegment picks a path shape by how the bar meets the left and
 * right bounds. The highlight color used by the inherited label drawing is a fixed color resource.
 */
package app.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;
import chart.data.MaxYAxis;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.feed.model.FeedEntry;
import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;
import chartconfig.BarChartConfig;
import chartformat.LabelFormatter;
import chartutils.ChartRectUtils;
import app.chart.DrinkStatsUtils;
import app.chart.RoundRectPaths;

public class FeedRecyclerBarRenderer extends RecyclerBarRenderer {
    /**
     * Kept as BarChartConfig because feedBarColor is read from it; the superclass holds the same
     * object as its style.
     */
    BarChartConfig feedStyle;
    public FeedRecyclerBarRenderer(BarChartConfig style, LabelFormatter formatter) {
        super(style, formatter);
        feedStyle = style;
    }

    @Override
    protected int getHighlightColor(RecyclerBarEntry barTag) {
        return ContextCompat.getColor(BaseApplication.getInstance(),R.color.color_efefef);
    }

    public final void drawFeedHighlights(Canvas canvas, RecyclerView recyclerView, MaxYAxis yAxis) {
        float rightBound = recyclerView.getWidth() - recyclerView.getPaddingRight();
        float leftBound = recyclerView.getPaddingLeft();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            // Each visible child must carry a FeedEntry as its tag; any other tag type makes this
            // cast throw.
            FeedEntry barTag = (FeedEntry) childAt.getTag();
            RectF rectF = ChartRectUtils.getBarRect(childAt, recyclerView, yAxis, feedStyle, barTag);
            drawFeedSegment(canvas, rectF, leftBound, rightBound, barTag);
        }
    }

    /**
     * Mutates rectF in place when clamping, and a bar lying entirely past either bound draws
     * nothing. Example: with leftBound 20, a bar spanning 10..50 is drawn as 20..50; with
     * rightBound 300, a bar spanning 280..320 is drawn as 280..300.
     */
    private void drawFeedSegment(Canvas canvas, RectF rectF, float leftBound, float rightBound, FeedEntry barTag) {
        if (DrinkStatsUtils.isLessOrEqual(rectF.right, leftBound)) {
            // 超出左边界，不绘制
        } else {
            if (rectF.left < leftBound && rectF.right > leftBound) {
                // 只绘制出矩形区域内的部分
                rectF.left = leftBound;
                Path path = RoundRectPaths.roundRectPathWithType(rectF, 10f, 7);
                bgPaint.setColor(feedStyle.feedBarColor);
                canvas.drawPath(path, bgPaint);
            } else if (DrinkStatsUtils.isGreaterOrEqual(rectF.left, leftBound) && DrinkStatsUtils.isLessOrEqual(rectF.right, rightBound)) {
                // 刚好吻合边界
                bgPaint.setColor(feedStyle.feedBarColor);
                Path path = RoundRectPaths.roundRectPath(rectF, 10f);
                canvas.drawPath(path, bgPaint);

            } else if (DrinkStatsUtils.isLessOrEqual(rectF.left, rightBound)) {
                if (rectF.right > rightBound) {
                    // 只绘制出矩形区域内的部分
                    float width = rightBound - rectF.left;
                    rectF.right = rectF.left + width;
                    Path path = RoundRectPaths.roundRectPathWithType(rectF, 10f, 5);
                    bgPaint.setColor(feedStyle.feedBarColor);
                    canvas.drawPath(path, bgPaint);
                }
            }
        }

    }
}

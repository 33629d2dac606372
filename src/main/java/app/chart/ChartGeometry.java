/*
 * Computes pixel geometry for a RecyclerView chart whose items lie side by side horizontally. One
 * path finds the first visible item of type 1 or 4 and derives an offset that aligns it with a
 * content edge. The other methods map values to bar rectangles and y pixels inside the area left
 * by padding and the config's offsets, interpolate along a segment, and build fill paths. All
 * methods are static and keep no state, and because they read view sizes they give meaningful
 * results only after layout.
 */
package app.chart;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.component.home.drink.model.BaseYAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkEntry;
import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;
import com.mibetro.hiigge.ui.component.home.drink.recycler.BaseBarChartAdapter;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

import chartconfig.BaseChartConfig;

public abstract class ChartGeometry {
    /**
     * Tries up to visibleItemCount positions, starting at the first visible one, and returns the
     * first item of type 1 or 4 with its position, the distances from its left edge to both
     * content edges, and the entry itself. If the layout manager or adapter is missing, or no item
     * matches, the freshly constructed info comes back unchanged.
     */
    private static VisibleBarInfo findFirstBarEntry(RecyclerView mRecyclerView, int visibleItemCount) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        VisibleBarInfo entry = new VisibleBarInfo(0, 0);

        BaseBarChartAdapter mAdapter = (BaseBarChartAdapter) mRecyclerView.getAdapter();
        if (layoutManager == null || mAdapter == null) {
            return entry;
        }
        List<RecyclerBarEntry> dataList = (List<RecyclerBarEntry>) mAdapter.getItems();

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int contentRight = mRecyclerView.getWidth() - mRecyclerView.getPaddingRight();

        int paddingLeft = mRecyclerView.getPaddingLeft();
        for (int i = 0; i < visibleItemCount; i++) {
            if (i > 0) {
                // The position advances at the top of each pass after the first, so a skipped pass
                // still moves on: with first visible -1 and visibleItemCount 3, positions -1, 0
                // and 1 are tried.
                firstVisibleItemPosition = firstVisibleItemPosition + 1;
            }
            //有可能出现负数，需要处理下
            if (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= dataList.size()) {
                continue;
            }

            RecyclerBarEntry recyclerBarEntry = dataList.get(firstVisibleItemPosition);
            if (recyclerBarEntry.type != 1 && recyclerBarEntry.type != 4) {
                continue;
            }
            entry.position = firstVisibleItemPosition;
            View childAt = layoutManager.findViewByPosition(firstVisibleItemPosition);
            if (childAt != null) {
                //min marginRight
                int marginRight = contentRight - childAt.getLeft();
                //min marginLeft
                int marginLeft = childAt.getLeft() - paddingLeft;
                entry.marginRight = marginRight;
                entry.marginLeft = marginLeft;
            }
            entry.setEntry(recyclerBarEntry);
            return entry;
        }
        return entry;
    }

    /**
     * Returns a horizontal pixel offset that would bring the found bar flush with a content edge.
     * It is positive when shouldAlignLeft holds and negative otherwise. It is 0 when there is no
     * adapter or the bar's view is not attached.
     */
    public static int alignOffset(RecyclerView recyclerView, int visibleItemCount) {

        VisibleBarInfo firstVisibleEntry = findFirstBarEntry(recyclerView, visibleItemCount);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        BaseBarChartAdapter mAdapter = (BaseBarChartAdapter) recyclerView.getAdapter();

        if (mAdapter == null) {
            return 0;
        }
        List<RecyclerBarEntry> dataList = (List<RecyclerBarEntry>) mAdapter.getItems();
        int position = firstVisibleEntry.position;
        View childAt = layoutManager.findViewByPosition(position);
        if (childAt == null) {
            return 0;
        }
        //计算view的左右偏移值
        int right = childAt.getRight();
        int left = childAt.getLeft();

        int width = childAt.getWidth();
        int paddingLeft = recyclerView.getPaddingLeft();
        int contentRight = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int offsetX;
        //偏移时镜像反转下
        if (firstVisibleEntry.shouldAlignLeft()) {
            // Example: right 140 and paddingLeft 20 give 120. Near the list start (position below
            // visibleItemCount + 1), the distance |right + position*width - contentRight| replaces
            // it if smaller.
            offsetX = right - paddingLeft;
            if ((position < visibleItemCount + 1)) {
                int newOffsetX = Math.abs(right + position * width - contentRight);
                if (newOffsetX < offsetX) {
                    offsetX = newOffsetX;
                }
            }

        } else {
            offsetX = contentRight - right;
            if ((dataList.size() - position < visibleItemCount)) {
                int newOffsetX = Math.abs(paddingLeft - (left - (dataList.size() - 1 - position) * width));
                if (newOffsetX < offsetX) {
                    offsetX = newOffsetX;
                }
            }
            offsetX = offsetX - 2 * offsetX;
        }
        return offsetX;
    }



    /**
     * Uses the same layout rule as barBounds, but the height comes from the entry's tds against
     * config.tdsMaximum rather than a y value against an axis maximum.
     */
    public static RectF drinkBarBounds(View rlBar, RecyclerView recyclerView, BaseChartConfig config, DrinkEntry entry) {
        int barWidth;

        RectF rectF = new RectF();
        float contentBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom() - config.bottomOffset;
        float contentTop = recyclerView.getPaddingTop() + config.topOffset;
        float contentRange = contentBottom - recyclerView.getPaddingTop() - config.topOffset;

        barWidth = rlBar.getWidth();
        float newBarWidth = barWidth * config.barWidthPercent;
        float difBarWidth = Math.abs(barWidth - newBarWidth);

        float left = rlBar.getLeft() + newBarWidth / 2f;
        int tds = entry.tds;
        float top;
        // Inversion applies only to positive tds, so a tds of 0 keeps top at contentBottom and
        // yields a zero-height rectangle in both modes.
        if (config.invertedBarsEnabled && tds > 0) {
            top = contentBottom - ((config.tdsMaximum - tds) / config.tdsMaximum) * contentRange;
        } else {
            top = contentBottom - ((tds) / config.tdsMaximum) * contentRange;
        }
        top = Math.max(top, contentTop);
        rectF.set(left, top, difBarWidth + left, contentBottom);
        return rectF;
    }

    /**
     * The bar is inset horizontally by half of width*barWidthPercent and is |width -
     * width*barWidthPercent| wide. It runs from contentBottom up to a top scaled by entry.getY()
     * over the axis maximum, and that top is clamped at contentTop.
     */
    public static RectF barBounds(
            View rlBar,
            RecyclerView recyclerView,
            BaseYAxis yAxis,
            BaseChartConfig config,
            RecyclerBarEntry entry
    ) {
        int barWidth;

        RectF rectF = new RectF();
        float contentBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom() - config.bottomOffset;
        float contentTop = recyclerView.getPaddingTop() + config.topOffset;
        float contentRange = contentBottom - recyclerView.getPaddingTop() - config.topOffset;

        barWidth = rlBar.getWidth();
        float newBarWidth = barWidth * config.barWidthPercent;
        float difBarWidth = Math.abs(barWidth - newBarWidth);

        float left = rlBar.getLeft() + newBarWidth / 2f;

        float top;
        // Inverted bars are measured from (maximum - y), so a larger y gives a shorter bar. For
        // example, y at three quarters of the maximum with contentRange 400 puts top 100 px above
        // contentBottom instead of 300.
        if (config.invertedBarsEnabled && entry.getY() > 0.0F) {
            top = contentBottom - ((yAxis.getAxisMaximum() - entry.getY()) / yAxis.getAxisMaximum()) * contentRange;
        } else {
            top = contentBottom - (entry.getY() / yAxis.getAxisMaximum()) * contentRange;
        }
        top = Math.max(top, contentTop);
        rectF.set(left, top, difBarWidth + left, contentBottom);
        return rectF;
    }

    /**
     * Linear interpolation on absolute distances: first (0,100), second (10,50) and x 4 give
     * 4/10*50 = 20 below 100, so y is 80. Equal x coordinates make xWidth 0, and y comes out NaN
     * or infinite.
     */
    public static PointF interpolateYAtX(PointF firstPoint, PointF secondPoint, float x) {
        float xWidth = Math.abs(firstPoint.x - secondPoint.x);
        float yHeight = Math.abs(firstPoint.y - secondPoint.y);
        float xOffset = Math.abs(firstPoint.x - x);
        float y = (xOffset * 1f / xWidth) * yHeight;
        if (secondPoint.y < firstPoint.y) {
            y = firstPoint.y - y;
        } else {
            y = firstPoint.y + y;
        }
        return new PointF(x, y);
    }

    /**
     * Example at density 1: height 600, bottomOffset 30, topOffset 50 and no padding give
     * contentBottom 570 and contentTop 60, so value 50 of maximum 100 maps to 570 - 0.5*510 = 315.
     * A maximum of 0 returns contentBottom instead of dividing.
     */
    public static float valueToPixelY(float value, RecyclerView rv, BaseYAxis axis, BaseChartConfig config) {
        float contentBottom = rv.getHeight() - config.bottomOffset - rv.getPaddingBottom();
        // The extra SizeUtils.dp2px(10) on top makes this range smaller than the one used in barBounds, so the
        // same value does not map to the same pixel.
        float contentTop = rv.getPaddingTop() + config.topOffset + SizeUtils.dp2px(10);
        float contentRange = contentBottom - contentTop;
        float maximum = axis.getAxisMaximum();
        return maximum == 0f ? contentBottom : contentBottom - (value / maximum) * contentRange;
    }

    /**
     * Traces a closed four-sided fill below a segment: along it, down to bottomEndY, and back to
     * startPoint.x. The right edge is clamped to xLimit but keeps topEndPoint.y, so a topEnd.x of
     * 300 with xLimit 250 ends the top edge at (250, topEnd.y).
     */
    public static Path trapezoidPath(
            PointF startPoint,
            PointF topEndPoint,
            float bottomEndY,
            float xLimit
    ) {
        Path fillPath = new Path();
        fillPath.moveTo(startPoint.x, startPoint.y);
        fillPath.lineTo(Math.min(topEndPoint.x, xLimit), topEndPoint.y);
        fillPath.lineTo(Math.min(topEndPoint.x, xLimit), bottomEndY);
        fillPath.lineTo(startPoint.x, bottomEndY);
        fillPath.close();
        return fillPath;
    }


}

package chartutils;

import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;
import com.mibetro.hiigge.ui.component.home.feed.recycler.BaseBarChartAdapter;

import java.util.List;

import chart.data.ScaledYAxis;
import chartstyle.BarChartStyle;

/**
 * Geometry of the feed bar charts, in the RecyclerView's pixel space (the feed twin of
 * app.chart.ChartGeometry).
 */
public final class ChartRectUtils {
    private ChartRectUtils() {
    }

    /**
     * The rectangle of one bar: it stands on the content bottom, its width is the row width times
     * barWidthPercent, centred, and its top is y scaled against the axis maximum (never above the
     * content top).
     */
    public static RectF getBarRect(View bar, RecyclerView recyclerView, ScaledYAxis yAxis, BarChartStyle style, RecyclerBarEntry entry) {
        float contentBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom() - style.bottomOffset;
        float contentTop = recyclerView.getPaddingTop() + style.topOffset;
        float contentRange = contentBottom - contentTop;
        float barWidth = bar.getWidth();
        float newBarWidth = barWidth * style.barWidthPercent;
        float left = bar.getLeft() + (barWidth - newBarWidth) / 2f;
        float maximum = yAxis.getAxisMaximum();
        float top = maximum == 0f ? contentBottom : contentBottom - (entry.getY() / maximum) * contentRange;
        top = Math.max(top, contentTop);
        return new RectF(left, top, left + newBarWidth, contentBottom);
    }

    /** The y pixel of value on the axis: the content bottom for 0, the content top for the maximum. */
    public static float valueToPosY(float value, RecyclerView recyclerView, ScaledYAxis yAxis, BarChartStyle style) {
        float contentBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom() - style.bottomOffset;
        float contentTop = recyclerView.getPaddingTop() + style.topOffset;
        float maximum = yAxis.getAxisMaximum();
        return maximum == 0f ? contentBottom : contentBottom - (value / maximum) * (contentBottom - contentTop);
    }

    /**
     * The horizontal scroll that snaps the first visible bar to an edge after a fling: to the left
     * (positive) when it lies nearer the left edge, otherwise to the right (negative).
     */
    public static int computeScrollOffset(RecyclerView recyclerView, int visibleCount) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        BaseBarChartAdapter<?, ?> adapter = (BaseBarChartAdapter<?, ?>) recyclerView.getAdapter();
        if (layoutManager == null || adapter == null) {
            return 0;
        }
        List<? extends RecyclerBarEntry> entries = adapter.getEntries();
        int paddingLeft = recyclerView.getPaddingLeft();
        int contentRight = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int first = layoutManager.findFirstVisibleItemPosition();
        for (int position = first; position < first + visibleCount; position++) {
            if (position < 0 || position >= entries.size()) {
                continue;
            }
            View child = layoutManager.findViewByPosition(position);
            if (child == null) {
                continue;
            }
            int marginLeft = child.getLeft() - paddingLeft;
            int marginRight = contentRight - child.getLeft();
            return marginLeft < marginRight ? child.getRight() - paddingLeft : -(contentRight - child.getRight());
        }
        return 0;
    }
}

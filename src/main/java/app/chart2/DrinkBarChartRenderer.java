/*
 * Concrete renderer that fills one rounded bar per attached child of a RecyclerView, clipped at
 * the view's padding edges, and gives every selected label the same light highlight color.
 * drawDrinkBars reads each child's DrinkEntry tag, gets its bounds from ChartGeometry.barBounds
 * and passes them to drawHighlightedBar, which picks the corner shape by how the bar crosses the
 * left or right limit.
 */
package app.chart2;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkEntry;
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkYAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;

import app.base.BaseApplication;
import app.chart.ChartGeometry;
import app.chart.DrinkStatsUtils;
import app.chart.RoundRectPaths;
import chartformatter.BarEntryFormatter;
import chartconfig.BarChartConfig;

public class DrinkBarChartRenderer extends BaseBarChartRenderer {

    /**
     * The same config object as chartStyle, kept under its BarChartConfig type to read
     * drinkBarColor; it is null while the superclass constructor runs.
     */
    BarChartConfig chartStyle2;

    public DrinkBarChartRenderer(BarChartConfig chartStyle, BarEntryFormatter formatter) {
        super(chartStyle, formatter);
        this.chartStyle2 = chartStyle;
    }

    public final void drawDrinkBars(Canvas canvas, RecyclerView recyclerView, DrinkYAxis yAxis) {
        float right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        float left = recyclerView.getPaddingLeft();

        int childCount = recyclerView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = recyclerView.getChildAt(index);
            DrinkEntry entry = (DrinkEntry) view.getTag();
            RectF rectF = ChartGeometry.barBounds(view, recyclerView, yAxis, chartStyle2, entry);
            drawHighlightedBar(canvas, rectF, left, right, entry);
        }
    }

    /**
     * Skips bars ending at or left of left and bars starting right of right. A bar crossing the
     * left limit is cut to start there, one crossing the right limit to end there; rectF is
     * changed in place. Example: left 100, right 500, bar 480..520 becomes 480..500.
     */
    private void drawHighlightedBar(Canvas canvas, RectF rectF, float left, float right, DrinkEntry entry) {
        if (!DrinkStatsUtils.lessOrEqual(rectF.right, left)) {
            // 如果左侧超过最左边 右侧在内 绘制有圆角的bar
            if (rectF.left < left && rectF.right > left) {
                rectF.left = left;
                Path path = RoundRectPaths.roundRectPathWithType(rectF, 10, 7);
                barPaint.setColor(chartStyle2.drinkBarColor);
                canvas.drawPath(path, barPaint);
            } else if (DrinkStatsUtils.greaterOrEqual(rectF.left, left) && DrinkStatsUtils.lessOrEqual(rectF.right, right)) {
                // 左右都在可视范围直接绘制原图
                barPaint.setColor(chartStyle2.drinkBarColor);
                canvas.drawPath(RoundRectPaths.roundRectPath(rectF, 10), barPaint);
            } else if (DrinkStatsUtils.lessOrEqual(rectF.left, right) && rectF.right > right) {
                //右侧留出padding
                float length = right - rectF.left;
                rectF.right = rectF.left + length;
                Path path = RoundRectPaths.roundRectPathWithType(rectF, 10, 5);
                barPaint.setColor(chartStyle2.drinkBarColor);
                canvas.drawPath(path, barPaint);
            }
        }
    }

    @Override
    protected int getHighlightColor(RecyclerBarEntry barEntry) {
        return ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_efefef);
    }
}

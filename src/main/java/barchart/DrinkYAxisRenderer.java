package barchart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Axis renderer of the home card's drink bar chart: the axis shows only its lowest and highest
 * values, so the card stays uncluttered.
 */
public class DrinkYAxisRenderer extends YAxisRenderer {
    public DrinkYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        mAxis.mEntryCount = 2;
        mAxis.mEntries = new float[]{min, max};
        mAxis.mCenteredEntries = new float[]{min, max};
        mAxis.mDecimals = 0;
    }
}

package formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Y-axis label of the weight trend chart: whole kilograms, "12kg".
 */
public class YAxisValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return (int) value + "kg";
    }
}

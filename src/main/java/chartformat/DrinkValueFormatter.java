package chartformat;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Y-axis label of a drink chart: seconds, "180s".
 */
public class DrinkValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return (int) value + "s";
    }
}

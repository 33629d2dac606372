package chartformatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Y-axis label of a feed day chart: grams, "120g".
 */
public class ValueLabelFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return (int) value + "g";
    }
}

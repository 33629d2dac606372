package chartformat;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Y-axis label of a feed week or month chart: grams, "120g".
 */
public class FeedValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return (int) value + "g";
    }
}

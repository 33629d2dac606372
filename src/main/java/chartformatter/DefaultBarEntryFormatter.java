package chartformatter;

import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;

import java.math.BigDecimal;
import java.math.RoundingMode;

import chartformat.ChartTexts;

/**
 * Formats a value with the given number of decimals: 2 digits turn 1.5 into "1.50". A selected
 * entry's label is "value&date" ("3&12/17"), as the line chart's highlight reads it.
 */
public class DefaultBarEntryFormatter extends BarEntryFormatter {
    private final int digits;

    public DefaultBarEntryFormatter(int digits) {
        this.digits = digits;
    }

    @Override
    public String getFormattedValue(float value) {
        return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    public String getBarLabel(RecyclerBarEntry entry) {
        return getFormattedValue(entry.getY()) + "&" + ChartTexts.monthDay(entry.timestamp);
    }
}

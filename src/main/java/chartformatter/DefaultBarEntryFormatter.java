package chartformatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats a value with the given number of decimals: 2 digits turn 1.5 into "1.50".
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
}

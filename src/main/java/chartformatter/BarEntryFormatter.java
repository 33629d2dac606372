package chartformatter;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;

/**
 * Text of a drink chart bar: its x-axis label (formatBarEntry) and the label of a selected bar
 * (format / getBarLabel). By default both are the bar's value.
 */
public abstract class BarEntryFormatter extends ValueFormatter {

    public String getBarLabel(RecyclerBarEntry entry) {
        return getFormattedValue(entry.getY());
    }

    public String format(RecyclerBarEntry entry) {
        return getBarLabel(entry);
    }

    public String formatBarEntry(RecyclerBarEntry entry) {
        return getBarLabel(entry);
    }
}

package chartformat;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;

/**
 * Text of a feed chart bar: its x-axis label, or the "grams&time" label of a selected bar.
 */
public abstract class LabelFormatter extends ValueFormatter {

    public String getLabel(RecyclerBarEntry entry) {
        return getFormattedValue(entry.getY());
    }
}

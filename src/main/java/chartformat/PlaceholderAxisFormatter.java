package chartformat;

import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;

/**
 * Used while a drink day has no records: no bar gets a label.
 */
public class PlaceholderAxisFormatter extends AxisFormatter {
    @Override
    public String getBarLabel(RecyclerBarEntry entry) {
        return "";
    }
}

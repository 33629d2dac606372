package chartformat;

import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;

/**
 * Labels a drink day bar with its time, "08:05"; placeholder bars (timestamp -1) get none.
 */
public class DayAxisFormatter extends AxisFormatter {
    @Override
    public String getBarLabel(RecyclerBarEntry entry) {
        return entry.timestamp == -1 ? "" : ChartTexts.hourMinute(entry.timestamp);
    }
}

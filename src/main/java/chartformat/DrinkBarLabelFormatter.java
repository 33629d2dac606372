package chartformat;

import android.content.Context;

import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;

import chartformatter.BarEntryFormatter;

/**
 * Label of a selected drink bar, "seconds&title": the title is the time of the drink on a day
 * chart (mode 0), the date and weekday on a week chart (1), the date on a month chart (2).
 */
public class DrinkBarLabelFormatter extends BarEntryFormatter {
    private final Context context;
    private final int mode;

    public DrinkBarLabelFormatter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public String getBarLabel(RecyclerBarEntry entry) {
        if (entry.timestamp == -1) {
            return "";
        }
        return ChartTexts.valueLabel(entry.getY(), entry.timestamp, mode);
    }
}

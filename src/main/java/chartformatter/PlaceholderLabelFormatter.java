package chartformatter;

import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;

import chartformat.LabelFormatter;

/**
 * Used while a feed day has no records: no bar gets a label.
 */
public class PlaceholderLabelFormatter extends LabelFormatter {
    @Override
    public String getLabel(RecyclerBarEntry entry) {
        return "";
    }
}

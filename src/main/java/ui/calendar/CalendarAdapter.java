/*
 * Adapter that draws one cell per date in days, marking the selected date, today, and dates that
 * have an entry in fendaNoCounts. Callers supply dates with setDays and the plan list with
 * setFendaNoCounts, which refreshes the view; setDays and setSelectedDate change state without
 * refreshing. getView recycles cells through a ViewHolder stored as the view's tag and picks one
 * of three styles for each cell.
 */
package ui.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.mibetro.hiigge.data.model.FendaNoCount;
import com.mibetro.hiigge.intl.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class CalendarAdapter extends BaseAdapter {

    private Context context;
    //当前日期
    private LocalDate current = LocalDate.now();
    //选中日期
    private LocalDate selectedDate = current;
    //日历上所有日期基础数据
    private List<LocalDate> days = new ArrayList<>();
    //日历上所有日期的有无计划列表
    private List<FendaNoCount> fendaNoCounts = new ArrayList<>();

    @Override
    public int getCount() {
        return days.size();
    }

    public List<LocalDate> getDays() {
        return days;
    }

    public void setFendaNoCounts(List<FendaNoCount> fendaNoCounts) {
        this.fendaNoCounts = fendaNoCounts;
        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, unlike setFendaNoCounts, so the caller must refresh
     * the view.
     */
    public void setSelectedDate(LocalDate selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Stores the list as given without notifyDataSetChanged, so new dates appear only after a
     * later refresh; getCount follows this list's size.
     */
    public void setDays(List<LocalDate> days) {
        this.days = days;
    }

    /**
     * Returns the position itself, not the date; callers that need the date read
     * getDays().get(position).
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView dateText;
        TextView circleText;
        ConstraintLayout dataLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A fresh cell is inflated and its three views are looked up once. A recycled cell reuses
        // the holder from its tag, so every style below must be set again on each call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
            viewHolder.dateText = view.findViewById(R.id.tv_calendar);
            viewHolder.circleText = view.findViewById(R.id.tv_circle);
            viewHolder.dataLayout = view.findViewById(R.id.ll_data);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        LocalDate itemDate = days.get(position);
        viewHolder.dateText.setText(itemDate.dayOfMonth().getAsText());
        // Selected cell: white text on the selected background, plus a white dot if any plan entry
        // has the same date. This check comes before the today check, so today, when selected,
        // looks only selected.
        if (CalendarDateUtils.isSameDateAndTime(selectedDate, itemDate)) {
            viewHolder.dataLayout.setSelected(true);
            viewHolder.dateText.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.dataLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_pet_plan_seleced_day));
            boolean hasTask = false;
            for (FendaNoCount fendaNoCount : fendaNoCounts) {
                if (position < days.size()) {
                    if (CalendarDateUtils.isSameDateAndTime(itemDate, fendaNoCount.getLocalDate())) {
                        hasTask = true;
                        break;
                    }
                }
            }
            viewHolder.circleText.setBackground(hasTask ? ContextCompat.getDrawable(context, R.drawable.drawable_white_circle) : null);
        } else {
            // Today, when not selected, gets primary-colored text on the selected-day background
            // at alpha 50 of 255, about 20 percent opacity.
            if (position < days.size() && CalendarDateUtils.isSameDateAndTime(current, itemDate)) {
                viewHolder.dateText.setTextColor(ContextCompat.getColor(context, R.color.primary));
                Drawable background = ContextCompat.getDrawable(context, R.drawable.drawable_pet_plan_seleced_day);
                if (background != null)
                    background.setAlpha(50);
                viewHolder.dataLayout.setBackground(background);
            } else {
                viewHolder.dataLayout.setSelected(false);
                viewHolder.dateText.setTextColor(ContextCompat.getColor(context, R.color.black_85_transparent));
                viewHolder.dataLayout.setBackground(null);
            }
            // Unselected cells use the primary-colored dot for a matching plan entry, so a date's
            // dot changes color when that date becomes selected.
            boolean hasToday = false;
            for (FendaNoCount fendaNoCount : fendaNoCounts) {
                if (position < days.size()) {
                    if (CalendarDateUtils.isSameDateAndTime(itemDate, fendaNoCount.getLocalDate())) {
                        hasToday = true;
                        break;
                    }
                }
            }
            viewHolder.circleText.setBackground(hasToday ? ContextCompat.getDrawable(context, R.drawable.drawable_primary_circle) : null);
        }
        return view;
    }

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    /**
     * Leaves context null, while getView reads it for inflation, colors and drawables.
     */
    public CalendarAdapter() {
    }
}

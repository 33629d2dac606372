/*
 * Shows a vertical list of month starts that ends at the current month, scrolls to the anchor date
 * and passes day taps from CalendarDayAdapter to the select listener. The base constructor runs
 * initViews first, which inflates the layout and fills dates. loadValidMarks then asks the view
 * model for each year's marks. Each answer becomes dates stored in monthValidMarks and pushed to
 * the adapter, and a failure shows an error toast.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkViewModel;
import com.mibetro.hiigge.ui.component.home.drink.model.ValidResultList;
import com.mibetro.hiigge.ui.component.home.drink.recycler.CalendarDayAdapter;
import com.mibetro.hiigge.ui.component.home.drink.recycler.CalendarItemDecoration;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.joda.time.LocalDate;
import org.joda.time.Years;

/**
 * 日视图日历尺图
 */
public class CalendarDayView extends BaseCalendarView implements CalendarDayAdapter.OnDateSelectListener {
    private RecyclerView recyclerView;
    private CalendarDayAdapter adapter;
    private Map monthValidMarks;
    private DrinkViewModel viewModel;
    private String drinkType;

    public CalendarDayView(Context context, LocalDate anchorDate, int index, DrinkViewModel viewModel, String drinkType) {
        super(context, anchorDate, index);
        this.viewModel = viewModel;
        this.drinkType = drinkType;
        // 初始化校验，
        loadValidMarks();
    }

    /**
     * 加载全年校验
     */
    private void loadValidMarks() {
        monthValidMarks = new HashMap();
        LocalDate startMonth = CalendarDateUtils.toDateTime((Long) dates.getFirst());
        LocalDate endMonth = CalendarDateUtils.toDateTime((Long) dates.getLast());
        // One disableList is shared by every year's callback, so later answers append to it and
        // every map entry refers to the same growing list.
        List<LocalDate> disableList = new ArrayList<>();
        // Issues one query per calendar year, from the first month's year through the last
        // month's, each covering January to December. For example, months spanning 2020 to 2024
        // give five queries.
        while (startMonth.getYear() <= endMonth.getYear()) {
            // Copied into a final local because the lambda cannot capture startMonth while the
            // loop reassigns it.
            LocalDate finalStartMonth = startMonth;
            // This value is the map key for the year's marks, taken from the start-of-day seconds
            // of the month being queried.
            long index = CalendarDateUtils.toStartOfDaySeconds(CalendarDateUtils.getEpochSeconds(startMonth));
            viewModel.queryMultiValidMarkWithSummaryTypes(drinkType, startMonth.getYear(), 1,
                    startMonth.getYear(), 12, 1,
                    it -> {
                        collectValidMarks(disableList, finalStartMonth, index, it);
                        return null;
                    }, it -> {
                        showError(it);
                        return null;
                    }
            );

            startMonth = startMonth.plus(Years.ONE);
        }
    }

    private Unit showError(Throwable it) {
        ToastUtils.showShort(getContext().getString(R.string.common_error));
        return null;
    }

    private Unit collectValidMarks(List<LocalDate> disableList, LocalDate finalStartMonth, long index, ValidResultList it) {
        List<ValidResultList.ValidMarkList> validMarkLists = it.getValidMarkList();
        for (ValidResultList.ValidMarkList validMarkList : validMarkLists) {
            // Only entries with summary type 1 are used.
            if (validMarkList.getSummaryType() != 1) {
                continue;
            }
            ValidResultList.DailyMark dailyMark = validMarkList.getDailyMark();
            if (dailyMark != null) {
                for (ValidResultList.MonthlyMarkList monthlyMarkList : dailyMark.getMonthlyMarkList()) {
                    List<Integer> validMark = monthlyMarkList.getValidList();
                    for (int invalidMark : validMark) {
                        // Each number is used as a day of the month in the entry's year and month.
                        // For example, year 2023, month 5 and value 17 give 2023-05-17.
                        disableList.add(finalStartMonth.withYear(monthlyMarkList.getYear()).withMonthOfYear(monthlyMarkList.getMonth()).withDayOfMonth(invalidMark));
                    }
                }
            }
        }
        // The adapter is refreshed only when at least one date has been collected. adapter already
        // exists because setupCalendar ran during the base constructor.
        if (disableList.size() > 0) {
            monthValidMarks.put(index, disableList);
            adapter.setMarkDates(monthValidMarks);
            adapter.notifyDataSetChanged();
        }
        return null;
    }

    private void setupCalendar() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        CalendarItemDecoration itemDecoration = new CalendarItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CalendarDayAdapter(context, dates, recyclerView, anchorDate);
        recyclerView.setAdapter(adapter);
        adapter.setDateSelectListener(this);

        // 初始化日历数据（从当前月开始，向前加载）
        long startSeconds = CalendarDateUtils.getYearStartSeconds(2020);
        LocalDate now = LocalDate.now();
        LocalDate lastMonth = CalendarDateUtils.getMonthStart(now);
        // 添加当前月，这个月要保证有数据
        dates.add(CalendarDateUtils.getStartOfDaySeconds(lastMonth));
        // Prepends earlier months, stopping at the first one before the 2020 cutoff or after 499
        // steps, so dates stays in ascending order.
        for (int i = 1; i < 500; i++) {
            // 加入以前的月，让用户往前滑动
            LocalDate prevMonth = lastMonth.minusMonths(i);
            long preSeconds = CalendarDateUtils.getStartOfDaySeconds(prevMonth);
            if (preSeconds < startSeconds) {
                break;
            }
            dates.addFirst(preSeconds);
        }
        // Appends later months until one falls after today, with the same 499-step cap.
        for (int i = 1; i < 500; i++) {
            // 加入以后的月，让用户往后滑动
            LocalDate nextMonth = lastMonth.plusMonths(i);
            if (nextMonth.isAfter(now)) {
                break;
            }
            dates.addLast(CalendarDateUtils.getStartOfDaySeconds(nextMonth));
        }
        // Scrolling falls back to today when there is no anchor, but setSelectedDate still
        // receives the anchor as given, even if it is null.
        adapter.scrollToDate(anchorDate == null ? LocalDate.now() : anchorDate);
        adapter.setSelectedDate(anchorDate);
    }

    @Override
    public void onDaySelected(LocalDate date) {
        dispatchSelect(date);
    }

    @Override
    protected void initViews() {
        // This runs from the base constructor, so viewModel and drinkType are still unset here.
        LayoutInflater.from(context).inflate(R.layout.calendar_layout_day, this);
        recyclerView = findViewById(R.id.recycler);
        setupCalendar();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }
}

/*
 * Shows a scrollable calendar in day, week or month form, chosen by viewType 0, 1 or 2 and built
 * inside setupWindow. Picking a date, or tapping the title for today, passes the date to the
 * listener and dismisses the dialog 200 ms later through the calendar view's postDelayed. In day
 * and week views, the title shows a year that is recomputed from the top visible item when
 * scrolling stops. onScrolled records the scroll direction in scrollingDown, which
 * onScrollStateChanged then reads. setGravity acts only after setupWindow has stored the decor
 * view, while the listener is read only at selection time, so it can be set any time before a
 * pick.
 */
package widget;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.base.ui.widget.BaseDialog;
import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.feed.model.FeedViewModel;
import com.mibetro.hiigge.ui.component.home.feed.view.BaseCalendarView;
import com.mibetro.hiigge.ui.component.home.feed.view.CalendarDayView;
import com.mibetro.hiigge.ui.component.home.feed.view.CalendarMonthView;
import com.mibetro.hiigge.ui.component.home.feed.view.CalendarWeekView;

import java.util.Collections;
import java.util.LinkedList;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class CalendarDialog extends BaseDialog {

    private final Context context;
    private final int viewType;
    private final LocalDate date;
    private final int firstDayOfWeek;
    private BaseCalendarView calendarView;
    private OnDateSelectListener dateSelectListener;
    private View decorView;
    private FeedViewModel viewModel;
    private String source;
    /**
     * Starts true, so a settle that comes before any onScrolled call is treated as downward.
     */
    private boolean scrollingDown = true;

    public CalendarDialog(@NonNull Context context, int viewType, LocalDate date, int firstDayOfWeek, FeedViewModel feedViewModel, String source) {
        super(context);
        this.context = context;
        this.viewType = viewType;
        this.date = date;
        this.firstDayOfWeek = firstDayOfWeek;
        this.viewModel = feedViewModel;
        this.source = source;
    }

    /**
     * The dismissal is only posted, so the listener runs first, while the dialog is still showing.
     */
    private void onDateSelected(LocalDate date) {
        calendarView.postDelayed(this::dismiss, 200);
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(date);
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * A title tap also dismisses after 200 ms. The listener receives LocalDate.now() only when isToday is
     * false for the date the dialog was opened with, not for the date picked last.
     */
    private void onTodayClicked(View view) {
        calendarView.postDelayed(new DismissRunnable(this), 200);
        if (CalendarDateUtils.isToday(date)) {
            return;
        }
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(LocalDate.now());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_calendar;
    }

    @Override
    public void setupWindow(Window window) {
        // Kept so that setGravity can tell that the window has been shown.
        decorView = window.getDecorView();
        TextView title = window.findViewById(R.id.title);
        ImageView action = window.findViewById(R.id.action);
        LinearLayout calendarContainer = window.findViewById(R.id.calendar_container);
        // Only the day and week branches set the title here; the month view leaves the layout's
        // title text as it is.
        if (viewType == 0) {
            calendarView = new CalendarDayView(context, date, firstDayOfWeek, viewModel, source);
            title.setText(CalendarDateUtils.formatYear(date));
        } else if (1 == viewType) {
            calendarView = new CalendarWeekView(context, date, firstDayOfWeek, viewModel, source);
            title.setText(CalendarDateUtils.formatYear(date));
        } else if (2 == viewType) {
            calendarView = new CalendarMonthView(context, date, viewModel, source);
        }
        // The calendar view reuses the container's own layout params.
        calendarContainer.addView(calendarView, calendarContainer.getLayoutParams());//CalendarView添加到contentContainer中
        // Every date picked in the calendar view goes through onDateSelected.
        calendarView.setSelectListener(CalendarDialog.this::onDateSelected);
        calendarView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView view, int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE) {//当不滚动时
                    LinearLayoutManager periodLayoutManager = (LinearLayoutManager) view.getLayoutManager();
                    if (periodLayoutManager != null) {
                        //获取第一个可见view的位置
                        int firstVisibleItemPosition = periodLayoutManager.findFirstVisibleItemPosition();
                        //获取最后一个可见view的位置
                        int lastVisibleItemPosition = periodLayoutManager.findLastVisibleItemPosition();
                        // Adapter positions are used directly as indices into getData(), whose
                        // entries are converted to dates with toDateTime.
                        final LinkedList<Long> calendarViewData = calendarView.getData();
                        Long firstVisibleSeconds = calendarViewData.get(firstVisibleItemPosition);
                        LocalDate firstVisibleDate = CalendarDateUtils.toDateTime(firstVisibleSeconds);//可视区域的最上面的一个日期

                        if (2 != viewType) {//月视图 不需要滑动时顶部年份变化
                            if (scrollingDown) {//从上往下滑动

                                // When scrolling down and getMonthOfYear() of the top date equals DECEMBER, the
                                // title takes the next item's year. The size check keeps that
                                // index in range.
                                if (firstVisibleDate.getMonthOfYear() == DateTimeConstants.DECEMBER && firstVisibleItemPosition < calendarViewData.size() - 1) {
                                    // The guard on the previous line keeps
                                    // firstVisibleItemPosition + 1 within the list.
                                    String formatYear = CalendarDateUtils.formatYear(CalendarDateUtils.toDateTime(calendarViewData.get(firstVisibleItemPosition + 1)));
                                    title.setText(formatYear);
                                } else {
                                    String formatYear = CalendarDateUtils.formatYear(firstVisibleDate);
                                    // The text is rewritten only when the year actually differs,
                                    // which avoids needless setText calls.
                                    if (!formatYear.equals(title.getText().toString())) {
                                        title.setText(CalendarDateUtils.formatYear(firstVisibleDate));
                                    }
                                }
                            } else {//从下往上滑动
                                // When scrolling up, getMonthOfYear() equals NOVEMBER and the top index is at
                                // least 2, the title takes the year of the item just above.
                                if (firstVisibleDate.getMonthOfYear() == DateTimeConstants.NOVEMBER && firstVisibleItemPosition > 1) {
                                    // The guard firstVisibleItemPosition > 1 keeps
                                    // firstVisibleItemPosition - 1 at index 1 or higher.
                                    String formatYear = CalendarDateUtils.formatYear(CalendarDateUtils.toDateTime(calendarViewData.get(firstVisibleItemPosition - 1)));
                                    title.setText(formatYear);
                                } else {
                                    String formatYear = CalendarDateUtils.formatYear(firstVisibleDate);
                                    if (!formatYear.equals(title.getText().toString())) {
                                        title.setText(CalendarDateUtils.formatYear(firstVisibleDate));
                                    }
                                }
                            }
                        }

                        final Long msVisibleDate = CalendarDateUtils.getStartOfDaySeconds(CalendarDateUtils.getMonthStart(date));
                        Collections.binarySearch(calendarViewData, msVisibleDate);
                    }
                }
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: dy = 12 sets true, while dy = -5 or 0 sets false.
                scrollingDown = (dy > 0);
            }
        });
        // The action icon closes the dialog right away, and the title tap goes to onTodayClicked.
        action.setOnClickListener(CalendarDialog.this::onCloseClicked);
        title.setOnClickListener(CalendarDialog.this::onTodayClicked);
    }


    /**
     * Does nothing until setupWindow has stored the decor view. The gravity is set on the
     * dialog window.
     */
    public void setGravity(int goal) {
        if (decorView != null && null != decorView.getLayoutParams()) {
            getWindow().setGravity(goal);
        }
    }

    public void setOnDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    /**
     * Receives either the date picked in the calendar or LocalDate.now() from a title tap.
     */
    public interface OnDateSelectListener {
        void onDateSelected(LocalDate date);
    }
}

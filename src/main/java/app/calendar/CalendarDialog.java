/*
 * Builds a calendar picker dialog. setupWindow puts a day, week or month calendar view into the
 * layout's container and routes that view's selection to the dialog's own SelectListener. It also
 * keeps the year title in step with scrolling: onScrolled records the vertical direction, and once
 * scrolling stops the idle handler reads the first visible item's Long value from the view's data
 * list to choose the year to show. Both selection paths dismiss the dialog 200 ms later. The close
 * button dismisses at once without calling the listener.
 */
package app.calendar;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.base.ui.widget.BaseDialog;
import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkViewModel;
import com.mibetro.hiigge.ui.component.home.drink.view.BaseCalendarView;
import com.mibetro.hiigge.ui.component.home.drink.view.CalendarDayView;
import com.mibetro.hiigge.ui.component.home.drink.view.CalendarMonthView;
import com.mibetro.hiigge.ui.component.home.drink.view.CalendarWeekView;

import java.util.Collections;
import java.util.LinkedList;

import org.joda.time.LocalDate;

/**
 * Dialog that shows one calendar view picked by viewType: 0 day, 1 week, 2 month. For day and week
 * the title shows the year, and tapping the title jumps back to LocalDate.now().
 */
public class CalendarDialog extends BaseDialog {
    /**
     * Created in setupWindow from viewType. Every path that uses it (the delayed dismissals and
     * the scroll listener) is wired up inside setupWindow, so it is set before they run.
     */
    private BaseCalendarView calendarView;
    private final LocalDate date;
    private final Context context;
    private SelectListener selectListener;
    /**
     * A value of 2 (month) also turns off the year-title updates in the scroll listener.
     */
    private final int viewType;
    private DrinkViewModel viewModel;
    private final int startDay;
    /**
     * Stored only in setupWindow; until then setGravity does nothing.
     */
    private View decorView;
    private String titleFormat;

    /**
     * Direction of the last vertical scroll step. It starts true, so an idle state reached before
     * any onScrolled call is handled as a forward scroll.
     */
    private boolean scrollingForward = true;

    public CalendarDialog(Context context, int viewType, LocalDate date, int startDay, DrinkViewModel viewModel, String titleFormat) {
        super(context);
        this.context = context;
        this.viewType = viewType;
        this.date = date;
        this.startDay = startDay;
        this.viewModel = viewModel;
        this.titleFormat = titleFormat;
    }

    /**
     * The dismissal is posted 200 ms ahead and the listener is called right away, so the listener
     * runs before the dialog closes.
     */
    private void onDateSelected(LocalDate date) {
        calendarView.postDelayed(this::dismiss, 200);
        if (selectListener != null) {
            selectListener.select(date);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Always schedules the dismissal. LocalDate.now() goes to the listener only when the dialog's
     * starting date is not already today, so tapping the title on today just closes the dialog.
     */
    private void onTitleClick(View view) {
        calendarView.postDelayed(new DismissRunnable(this), 200);
        if (CalendarDateUtils.isToday(date)) {
            return;
        }
        if (selectListener != null) {
            selectListener.select(LocalDate.now());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_calendar;
    }

    @Override
    public void setupWindow(Window window) {
        decorView = window.getDecorView();

        TextView titleTxt = window.findViewById(R.id.title);
        ImageView actionImg = window.findViewById(R.id.action);
        LinearLayout calendarContainerLayout = window.findViewById(R.id.calendar_container);

        // Only the day and week views get an initial year title here. For viewType 2 the title
        // text is not set in this method, and the scroll listener never updates it.
        if (viewType == 0) {
            calendarView = new CalendarDayView(context, date, startDay, viewModel, titleFormat);
            titleTxt.setText(CalendarDateUtils.formatYear(date));
        } else if (1 == viewType) {
            calendarView = new CalendarWeekView(context, date, startDay, viewModel, titleFormat);
            titleTxt.setText(CalendarDateUtils.formatYear(date));
        } else if (2 == viewType) {
            calendarView = new CalendarMonthView(context, date, viewModel, titleFormat);
        }
        // The new view is added with the container's own layout params object.
        calendarContainerLayout.addView(calendarView, calendarContainerLayout.getLayoutParams());
        calendarView.setSelectListener(this::onDateSelected);

        calendarView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Work happens only once scrolling settles, so the title changes once per scroll
                // rather than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast requires the RecyclerView to use a LinearLayoutManager or a
                    // subclass. A null manager ends the update early.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    int position = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Each entry is a Long that CalendarDateUtils.toDateTime turns into the date
                    // of the item at that adapter position.
                    LinkedList data = calendarView.getData();
                    LocalDate date = CalendarDateUtils.toDateTime((Long) data.get(position));
                    if (2 != viewType) {
                        // At a year boundary the title follows the neighbouring item in the scroll direction
                        if (scrollingForward) {
                            // Forward case. When the first visible item is in December and a next
                            // item exists, the title takes the next item's year. For example, a
                            // December item followed by a January item shows the January item's
                            // year.
                            if (date.getMonthOfYear() == 12 && position < data.size() - 1) {
                                titleTxt.setText(CalendarDateUtils.formatYear(CalendarDateUtils.toDateTime((Long) data.get(position + 1))));
                            } else if (!CalendarDateUtils.formatYear(date).equals(titleTxt.getText().toString())) {
                                titleTxt.setText(CalendarDateUtils.formatYear(date));
                            }
                        } else {
                            // Backward case. When the first visible item is in November and
                            // position is 2 or more, the title takes the previous item's year.
                            // Otherwise, as in the forward branch, the text changes only if the
                            // year differs.
                            if (date.getMonthOfYear() == 11 && position > 1) {
                                titleTxt.setText(CalendarDateUtils.formatYear(CalendarDateUtils.toDateTime((Long) data.get(position - 1))));
                            } else if (!CalendarDateUtils.formatYear(date).equals(titleTxt.getText().toString())) {
                                titleTxt.setText(CalendarDateUtils.formatYear(date));
                            }
                        }
                    }

                    Collections.binarySearch(data, CalendarDateUtils.getStartOfDaySeconds(CalendarDateUtils.getMonthStart(CalendarDialog.this.date)));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any dy of zero or less, including a purely horizontal step, counts as backward.
                scrollingForward = dy > 0;

            }
        });

        // The close icon dismisses immediately and never calls the listener.
        actionImg.setOnClickListener(this::onCloseClick);
        titleTxt.setOnClickListener(this::onTitleClick);
    }

    /**
     * This works only after setupWindow has stored decorView. The gravity is set on the dialog
     * window.
     */
    public void setGravity(int gravity) {
        if (decorView != null && decorView.getLayoutParams() != null) {
            getWindow().setGravity(gravity);
        }
    }

    /**
     * Receives either the date picked in the calendar view or, after a title tap, LocalDate.now().
     */
    public interface SelectListener {
        void select(LocalDate date);
    }

    /**
     * May be null; both call sites check for null before calling select.
     */
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }


}

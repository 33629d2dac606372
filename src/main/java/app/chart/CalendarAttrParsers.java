/*
 * Turns the attributes of a calendar view's XML tag and style into a new CalendarConfig by reading
 * each entry of the NCalendar styleable, with a built-in fallback for anything absent. One static
 * method does the whole job in a single pass: it obtains the TypedArray, copies colors, pixel
 * sizes, flags, integers and strings into the config, recycles the array and returns the config.
 */
package app.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.mibetro.hiigge.intl.R;
import com.blankj.utilcode.util.SizeUtils;

import config.CalendarConfig;

public abstract class CalendarAttrParsers {

    /**
     * attrs may be null, and every field except totalRows still gets a non-null value. Colors fall
     * back to app color resources, and sizes fall back to SizeUtils conversions, which are already
     * in pixels.
     */
    public static CalendarConfig parseCalendarAttrs(Context context, AttributeSet attrs) {
        CalendarConfig d = new CalendarConfig();
        // Each number passed to a getter below is a position in the NCalendar styleable array, so
        // changing that declare-styleable can shift which attribute an index reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.mibetro.hiigge.intl.R.styleable.NCalendar);
        // Every ContextCompat.getColor fallback is resolved even when the attribute is present, so
        // each referenced color resource must exist or the lookup throws.
        d.solarTextColor = ta.getColor(42, ContextCompat.getColor(context, R.color.solarTextColor));
        d.selectSolarTextColor = ta.getColor(40, ContextCompat.getColor(context, R.color.solarTextColor));
        d.todaySelectTextColor = ta.getColor(46, ContextCompat.getColor(context, R.color.todaySolarTextColor));
        d.todaySelectBgColor = ta.getColor(45, ContextCompat.getColor(context, R.color.white));
        d.todayTextColor = ta.getColor(38, ContextCompat.getColor(context, R.color.solarTextColor));
        d.solarTermTextColor = ta.getColor(41, ContextCompat.getColor(context, R.color.solarTermTextColor));
        d.selectBgColor = ta.getColor(35, ContextCompat.getColor(context, R.color.primary));
        d.currentDayBgColor = ta.getColor(5, ContextCompat.getColor(context, R.color.color_calendar_dialog_current_date_bg));
        d.solarTextSize = ta.getDimension(43, SizeUtils.sp2px(18.0F));
        d.viewHeight = ta.getDimension(36, SizeUtils.dp2px(22.0F));
        d.weekAndMonthBarEnabled = ta.getBoolean(19, true);
        d.shadowEnabled = ta.getBoolean(22, true);
        d.elevation = ta.getDimension(34, SizeUtils.dp2px(2.0F));
        d.pointSize = ta.getDimension(31, SizeUtils.dp2px(18.0F));
        d.pointColor = ta.getColor(30, ContextCompat.getColor(context, R.color.pointColor));
        d.selectPointColor = ta.getColor(33, ContextCompat.getColor(context, R.color.pointColor));
        d.weekBgColor = ta.getColor(47, ContextCompat.getColor(context, R.color.todayWeekBgColor));
        d.shadowElevation = ta.getDimension(18, SizeUtils.dp2px(2.0F));
        // getDimension yields a float pixel value, and the int cast truncates toward zero, so
        // 300.7 px becomes 300.
        d.calendarSize = (int) ta.getDimension(3, SizeUtils.dp2px(300.0F));
        d.alpha = ta.getInt(10, 240);
        d.weekViewEnabled = ta.getBoolean(20, false);
        d.shortNameMode = ta.getBoolean(23, false);
        d.holidayColor = ta.getColor(13, ContextCompat.getColor(context, R.color.holidayColor));
        d.workdayColor = ta.getColor(50, ContextCompat.getColor(context, R.color.workdayColor));
        d.bgColor = ta.getColor(1, ContextCompat.getColor(context, R.color.common_transparent));
        d.selectedBgColor = ta.getColor(2, ContextCompat.getColor(context, R.color.white));
        d.dialogBackgroundAlpha = ta.getInt(12, 300);
        d.pointAlpha = ta.getInt(32, 200);
        d.fromViewRx = ta.getInt(6, 101);
        d.ignoreStartScrollOrientation = ta.getBoolean(37, false);
        d.monthViewHeight = ta.getInt(15, 400);
        d.lunarTextColor = ta.getColor(26, ContextCompat.getColor(context, R.color.lunarTextColor));
        d.lunarHolidayTextColor = ta.getColor(25, ContextCompat.getColor(context, R.color.lunarHolidayTextColor));
        d.solarHolidayTextColor = ta.getColor(39, ContextCompat.getColor(context, R.color.solarHolidayTextColor));
        d.lunarTextSize = ta.getDimension(27, SizeUtils.sp2px(10.0F));
        d.festivalTextSize = ta.getDimension(24, SizeUtils.sp2px(15.0F));
        d.showKeyDay = ta.getBoolean(21, false);
        d.itemHeight = ta.getDimension(14, SizeUtils.sp2px(15.0F));
        d.monthTextSize = ta.getDimension(16, SizeUtils.sp2px(10.0F));
        d.keyDayTextColor = ta.getColor(17, ContextCompat.getColor(context, R.color.solarHolidayTextColor));
        d.shadowMaskHeight = ta.getInt(0, 90);
        d.weekMaskHeight = ta.getInt(7, 50);
        d.grayColor = ta.getColor(48, Color.GRAY);
        d.grayTextSize = ta.getDimension(49, SizeUtils.sp2px(12.0F));
        d.monthWidth = ta.getDimension(28, SizeUtils.sp2px(23.0F));
        d.weekWidth = ta.getDimension(29, SizeUtils.sp2px(20.0F));
        String beginDate = ta.getString(44);
        String endDate = ta.getString(11);
        // Unlike the two date bounds, totalRows has no fallback and stays null when the attribute
        // is absent.
        d.totalRows = ta.getString(9);
        // TextUtils.isEmpty treats a missing attribute (null) and an empty string alike, so either
        // one falls back to the fixed default bound of the range.
        d.beginDate = TextUtils.isEmpty(beginDate) ? "1901-01-01" : beginDate;
        d.endDate = TextUtils.isEmpty(endDate) ? "2099-12-31" : endDate;
        // getResourceId leaves -1 when no drawable is given, and -1 is not a valid resource id.
        d.startDrawableRes = ta.getResourceId(4, -1);
        // Recycling returns the TypedArray to the framework's pool, which is why every read
        // happens before this call.
        ta.recycle();
        return d;
    }

}

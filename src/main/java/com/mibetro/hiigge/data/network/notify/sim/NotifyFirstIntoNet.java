/*
 * SIM notification body for a first activation, with start time, month count, bytes per month and
 * days. It is not clickable and its click handlers do nothing; getMessage works out a start and an
 * end date yet returns an empty string.
 */
package com.mibetro.hiigge.data.network.notify.sim;

import android.content.Context;
import android.view.View;

import app.util.FileUtil;

import com.mibetro.hiigge.base.ui.CustomActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * SIM卡通知消息内容 - 第一次激活
 */
public class NotifyFirstIntoNet extends NotifySIMMsgBody {
    public Date startTime;
    public int lastMonths;
    public long bytesEachMonth;
    public int days;
    /**
     * Pattern gives a four-digit year, two-digit month and two-digit day with CJK unit characters;
     * each instance keeps its own formatter.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    public String getMessage(Context context) {
        mDateFormat.format(this.startTime);
        FileUtil.formatFileSize(getBytesEachMonth(), "B", 0);
        Calendar calendar = Calendar.getInstance();
        // Requires a non-null startTime, whose getTime is called here.
        calendar.setTimeInMillis(this.startTime.getTime());
        // Jumps to the last day of the start month, then adds lastMonths - 1 months. A start on
        // the 10th of a 31-day month with lastMonths 1 ends on the 31st; with lastMonths 2 it
        // moves on one month, and Calendar.add clamps the day if that month is shorter.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.MONTH, this.lastMonths - 1);
        mDateFormat.format(new Date(calendar.getTimeInMillis()));
        return "";
    }

    @Override
    public String getTitle(Context context) {
        return "";
    }

    @Override
    public boolean canClick() {
        return false;
    }

    @Override
    public void handleOnClick(Context context) {
    }

    @Override
    public void handleOnClick(CustomActivity context, View viewItem) {
    }

    public Date getStartTime() {
        return startTime;
    }

    public int getLastMonths() {
        return lastMonths;
    }

    public long getBytesEachMonth() {
        return bytesEachMonth;
    }

    public int getDays() {
        return days;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setLastMonths(int lastMonths) {
        this.lastMonths = lastMonths;
    }

    public void setBytesEachMonth(long bytesEachMonth) {
        this.bytesEachMonth = bytesEachMonth;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Returns null rather than "", so callers must check the action name for null.
     */
    @Override
    public String getActionName(Context context) {
        return null;
    }

    @Override
    public String toString() {
        return "NotifySimDeviceFirstTimeIntoNetBody{" +
                "startTime=" + startTime +
                ", lastMonths=" + lastMonths +
                ", bytesEachMonth=" + bytesEachMonth +
                '}' + super.toString();
    }
}

/*
 * SIM notification body for a usage threshold, holding total and used amounts plus a month and
 * year. It is clickable, both click paths call gotoSimTraffic, and title, message and action name
 * are all empty strings.
 */
package com.mibetro.hiigge.data.network.notify.sim;

import android.content.Context;
import android.view.View;

import com.mibetro.hiigge.base.ui.CustomActivity;

/**
 * SIM卡通知消息内容 - 用量达标
 */
public class NotifyOver extends NotifySIMMsgBody {
    /**
     * total and used are longs and month and year are ints, all 0 when unset; no code here relates
     * used to total.
     */
    public long total;
    public long used;
    public int month;
    public int year;

    @Override
    public String getMessage(Context context) {
        return "";
    }

    @Override
    public String getTitle(Context context) {
        return "";
    }

    @Override
    public void handleOnClick(CustomActivity context, View viewItem) {
        gotoSimTraffic(context);
    }

    @Override
    public void handleOnClick(Context context) {
        gotoSimTraffic(context);
    }

    @Override
    public boolean canClick() {
        return true;
    }

    public long getTotal() {
        return total;
    }

    public long getUsed() {
        return used;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String getActionName(Context context) {
        return "";
    }

    /**
     * Writes a fixed prefix with empty braces and then the base class string, so none of this
     * class's four fields appear.
     */
    @Override
    public String toString() {
        return "NotifySimNetRestoreBody{" +
                '}' + super.toString();
    }
}

/*
 * SIM notification body for a completed payment, holding start time, months, bytes per month, days
 * and a packet type. Both clicks go to gotoSimTraffic and the item is clickable. Title and action
 * name are empty, and the message is the string resource notify_unknow_content.
 */
package com.mibetro.hiigge.data.network.notify.sim;

import android.content.Context;
import android.view.View;

import app.util.FileUtil;

import com.mibetro.hiigge.base.ui.CustomActivity;
import com.mibetro.hiigge.intl.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * SIM卡通知消息内容 - 付款完成
 */
public class NotifyGotPay extends NotifySIMMsgBody {
    /**
     * Codes for packetType; the field is an int that defaults to 0, so a body never given a type
     * reads as PACKET_TYPE_UNKNOWN.
     */
    public static final int PACKET_TYPE_UNKNOWN = 0;
    public static final int PACKET_TYPE_BASE = 1;
    public static final int PACKET_TYPE_ADDITION = 2;

    public Date startTime;
    public int lastMonths;
    public long bytesEachMonth;
    public int days;
    public int packetType;

    /**
     * Formats year, month and day as digits with CJK unit characters, using one formatter per
     * instance.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    public String getMessage(Context context) {
        // startTime must be non-null before this runs; the returned text comes from the resource
        // and does not depend on any field.
        mDateFormat.format(this.startTime);
        FileUtil.formatFileSize(getBytesEachMonth(), "B", 0);
        return context.getString(R.string.notify_unknow_content);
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

    public int getPacketType() {
        return packetType;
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

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    @Override
    public String getActionName(Context context) {
        return "";
    }
}

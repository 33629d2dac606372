/*
 * SIM notification body whose item click and capsule click both call gotoSimTraffic; it reports
 * itself as clickable, while title, message and action name are all empty strings.
 */
package com.mibetro.hiigge.data.network.notify.sim;

import android.content.Context;
import android.view.View;

import com.mibetro.hiigge.base.ui.CustomActivity;

/**
 * SIM卡通知消息内容
 */
public class NotifyExpiring extends NotifySIMMsgBody {
    /**
     * Public field with no accessor; it is 0 when never set.
     */
    public int notifyContentType;

    @Override
    public String getActionName(Context context) {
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

    @Override
    public String getTitle(Context context) {
        return "";
    }

    @Override
    public String getMessage(Context context) {
        return "";
    }
}

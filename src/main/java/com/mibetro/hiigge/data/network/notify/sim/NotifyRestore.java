/*
 * SIM notification body for restored traffic that adds no fields. It is not clickable, both click
 * handlers do nothing, title and message are empty, and the action name is null, so callers need a
 * null check there.
 */
package com.mibetro.hiigge.data.network.notify.sim;

import android.content.Context;
import android.view.View;

import com.mibetro.hiigge.base.ui.CustomActivity;

/**
 * SIM卡通知消息内容 - 流量恢复
 */
public class NotifyRestore extends NotifySIMMsgBody {
    @Override
    public String getActionName(Context context) {
        return null;
    }

    @Override
    public void handleOnClick(CustomActivity context, View viewItem) {

    }

    @Override
    public void handleOnClick(Context context) {

    }

    @Override
    public boolean canClick() {
        return false;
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

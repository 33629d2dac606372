package com.mibetro.hiigge.data.network.notify;

import android.content.Context;
import android.view.View;

import com.mibetro.hiigge.base.ui.CustomActivity;
import com.mibetro.hiigge.data.model.Notification;

/**
 * Display text and click handling for one notification item.
 */
public interface NotifyMsgHandler {
    void setNotifyMsg(Notification notifyMsg);

    default boolean canResolve() {
        return DefaultImpls.canResolve(this);
    }

    /**
     * Implementations shown that return false here leave both handleOnClick methods empty.
     */
    boolean canClick();

    /**
     * 通知项的标题
     *
     * @param context {@link Context}
     * @return 通知项的标题文本
     */
    String getTitle(Context context);

    /**
     * 通告项一般显示内容文本
     *
     * @param context {@link Context}
     * @return 通知项一般显示内容文本
     */
    String getMessage(Context context);

    /**
     * 通知项胶囊提示文本
     *
     * @param context {@link Context}
     * @return 通知项胶囊提示文本
     */
    String getActionName(Context context);

    /**
     * 通知项点击点击事件处理
     *
     * @param context {@link Context}
     */
    void handleOnClick(Context context);

    /**
     * 胶囊按钮点击点击事件处理
     *
     * @param context  {@link CustomActivity}
     * @param viewItem 点击的View
     */
    void handleOnClick(CustomActivity context, View viewItem);

    /**
     * Static default for canResolve. It ignores its argument and always returns true.
     */
    final class DefaultImpls {
        public static boolean canResolve(NotifyMsgHandler notifyMsgHandler) {
            return true;
        }
    }
}

/*
 * Fills a notification's title, description, icon and click action from a handler that the factory
 * builds for it, then returns the same object.
 */
package com.mibetro.hiigge.data.model

import com.mibetro.hiigge.data.network.notify.NotifyMsgHandler
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.mine.notification.SystemMessageDetailsFragment
import com.blankj.utilcode.util.Utils
import notify.NotifyMsgHandlerFactory

/**
 * When fromMessage is true, a click opens the details screen; otherwise the handler deals with the
 * click.
 */
fun Notification.convert(fromMessage:Boolean=true): Notification {//  消息 通知
    val notifyMsgHandler:NotifyMsgHandler=  NotifyMsgHandlerFactory.getInstance() .createHandler(this,fromMessage)
    title= notifyMsgHandler.getTitle(Utils.getApp())
    desc=  notifyMsgHandler.getMessage(Utils.getApp())
    icon = if (fromMessage)R.drawable.ic_main_notification_home else  R.mipmap.ic_launcher_round
    // The canClick check runs only when the action fires, not during conversion.
    clickAction={
        if(notifyMsgHandler.canClick()){
            when(fromMessage){
                true->goMessageDetails();
                false->notifyMsgHandler.handleOnClick(Utils.getApp())
            }
        }
    }
    return this
}
 fun Notification.goMessageDetails(){
    SystemMessageDetailsFragment.launch(this)
}

/*
 * Holds ARouter navigation until runtime permissions are granted. For routes whose extra flag has
 * bit 4 set, it reads the permission names under "request_permissions" and, if any is missing,
 * requests them through PermissionUtils. The nested callback then resumes or interrupts the route,
 * so navigation waits for the user's answer.
 */
package com.mibetro.hiigge.ui.component.start

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.mibetro.hiigge.base.utils.AppLog
import com.blankj.utilcode.util.PermissionUtils

@Interceptor(name = "权限拦截器", priority = 2)
class PermissionInterceptor : IInterceptor {

    private var context: Context? = null

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        AppLog.logWarnTagged(TAG, "process  ${postcard.extra}  ${postcard.path}")
        //根据路由表中设置的flag，判断是否需要进行权限判断

        if (postcard.extra and 4 == 4) {
            val permissionArray = postcard.extras.getStringArray("request_permissions")
            //如果拿到这个数据，需要在这里申请权限，并且判断权限
            if (permissionArray!=null && !PermissionUtils.isGranted(*permissionArray)) {
                PermissionUtils.permission(*permissionArray)
                    .callback(PermissionResultCallback(callback, postcard))
                    .request()
                // Returning here keeps onContinue from also running; the permission callback alone
                // decides the route's outcome.
                return
            }
        }
        callback.onContinue(postcard)

    }

    private class PermissionResultCallback constructor(
        private val callback: InterceptorCallback,
        private val postcard: Postcard
    ) : PermissionUtils.FullCallback {
        override fun onGranted(granted: List<String>) {
            callback.onContinue(postcard)
        }

        /**
         * Any denial, permanent or not, interrupts the route, so the target page does not open.
         */
        override fun onDenied(deniedForever: List<String>, denied: List<String>) {
            callback.onInterrupt(IllegalAccessException("need camera permission"))
        }
    }

    override fun init(context: Context) {
        this.context = context
    }

    companion object {
        private val TAG = PermissionInterceptor::class.java.simpleName
    }

}

/*
 * Provides a base fragment that wraps each page's content in a shared frame and offers loading
 * dialogs, toasts and toolbar calls on the host activity. onCreateView inflates the frame, hands
 * its inner content RelativeLayout to createContentView as the container, and returns the outer
 * frame. Only one LoadingDialog is held at a time: showing a new one dismisses any open one, and
 * cancelling it finishes the host activity. A Handler created in onCreate forwards messages to
 * onFragmentMessage through a weak reference. onDetach disposes the disposable bag and closes any
 * open dialog.
 */
package com.mibetro.hiigge.base.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.base.ui.widget.LoadingDialog
import com.mibetro.midrive.base.ui.fragmentation.SupportActivity
import com.mibetro.midrive.base.ui.fragmentation.SupportFragment
import com.gyf.immersionbar.ImmersionBar
import app.support.CancelListenerWrapper
import base.app.BaseApplication
import ui.dialog.ToastUtil
import disposable.DisposableBag
import java.lang.ref.WeakReference

abstract class BaseProjectFragment : SupportFragment() {
    private var contentLayout: FrameLayout? = null
    private var loadingDialog: LoadingDialog? = null
    private var handler: Handler? = null
    /**
     * True from showProgressDialog until dismissLoadingDialog runs.
     */
    private var dialogShowing = false

    /**
     * onViewCreated passes this id to findViewById. When no view has that id, the lookup yields
     * null and the status bar setup is skipped.
     */
    fun getStatusBarId(): Int {
        return -1
    }

    fun getTitleBarId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler holds the fragment only through a weak reference.
        handler = FragmentHandler(this)
    }

    abstract fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent. The returned frame becomes the fragment's root view.
        contentLayout = inflater.inflate(R.layout.fragment_base, null) as FrameLayout?
        val contentView = contentLayout!!.findViewById<View>(R.id.fragment_content) as RelativeLayout
        // Subclasses get the inner content view as their parent, not the container passed in by
        // the framework.
        createContentView(inflater, contentView, savedInstanceState)
        return contentLayout
    }


    /**
     * Requires the fragment to be attached to a CommonBaseActivity. The !! throws when activity is
     * null.
     */
    fun setToolbarTitle(resId: Int) {
        (activity as CommonBaseActivity?) !!.setReturnIcon(resId)
    }


    fun showLoadingDialog() {
        showProgressDialog(null, true)
    }

    fun showLoadingDialogWithMessage(message: String?) {
        showProgressDialog(message, true)
    }

    /**
     * Any open dialog is dismissed and dropped first, so at most one is ever referenced. When
     * cancelable is true, cancelling the dialog finishes the host activity, not just the dialog.
     */
    fun showProgressDialog(message: String?, cancelable: Boolean) {
        dialogShowing = true
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
        loadingDialog = LoadingDialog(context)
        loadingDialog?.let {
            it.setCancelable(cancelable)
            val wrapper: CancelListenerWrapper = CancelListenerWrapper.of(DialogInterface.OnCancelListener { `di` -> onDialogCancel(this, di)
            })
            it.setOnCancelListener(wrapper)
            // TextUtils.isEmpty also covers null, so a null or empty message leaves the dialog's
            // message unset.
            if (! TextUtils.isEmpty(message)) {
                it.setMessage(message)
            }
            it.show()
            wrapper.attachToDialog(it)
        }

    }

    /**
     * Forwards the listener to the host BaseProjectActivity's showNetworkError. The cast throws if
     * the host is any other type.
     */
    open fun setToolbarRightListener(listener: View.OnClickListener?) {
        (activity as BaseProjectActivity).showNetworkError(listener)
    }

    fun showToastRes(resId: Int) {
        showToast(getString(resId))
    }


    fun showToast(message: String?) {
        // Uses the application context, so the toast does not depend on the fragment still being
        // attached.
        ToastUtil.getInstance()
            .show(BaseApplication.getAppContext(), message)
    }


    fun setToolbarBackground(resId: Int) {
        (activity as CommonBaseActivity?) !!.setMoreButton2Icon(resId)
    }

    fun setToolbarAction(resId: Int, listener: View.OnClickListener) {
        (activity as CommonBaseActivity?) !!.setMoreButton2(resId, listener)

    }

    override fun onDetach() {
        super.onDetach()
        // Releases everything added to the bag and closes any dialog, so neither outlives the
        // fragment's attachment.
        disposables?.dispose()
        dismissLoadingDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup returns null when no view matches, and ImmersionBar is then not applied to
        // that bar.
        val titleBar = view.findViewById<View>(getTitleBarId())
        if (titleBar != null) {
            ImmersionBar.setTitleBar(hostActivity, titleBar)
        }
        val statusBar = view.findViewById<View>(getStatusBarId())
        if (statusBar != null) {
            ImmersionBar.setStatusBarView(hostActivity, statusBar)
        }
    }

    override fun onEnterAnimationEnd() {
        super.onEnterAnimationEnd()
    }
    open fun getTitleText(): String? {
        return null
    }
    fun onFragmentMessage(message: Message?) {}

    private class FragmentHandler(fragment: BaseProjectFragment) :
        Handler() {
        private var fragmentRef: WeakReference<BaseProjectFragment>? = null
        override fun handleMessage(msg: Message) {
            if (fragmentRef != null) {
                val fragment: BaseProjectFragment? = fragmentRef!!.get()
                // Messages are dropped once the fragment has been collected, has no activity, or
                // its host activity is finishing.
                if (fragment != null && fragment.activity != null && getHostActivity(fragment)
                        .isFinishing == false
                ) {
                    fragment.onFragmentMessage(msg)
                }
            }
        }

        init {
            fragmentRef = WeakReference(fragment)
        }
    }


    fun dismissLoadingDialog() {
        // Also called from onDetach. With no dialog open, it only clears the flag.
        dialogShowing = false
        if (null != loadingDialog) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    open fun handleBackAction() {
        (activity as CommonBaseActivity).hideErrorView()
    }

    fun restoreToolbar() {
        (activity as CommonBaseActivity?) !!.hideCommonMoreButton()
    }

    companion object {
        private fun onDialogCancel(`fragment`: BaseProjectFragment, `di`: DialogInterface) {
            `fragment`.hostActivity.finish()
        }

        protected fun getHostActivity(`fragment`: BaseProjectFragment): SupportActivity {
            return `fragment`.hostActivity
        }

    }
    /**
     * Created along with the fragment and disposed in onDetach.
     */
    private var disposables: DisposableBag? = DisposableBag()
}

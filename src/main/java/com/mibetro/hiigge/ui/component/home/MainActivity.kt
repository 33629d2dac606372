/*
 * Hosts the home screen's bottom tabs and keeps the selected tab index across recreation, new
 * intents and saved state. onCreate builds the views and MainTabHelper first, because the later
 * setup steps dereference that helper with !!. It then routes any schema URI, notification payload
 * or pet-plan reminder carried by the intent. It also starts the user and device loads and
 * subscribes to the app-wide EventBusCore for alert and logout events. onResume recomputes the
 * alert badge from unread notifications and a stored OTA record, and it posts AlertEvent back
 * through the same bus that setTabAlert listens on.
 */
package com.mibetro.hiigge.ui.component.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.ErrorCode
import com.mibetro.hiigge.base.data.model.LogoutEvent
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.BaseProjectFragment
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.model.event.AlertEvent
import com.mibetro.hiigge.data.model.event.HasUnreadNotificationEvent
import com.mibetro.hiigge.data.network.CloudNotification
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.device.DeviceHomeViewModel
import com.mibetro.hiigge.ui.component.mine.MineViewModel
import com.mibetro.hiigge.ui.component.mine.notification.NotificationVm
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import com.mibetro.hiigge.ui.widget.MainTabLayout
import com.mibetro.midrive.base.bus.LiveDataBus
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import maintab.HomeTab
import maintab.MainTabHelper
import notify.NotificationClickHandler
import org.koin.androidx.viewmodel.ext.android.getViewModel
import schema.SchemaNavigator
import app.util.DisplayUtils
import app.util.VersionUtils

@Route(path = "/app/main")
class MainActivity : BaseProjectActivity() {

    /**
     * Time in epoch milliseconds of the last back press that showed the exit toast. It is 0 until
     * the first such press.
     */
    private var lastBackTime: Long = 0
    private var mainTabHelper: MainTabHelper? = null
    private var tabLayout: MainTabLayout? = null
    private var tabMark: View? = null
    /**
     * Position of the selected tab. It is written by onTabSelected and onNewIntent, and it is
     * persisted by onSaveInstanceState.
     */
    private var currentIndex = 0
    private var currentFragment: BaseProjectFragment? = null
    private var logoutConfirmDialog: MessageDialog? = null

    private var frameLayout: FrameLayout? = null

    companion object {
        private val TAG = MainActivity::class.java.simpleName

        private val FRAGMENT_INDEX_KEY = "fragment_index"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.logInfoTagged(
            TAG,
            " savedInstanceState " + currentIndex
        )

        // Saved state takes priority over the intent extra, and the intent falls back to 0. A
        // recreated activity that saved index 2 gets 2, a fresh launch with extra 1 gets 1, and a
        // fresh launch without the extra gets 0.
        currentIndex = savedInstanceState?.getInt(FRAGMENT_INDEX_KEY, currentIndex)
            ?: intent.getIntExtra(FRAGMENT_INDEX_KEY, 0)


        // initViews must run before initViewModels and observeShowCurrentPage can deliver, since
        // both use mainTabHelper!!.
        setContentView(R.layout.activity_main)
        initViews()
        handleSchemaUri()
        observeShowCurrentPage()
        observeLogoutEvent()
        initViewModels(intent.extras)
        // The reminder's tap creates this screen anew (a standard activity under FLAG_ACTIVITY_CLEAR_TOP).
        openPetPlan(intent)
    }

    private fun initViewModels(extras: Bundle?) {
        val mineViewModel = getViewModel<MineViewModel>()
        val deviceHomeViewModel = getViewModel<DeviceHomeViewModel>()
        AppLog.logInfoTagged(TAG, "initBaseData")
        // Every load runs in order inside one IO coroutine launched from deviceHomeViewModel, so
        // the device list refresh comes after the device types sync.
        deviceHomeViewModel.launchOnIO {
            mineViewModel.loadUserInfo()
            mineViewModel.loadBanners()
            mineViewModel.loadNotificationCount()
            deviceHomeViewModel.syncLocalDeviceTypes()
            deviceHomeViewModel.refreshDeviceList(false)
        }
        // This runs again from onNewIntent, so an index taken from the new intent is applied to
        // the tabs here.
        mainTabHelper!!.setCurrentIndex(currentIndex)

        lifecycle.coroutineScope.launch(Dispatchers.Main.immediate) {
            // Collection is cancelled when the activity stops and restarts on the next start, so
            // alert changes only reach the tabs while the screen is visible.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .observeEvent(AlertEvent::class.java.name, false, { event: AlertEvent ->
                        setTabAlert(event.hasAlert)
                    })
            }
        }
        // The argument is the intent extras, not a saved-state bundle. A missing notification_des
        // extra passes null to the handler.
        handleNotification(extras)
    }

    private fun observeShowCurrentPage() {
        // Observed with this activity as lifecycle owner, so a HomeTab posted on show_current_page
        // switches tabs only while the activity is active.
        LiveDataBus.get().with("show_current_page", HomeTab::class.java).observe(this, Observer { homeTab ->
            mainTabHelper!!.showTab(homeTab)
        })
    }

    private fun observeLogoutEvent() {
        val mGlobalLogoutEvent = getViewModel<LoginViewModel>()
        val token = App.getInstance().pusher?.deviceToken
        // The push token is reported only when both the pusher and its token exist.
        if (token != null) {
            mGlobalLogoutEvent.reportPushToken(token)
        }
        mGlobalLogoutEvent.checkNewRomVersion()
        lifecycle.coroutineScope.launch(Dispatchers.Main.immediate) {
            // CREATED rather than STARTED keeps logout events handled while another screen is on
            // top. That is why the dialog and the navigation target ActivityUtils.getTopActivity()
            // instead of this activity.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .observeEvent(LogoutEvent::class.java.name, false, { logEvent: LogoutEvent ->
                        mGlobalLogoutEvent.launchOnMain {
                            if (logEvent.type == ErrorCode.INVALID_TOKEN) {
                                // The dialog is built on the top screen and dropped when it closes, so
                                // a later expiry builds it on the screen then on top; the isShowing
                                // check keeps repeated expiry events from stacking several dialogs.
                                if (logoutConfirmDialog == null) {
                                    val dialog = MessageDialog(
                                        ActivityUtils.getTopActivity()
                                    )
                                    dialog.setCanceledOnTouchOutside(false)
                                    // The logout itself runs on IO after the dialog is dismissed,
                                    // and it is handed this activity as its context.
                                    dialog.setPositiveButton(getString(R.string.know)) {
                                        logoutConfirmDialog?.dismiss()
                                        mGlobalLogoutEvent.launchOnIO {
                                            mGlobalLogoutEvent.logout(this@MainActivity)
                                        }
                                    }
                                    dialog.setMessage(getString(R.string.app_login_expired))
                                    dialog.setTitle(R.string.app_account_logout)
                                    dialog.setOnDismissListener { logoutConfirmDialog = null }
                                    logoutConfirmDialog = dialog
                                }
                                val dialog = logoutConfirmDialog
                                if (dialog != null && !dialog.isShowing) {
                                    dialog.show()
                                }
                            } else if (logEvent.type == ErrorCode.ACCOUNT_REMOVE) {
                                val topActivity = ActivityUtils.getTopActivity()
                                val param = Bundle()
                                // A missing removal time is sent as 0.
                                param.putLong("delete_time", logEvent.time ?: 0L)
                                RouteNavigator.navigate(topActivity, "/app_second/accountManage/remove", param)
                            }
                        }
                    })
            }
        }
    }

    private fun handleNotification(savedInstanceState: Bundle?) {
        NotificationClickHandler.handleNotification(
            RouteNavigator.getParcelableCompat(
                savedInstanceState,
                "notification_des",
                CloudNotification::class.java
            )
        )
    }

    private fun handleSchemaUri() {
        // A missing schema_uri extra passes null to SchemaNavigator.
        SchemaNavigator.navigate(
            this,
            RouteNavigator.getParcelableCompat(intent.extras, "schema_uri", Uri::class.java)
        )
    }

    private fun initViews() {
        hideTitle()
        frameLayout = findViewById(R.id.main_layout)
        tabLayout = findViewById(R.id.main_tablayout)
        tabMark = findViewById(R.id.iv_tab_bg)
        // The helper is created with the restored currentIndex, and its listener keeps
        // currentIndex and currentFragment in step with user selection.
        mainTabHelper = MainTabHelper(this, currentIndex, object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentIndex = tab.position
                // The fragment is looked up by tab position, so the fragments list must have one
                // entry per tab in the same order.
                currentFragment = mainTabHelper!!.fragments[tab.position]
                onFragmentSelected(currentFragment)
                AppLog.logInfoTagged(TAG, " onTabSelected " + currentIndex)
                mainTabHelper!!.onTabSelected(tab)
                // Moves the background marker under the newly selected tab.
                updateTabIndicator(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                mainTabHelper!!.onTabUnselected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        mainTabHelper!!.bindTabLayout(tabLayout)
        // Sets currentFragment for the starting tab, since onTabSelected may not fire for a tab
        // that is already selected.
        currentFragment = mainTabHelper!!.fragments[currentIndex]
    }

    /** The fragment of the selected tab is told that it shows now. */
    private fun onFragmentSelected(fragment: BaseProjectFragment?) {
        AppLog.logInfoTagged(TAG, "onFragmentSelected " + fragment?.javaClass?.simpleName)
    }

    private fun isHuawei(): Boolean {
        // The comparison ignores case, so "HUAWEI" and "Huawei" both match.
        return "huawei".equals(Build.MANUFACTURER, true)
    }

    fun loadFirstFragment(fragmentId: Int, mFragments: Array<BaseProjectFragment>) {
        AppLog.logInfoTagged(TAG, "firstLoadFragment " + fragmentId)
        // Shows the fragment with the given id inside fl_container, using the array passed in.
        showFragments(R.id.fl_container, fragmentId, *mFragments)
    }

    /** A tapped plan reminder (action pet_plan) opens its plan; true when the intent was one. */
    private fun openPetPlan(intent: Intent): Boolean {
        val action = intent.action
        if (action == "pet_plan") {
            // Both extras may be null, and they are copied into the bundle as they are.
            val plan = intent.getStringExtra("key_param1")
            val create = intent.getStringExtra("key_param2")

            val data = Bundle()
            data.putString("key_param1", create)
            data.putString("key_param2", plan)
            data.putBoolean("key_param3", false)

            RouteNavigator.navigate(this, "/app/home/pet_info/fendano", data)
            return true
        }
        return false
    }

    /**
     * Later intents for the running activity come through here, and pet-plan reminders return
     * early without touching the schema or the tab index.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (openPetPlan(intent)) return

        SchemaNavigator.navigate(this, RouteNavigator.getParcelableCompat(intent.extras, "schema_uri", Uri::class.java))
        // Keeps the current tab when the new intent carries no index.
        currentIndex = intent.getIntExtra(FRAGMENT_INDEX_KEY, currentIndex)
        initViewModels(intent.extras)
    }

    fun setTabAlert(show: Boolean) {
        mainTabHelper!!.setAlertVisible(show)
    }

    fun updateTabIndicator(tab: TabLayout.Tab) {
        //更新指示标签位置
        val l = (tab.view.right - tab.view.left) / 2 + tab.view.left
        tabMark?.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            // The marker starts 32 dp left of the tab centre. With the centre at 300 and
            // dipToPx(32) returning 96, marginStart becomes 204.
            layoutParams.marginStart = l - DisplayUtils.dipToPx(32)
            it.layoutParams = layoutParams
        }
        tab.customView?.let {
            val mark = it.findViewById<View>(R.id.tab_mark)
            if (mark != null) {
                val markParams = mark.layoutParams as FrameLayout.LayoutParams
                // The margin is changed only while the tab's mark is visible, but the params are
                // reassigned either way.
                if (mark.visibility == View.VISIBLE) {
                    markParams.setMargins(0, DisplayUtils.dipToPx(1), DisplayUtils.dipToPx(0), 0)
                }
                mark.layoutParams = markParams
            }
        }

    }

    override fun handleBackPressed() {
        when {
            // While more than one fragment sits on the back stack, back pops a fragment instead of
            // leaving.
            supportFragmentManager.backStackEntryCount > 1 -> {
                popBackStackFragment()
            }
            // A second press within 2000 ms sends the task to the background without finishing it.
            // For example, a press at 10000 ms toasts, and a press at 11500 ms (1500 ms later)
            // backgrounds the app. A press at 12500 ms would toast again and reset the timer.
            System.currentTimeMillis() - lastBackTime < 2000 -> {
                moveTaskToBack(true)
            }
            else -> {
                lastBackTime = System.currentTimeMillis()
                Toast.makeText(this, R.string.app_exit_toast, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.logInfoTagged(TAG, "onActivityResult " + requestCode + "  " + resultCode + "   ")
        // Only request code 2 with RESULT_OK is forwarded, and it goes to the fragment of the
        // selected tab.
        if (requestCode == 2
            && resultCode == RESULT_OK
        ) {
            currentFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the read of the tab's bounds until the view has processed its queued
        // work, so the indicator uses laid-out positions.
        tabLayout?.post {
            val tab = tabLayout!!.getTabAt(currentIndex)!!
            updateTabIndicator(tab)
        }
        // Without a user token the badge query is skipped, but the indicator update above still
        // runs.
        if (!App.getInstance().hasUserToken) {
            return
        }
        // Query unread notifications and a pending OTA to refresh the alert badge
        val notificationVm = getViewModel<NotificationVm>()
        notificationVm.launchOnIO {
            // A failed unread-count query counts as 0, which means no unread notifications.
            val unreadBeans = notificationVm.getUnreadCount().getOrNull() ?: 0
            val hasUnread = unreadBeans > 0
            // In a non-debug build, Huawei devices never report a pending OTA. In debug mode,
            // every device compares the app version against the saved OTA record, and a missing
            // record means no OTA.
            val hasOta = if (!App.getInstance().isDebugMode) {
                if (isHuawei()) {
                    false
                } else {
                    MmkvStorage.getInstance().getParcelable("saved.ota.info", OtaInfo::class.java)?.let {
                        VersionUtils.isOlderVersion(AppUtils.getAppVersionName(), it.version)
                    } ?: false
                }
            } else {
                MmkvStorage.getInstance().getParcelable("saved.ota.info", OtaInfo::class.java)?.let {
                    VersionUtils.isOlderVersion(AppUtils.getAppVersionName(), it.version)
                } ?: false
            }
            // Two events are posted: one for the unread state alone and one for the combined
            // alert, which the AlertEvent observer in initViewModels passes to setTabAlert.
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(HasUnreadNotificationEvent::class.java.name, HasUnreadNotificationEvent(hasUnread), 0L)
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(AlertEvent::class.java.name, AlertEvent(hasUnread || hasOta), 0L)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads this value back under the same key when the activity is recreated.
        outState.putInt(FRAGMENT_INDEX_KEY, currentIndex)
    }
}

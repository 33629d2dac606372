/*
 * Shows a feed summary screen with day, week and month tabs, each backed by a fragment that is
 * created on first use and then hidden or shown inside one container. onCreate reads the
 * key_param1 extra and calls loadFeed for today on the day tab. loadFeed fetches the summary on IO
 * and then binds it on the main thread to the fragment for the given position. Only a first load
 * with isFirst true builds the tabs, shows the fragment and requests the seven-day chart; later
 * tab selections call loadFeed with isFirst false.
 */
package com.mibetro.hiigge.ui.component.home.feed

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import chart.data.ChartData
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.data.model.RefreshHome
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.feed.model.FeedViewModel
import com.mibetro.hiigge.ui.component.home.feed.view.DateSelectTitleBarView
import com.mibetro.hiigge.ui.component.home.feed.view.StatusTableLayout
import com.gyf.immersionbar.ImmersionBar
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/app/home/pet_info/feed")
class FeedActivity : BaseProjectActivity() {

    /**
     * Each stays null until showFragment first selects its tab, so the ?. bind calls before that
     * do nothing.
     */
    private var dayFragment: FeedDayFragment? = null
    private var weekFragment: FeedWeekFragment? = null
    private var monthFragment: FeedMonthFragment? = null

    lateinit var dateSelectTitleBarView: DateSelectTitleBarView
    private val viewModel: FeedViewModel by viewModel()
    private var keyParam1 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_basic)
        setTitle(getString(R.string.feed))
        setupStatusBar()
        // If the extra is missing, String.valueOf turns the null into the text "null", so
        // keyParam1 is never null when passed to the view model.
        keyParam1 = java.lang.String.valueOf(intent.getStringExtra("key_param1"))
        dateSelectTitleBarView = findViewById(R.id.date_select_view)
        loadFeed(LocalDate.now(), 0, true)
    }

    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
        applyStatusBarColor(true, getColor(R.color.white))
    }

    /**
     * position is the tab index (0 day, 1 week, 2 month) and selects both the request view type
     * and the fragment that receives the result.
     */
    fun loadFeed(localDate: LocalDate, position: Int, isFirst: Boolean) {
        showLoading()
        viewModel.launchOnIO {
            val result = viewModel.fetchFeedData(
                keyParam1,
                localDate.year,
                localDate.monthOfYear,
                localDate.dayOfMonth,
                convertViewType(position)
            )
            if (result.isSuccess) {
                val feedSummary = result.getOrThrow()
                viewModel.launchOnMain {
                    dismissLoading()
                    hideErrorView()
                    setupStatusBar()
                    // The fragment must be shown before the when below, because showFragment is
                    // what creates it; without this the first bind would hit a null field and be
                    // skipped.
                    if (isFirst) {
                        setupTitleBar(position, LocalDate.now())
                        showFragment(position)
                        // The seven-day chart always starts from today here, whatever localDate
                        // was passed in.
                        fetchData(LocalDate.now())
                    }
                    // Any position other than 0, 1 or 2 binds nothing.
                    when (position) {
                        0 -> {
                            dayFragment?.bindFeedSummary(feedSummary, localDate, keyParam1)
                        }
                        1 -> {
                            weekFragment?.bindData(feedSummary, localDate)
                        }
                        2 -> {
                            monthFragment?.bindData(feedSummary, localDate)
                        }
                    }
                }
            } else {
                viewModel.launchOnMain {
                    dismissLoading()
                    // Retry always reloads today on the day tab with isFirst true, so the tabs and
                    // title bar are set up again.
                    showNetworkError {
                        loadFeed(LocalDate.now(), 0, true)
                    }

                }
            }
        }
    }

    /**
     * Adds one to the tab index, for example week 1 becomes 2; any unknown position falls back to
     * 1.
     */
    private fun convertViewType(position: Int): Int {
        var viewType = 1
        when (position) {
            0 -> viewType = 1
            1 -> viewType = 2
            2 -> viewType = 3
        }
        return viewType
    }

    /**
     * Only the day fragment uses this data, and it runs its own loading indicator next to the one
     * started by loadFeed.
     */
    fun fetchData(localDate: LocalDate) {
        showLoading()
        viewModel.loadSevenDaysFeed(keyParam1,
            localDate.year,
            localDate.monthOfYear,
            localDate.dayOfMonth,
            onSuccess = {
                dismissLoading()
                dayFragment?.bindSevenDaysData(localDate, it)
            },
            onFailure = {
                dismissLoading()
                dayFragment?.apply {
                    // On failure the day fragment still gets a chart for localDate, but with no
                    // entries.
                    val chartDataEmpty = ChartData().apply { this.entries = listOf() }
                    bindSevenDaysData(localDate, chartDataEmpty)
                }
            }
        )
    }

    /**
     * A null localDate leaves the title bar date unchanged.
     */
    fun setupTitleBar(position: Int, localDate: LocalDate?) {
        dateSelectTitleBarView.setSelectBarType(0)
        dateSelectTitleBarView.bindPickerClick(0, viewModel, keyParam1)
        dateSelectTitleBarView.initTabs(position, object : StatusTableLayout.OnTabSelectListener {
            override fun onTabSelected(position: Int) {
                showFragment(position)
                // The date held by the title bar drives every tab's reload. The day tab also
                // refreshes the seven-day chart, which matches the order used on the first load.
                dateSelectTitleBarView.setLocalDate(dateSelectTitleBarView.posDate)
                when (position) {
                    0 -> {
                        loadFeed(dateSelectTitleBarView.posDate, 0, false)
                        fetchData(dateSelectTitleBarView.posDate)
                    }
                    1 -> {
                        loadFeed(dateSelectTitleBarView.posDate, 1, false)
                    }
                    2 -> {
                        loadFeed(dateSelectTitleBarView.posDate, 2, false)
                    }
                }
            }

            override fun onTabReselected(position: Int) {
            }
        })
        localDate?.let {
            dateSelectTitleBarView.setLocalDate(it)
        }
    }

    /**
     * All existing fragments are hidden first, so at most one is visible.
     * commitNowAllowingStateLoss runs the transaction at once, so a newly created fragment has
     * been added before loadFeed binds data to it.
     */
    fun showFragment(position: Int) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        hideAllFragments(fragmentTransaction)
        when (position) {
            0 -> {
                dayFragment?.let {
                    fragmentTransaction.show(it)
                } ?: let {
                    dayFragment = FeedDayFragment.newInstance()
                    fragmentTransaction.add(R.id.sport_basic_content, dayFragment!!)
                }
                fragmentTransaction.commitNowAllowingStateLoss()
            }
            1 -> {
                weekFragment?.let {
                    fragmentTransaction.show(it)
                } ?: let {
                    weekFragment = FeedWeekFragment.create(false)
                    fragmentTransaction.add(R.id.sport_basic_content, weekFragment!!)
                }
                fragmentTransaction.commitNowAllowingStateLoss()
            }
            2 -> {
                monthFragment?.let {
                    fragmentTransaction.show(it)
                } ?: let {
                    monthFragment = FeedMonthFragment.create(false)
                    fragmentTransaction.add(R.id.sport_basic_content, monthFragment!!)
                }
                fragmentTransaction.commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Fragments that were never created are skipped.
     */
    private fun hideAllFragments(fragmentTransaction: FragmentTransaction) {
        dayFragment?.let { fragmentTransaction.hide(it) }
        weekFragment?.let { fragmentTransaction.hide(it) }
        monthFragment?.let { fragmentTransaction.hide(it) }
    }

    /**
     * The event is posted from a coroutine, and super.finish does not wait for it to complete.
     */
    override fun finish() {
        viewModel.launchOnIO {
            // Tell the home screen to refresh its data
            val event = RefreshHome()
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(RefreshHome::class.java.name, event, 0L)
        }
        super.finish()
    }
}

/*
 * Shows a pet's drinking data in day, week and month views. onCreate reads the pet key and does a
 * full-refresh load of today's day view. loadDrinkData looks up the pet's device relations to set
 * detail mode, fetches drink data off the main thread, and clears the TDS fields when detail mode
 * is off. It then binds the result on the main thread to the fragment that matches the period. A
 * full refresh also builds the date bar tabs, shows the fragment and loads thirty-day data. Tab
 * changes switch fragments and reload data for the bar's current date.
 */
package com.mibetro.hiigge.ui.component.home.drink

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.data.model.RefreshHome
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkViewModel
import com.mibetro.hiigge.ui.component.home.drink.model.ThirtyDaysDataList
import com.mibetro.hiigge.ui.component.home.drink.view.DateSelectTitleBarView
import com.mibetro.hiigge.ui.component.home.drink.view.StatusTableLayout
import com.mibetro.hiigge.ui.component.mine.setting.PetDeviceRelationViewModel
import com.gyf.immersionbar.ImmersionBar
import device.scan.ScanDeviceHelper
import kotlinx.coroutines.flow.first
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/app/home/pet_info/drink")
class DrinkActivity : BaseProjectActivity() {

    private val drinkViewModel: DrinkViewModel by viewModel<DrinkViewModel>()
    private val petRelationViewModel: PetDeviceRelationViewModel by viewModel<PetDeviceRelationViewModel>()

    private var dayFragment: DrinkDayFragment? = null
    private var weekFragment: DrinkWeekFragment? = null
    private var monthFragment: DrinkMonthFragment? = null

    private var isDetailMode = false
    private var paramKey: String = ""

    override fun finish() {
        // The RefreshHome post is launched asynchronously through the view model and is not
        // awaited before super.finish runs.
        drinkViewModel.launchOnIO {
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(RefreshHome::class.java.name, RefreshHome(), 0L)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drink_basic)
        setTitle(getString(R.string.drink))

        initStatusBar()

        // This key is passed both as the pet id for the relation lookup and as the first argument
        // of every drink data request.
        paramKey = intent.getStringExtra("key_param1").toString()
        // This must be assigned before the first full refresh reaches setupDateBar, because the
        // lateinit view would otherwise throw.
        dateSelectTitleBarView = findViewById(R.id.date_select_view)

        loadDrinkData(LocalDate.now(), 0, isFullRefresh = true)
    }

    lateinit var dateSelectTitleBarView: DateSelectTitleBarView

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
        applyStatusBarColor(true, getColor(R.color.white))
    }

    /**
     * periodType is 0 for day, 1 for week and 2 for month. Only the first load and the error retry
     * pass isFullRefresh as true.
     */
    fun loadDrinkData(localDate: LocalDate, periodType: Int, isFullRefresh: Boolean = false) {
        showLoading()
        drinkViewModel.launchOnIO {
            val relations = petRelationViewModel.getRelationsByPetId(paramKey).first()
            // The flag is set before showFragment runs. DrinkDayFragment reads it only when it is
            // first created, so later changes do not reach an existing day fragment.
            isDetailMode = relations != null && ScanDeviceHelper.hasType78Device(relations)

            val result = drinkViewModel.getDrinkWaterData(
                paramKey, 1,
                localDate.year, localDate.monthOfYear, localDate.dayOfMonth,
                mapTypeIndex(periodType)
            )

            if (result.isSuccess) {
                val data = result.getOrThrow().also {
                    // Outside detail mode the TDS readings are cleared
                    if (!isDetailMode) {
                        it.lastTDS = null
                        it.maxTDS = null
                        it.minTDS = null
                        it.nowTDS = null
                        it.oneDayDataList = it.oneDayDataList.map { d -> d.copy(tdsValue = null) }
                    }
                }
                drinkViewModel.launchOnMain {
                    dismissLoading()
                    hideErrorView()
                    initStatusBar()
                    // Tab-driven reloads skip this block, so the date bar and its listener are
                    // built only once per full refresh.
                    if (isFullRefresh) {
                        setupDateBar(periodType, LocalDate.now())
                        // showFragment commits synchronously, so the fragment field is non-null
                        // before the bind below uses it.
                        showFragment(periodType)
                        loadThirtyDays(LocalDate.now())
                    }
                    // A fragment that has not been created yet is null here, and its bind is
                    // skipped without any error.
                    when (periodType) {
                        0 -> dayFragment?.bind(data, localDate, paramKey)
                        1 -> weekFragment?.bindData(data, localDate)
                        2 -> monthFragment?.updateData(data, localDate)
                    }
                }
            } else {
                drinkViewModel.launchOnMain {
                    dismissLoading()
                    // The retry always reloads today's day view as a full refresh, whatever period
                    // or date failed.
                    showNetworkError { loadDrinkData(LocalDate.now(), 0, isFullRefresh = true) }
                }
            }
        }
    }

    /**
     * On error the day fragment receives an empty list in place of stale data. Only the day
     * fragment consumes the thirty-day result.
     */
    fun loadThirtyDays(localDate: LocalDate) {
        showLoading()
        drinkViewModel.getThirtyDaysDrinkWaterData(
            paramKey, 1,
            localDate.year, localDate.monthOfYear, localDate.dayOfMonth,
            5,
            onSuccess = { thirtyDaysData ->
                dismissLoading()
                dayFragment?.bindThirtyDays(localDate, thirtyDaysData)
            },
            onError = {
                dismissLoading()
                dayFragment?.bindThirtyDays(localDate, ThirtyDaysDataList().apply {
                    thirtyDaysDataList = emptyList()
                })
            }
        )
    }

    /**
     * selectType chooses the initially selected tab. The bar type and the dialog click mode are
     * both fixed at 0.
     */
    fun setupDateBar(selectType: Int, localDate: LocalDate?) {
        dateSelectTitleBarView.setSelectBarType(0)
        dateSelectTitleBarView.bindDialogClick(0, drinkViewModel, paramKey)
        dateSelectTitleBarView.setupTabs(selectType, object : StatusTableLayout.OnTabSelectListener {
            override fun onTabSelected(position: Int) {
                showFragment(position)
                // posDate is the date currently shown in the bar, so switching tabs keeps the same
                // date instead of resetting to today.
                dateSelectTitleBarView.setLocalDate(dateSelectTitleBarView.posDate)
                when (position) {
                    0 -> {
                        loadDrinkData(dateSelectTitleBarView.posDate, 0)
                        // Only the day tab needs the thirty-day series, so the week and month tabs
                        // make a single request.
                        loadThirtyDays(dateSelectTitleBarView.posDate)
                    }
                    1 -> loadDrinkData(dateSelectTitleBarView.posDate, 1)
                    2 -> loadDrinkData(dateSelectTitleBarView.posDate, 2)
                }
            }

            override fun onTabReselected(position: Int) {}
        })
        localDate?.let { dateSelectTitleBarView.setLocalDate(it) }
    }

    /**
     * The tab index maps to the request's type value. For example, week tab 1 maps to 2, and any
     * unknown index falls back to 1, the day type.
     */
    private fun mapTypeIndex(selectType: Int): Int = when (selectType) {
        0 -> 1
        1 -> 2
        2 -> 3
        else -> 1
    }

    /**
     * Each fragment is created once and then hidden or shown, so its state survives tab switches.
     * An index outside 0..2 never commits, so the hides are not applied.
     */
    fun showFragment(index: Int) {
        val ft = supportFragmentManager.beginTransaction()
        hideAllFragments(ft)
        when (index) {
            0 -> {
                if (dayFragment == null) {
                    dayFragment = DrinkDayFragment.newInstance(isDetailMode)
                    ft.add(R.id.sport_basic_content, dayFragment!!)
                } else {
                    ft.show(dayFragment!!)
                }
                ft.commitNowAllowingStateLoss()
            }
            1 -> {
                if (weekFragment == null) {
                    // The week and month fragments are always created with false, while only the
                    // day fragment receives isDetailMode.
                    weekFragment = DrinkWeekFragment.newInstance(false)
                    ft.add(R.id.sport_basic_content, weekFragment!!)
                } else {
                    ft.show(weekFragment!!)
                }
                ft.commitNowAllowingStateLoss()
            }
            2 -> {
                if (monthFragment == null) {
                    monthFragment = DrinkMonthFragment.newInstance(false)
                    ft.add(R.id.sport_basic_content, monthFragment!!)
                } else {
                    ft.show(monthFragment!!)
                }
                ft.commitNowAllowingStateLoss()
            }
        }
    }

    private fun hideAllFragments(ft: FragmentTransaction) {
        // Only fragments that have already been created are hidden.
        dayFragment?.let { ft.hide(it) }
        weekFragment?.let { ft.hide(it) }
        monthFragment?.let { ft.hide(it) }
    }
}

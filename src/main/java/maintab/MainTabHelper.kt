package maintab

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.mibetro.hiigge.base.ui.BaseProjectFragment
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.device.DeviceHomeFragment
import com.mibetro.hiigge.ui.component.home.MainActivity
import com.mibetro.hiigge.ui.widget.MainTabLayout

/**
 * The tab host of the main screen: one fragment a tab (HomeTab order), all added to the container
 * at once and shown one at a time; the tab bar below them switches.
 */
class MainTabHelper(
    private val activity: MainActivity,
    private var currentIndex: Int,
    private val listener: TabLayout.OnTabSelectedListener,
) {
    private val titles = intArrayOf(R.string.main_tab_home_name, R.string.main_tab_device_name, R.string.main_tab_me_name)
    private val icons = intArrayOf(R.drawable.ic_tab_home, R.drawable.ic_tab_device, R.drawable.ic_tab_mine)
    private val selectedIcons = intArrayOf(R.drawable.ic_tab_home_selected, R.drawable.ic_tab_device_selected, R.drawable.ic_tab_mine_selected)

    // A recreated activity finds its tab fragments again by class, so they are not added twice.
    val fragments: Array<BaseProjectFragment> = arrayOf(
        activity.findFragment(HomeFragment::class.java) ?: HomeFragment(),
        activity.findFragment(DeviceHomeFragment::class.java) ?: DeviceHomeFragment.newInstance(),
        activity.findFragment(MineFragment::class.java) ?: MineFragment(),
    )

    private var tabLayout: MainTabLayout? = null

    init {
        currentIndex = currentIndex.coerceIn(0, fragments.size - 1)
        activity.loadFirstFragment(currentIndex, fragments)
    }

    fun bindTabLayout(tabLayout: MainTabLayout?) {
        this.tabLayout = tabLayout ?: return
        tabLayout.removeAllTabs()
        HomeTab.values().forEach { homeTab ->
            val view = LayoutInflater.from(activity).inflate(R.layout.main_tab_indicator, tabLayout, false)
            view.findViewById<TextView>(R.id.tab_item).setText(titles[homeTab.ordinal])
            tabLayout.addTab(tabLayout.newTab().setCustomView(view), homeTab.ordinal == currentIndex)
            setTabSelected(tabLayout.getTabAt(homeTab.ordinal)!!, homeTab.ordinal == currentIndex)
        }
        tabLayout.addOnTabSelectedListener(listener)
    }

    /** Selects the tab at index; the selection listener then shows its fragment. */
    fun setCurrentIndex(index: Int) {
        val tab = tabLayout?.getTabAt(index) ?: return
        if (tab.isSelected) {
            showFragment(index)
        } else {
            tab.select()
        }
    }

    fun showTab(homeTab: HomeTab) {
        setCurrentIndex(homeTab.ordinal)
    }

    fun onTabSelected(tab: TabLayout.Tab) {
        setTabSelected(tab, true)
        showFragment(tab.position)
    }

    fun onTabUnselected(tab: TabLayout.Tab) {
        setTabSelected(tab, false)
    }

    /** The alert mark sits on the Mine tab (unread messages, an app update). */
    fun setAlertVisible(show: Boolean) {
        tabLayout?.getTabAt(HomeTab.Mine.ordinal)?.customView?.findViewById<View>(R.id.tab_mark)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    private fun showFragment(index: Int) {
        currentIndex = index
        val transaction = activity.supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    private fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) {
        val view = tab.customView ?: return
        view.findViewById<ImageView>(R.id.tab_item_imgv)
            .setImageResource(if (selected) selectedIcons[tab.position] else icons[tab.position])
        view.findViewById<TextView>(R.id.tab_item).isSelected = selected
    }
}

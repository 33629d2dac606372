/*
 * Builds a tabbed page: a ViewPager2 shows one fragment per TabInfo, and a TabLayout, chosen
 * between a top and a bottom layout, labels each page. bindRootContainer finds the views, reads
 * the tab list once into mTabs, then adds tabs and builds the pager adapter. The adapter and the
 * TabLayoutMediator both index mTabs by position, so its size sets the page count. Tab selection
 * is forwarded to onTabSelected2 with the tab's position.
 */
package com.mibetro.hiigge.base.ui

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.TabInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 标签样式页面
 */
abstract class BaseTabFragment : BaseFragment<TabInfo?>() {
    lateinit var mViewPager: ViewPager2
    lateinit var mTopTabLayout: TabLayout
    lateinit var mBottomTabLayout: TabLayout
    /**
     * Holds either mTopTabLayout or mBottomTabLayout, picked by useTopTabs. Only the picked layout
     * is made visible.
     */
    lateinit var mTabLayout: TabLayout
    lateinit var mTabs: MutableList<TabInfo>
    abstract fun getTabInfos(): MutableList<TabInfo>


    abstract fun useTopTabs(): Boolean

    open fun onTabSelected2(it: Int?) {
    }

    /**
     * Sets how many pages are kept alive on each side of the current one. With 2, up to five pages
     * are held around the visible page.
     */
    open fun getOffscreenPageLimit(): Int {
        return 2
    }

    /**
     * A tab with an empty name and no tabView is skipped. An icon is set only when the resource id
     * is above zero.
     */
    private fun addTabsToLayout() {
        for (tab in mTabs) {
            val tabLab = mTabLayout.newTab()
            if (tab.tabView != null) {
                tabLab.customView = tab.tabView
                mTabLayout.addTab(tabLab)
                return
            } else {
                if (tab.name.isNotEmpty()) {
                    tabLab.text = tab.name
                    if (tab.icon > 0) {
                        tabLab.icon = context?.let {
                            AppCompatResources.getDrawable(
                                it,
                                tab.icon
                            )
                        }
                    }
                    mTabLayout.addTab(tabLab)
                }
            }
        }
    }

    private fun setupViewPager() {
        mViewPager.offscreenPageLimit = getOffscreenPageLimit()
        mViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return mTabs[position].fragment
            }

            override fun getItemCount(): Int {
                return mTabs.size
            }
        }
        // For each position, a tabView takes precedence. Otherwise the tab gets the name and an
        // icon, or no icon when the id is zero or below or the fragment has no context.
        TabLayoutMediator(mTabLayout, mViewPager) { tab, position ->
            if (mTabs[position].tabView != null) {
                tab.customView = mTabs[position].tabView
                return@TabLayoutMediator
            }
            tab.text = mTabs[position].name
            tab.icon = if (mTabs[position].icon > 0) context?.let { AppCompatResources.getDrawable(it, mTabs[position].icon) } else null
        }.attach()
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The position is null only if the library passes a null tab.
                onTabSelected2(tab?.position)
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

        })
    }

    override fun bindRootContainer(contentView: View) {
        super.bindRootContainer(contentView)
        mViewPager = contentView.findViewById(R.id.vp2)
        mTopTabLayout = contentView.findViewById(R.id.top_tab)
        mBottomTabLayout = contentView.findViewById(R.id.bottom_tab)
        mTabLayout = if (useTopTabs()) mTopTabLayout else mBottomTabLayout
        mTabLayout.visibility = View.VISIBLE
        // mTabs must be set before setupViewPager, because the adapter and the mediator read it by
        // position.
        mTabs = getTabInfos()
        addTabsToLayout()
        setupViewPager()
    }


    override fun getContainerLayoutRes(): Int = R.layout.base_fragment_tab

}

/*
 * Drives CommonBaseActivity through Robolectric, with intents built either by
 * RouteNavigator.buildIntent or by hand. PageFragment puts a TextView holding its "text" argument
 * into its container, so the test can follow the bundle from the intent to a view, and the title
 * from the intent to the title bar. The finish broadcast from
 * BaseProjectActivity.sendFinishActivities is checked against the hosted fragment's class name. A
 * class name that cannot be loaded is checked to leave fragmentClassName null without finishing
 * the screen.
 */
package com.mibetro.hiigge.base.ui

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A fragment route opens in CommonBaseActivity, inside the base screen's title bar shell. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonBaseActivityTest {

    /**
     * The fragment's whole content is one TextView built from the "text" argument. When container
     * is null, nothing is added, and the child lookup in the test would then fail.
     */
    class PageFragment : BaseProjectFragment() {
        override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
            container?.addView(TextView(requireContext()).apply { text = arguments?.getString("text") })
        }
    }

    @Test
    fun hostsTheFragmentByClassNameAndFinishesOnTheBroadcast() {
        val context = RuntimeEnvironment.getApplication()
        val intent = RouteNavigator.buildIntent(
            context, className = PageFragment::class.java.name,
            bundle = Bundle().apply { putString("text", "hello") }, title = "Page"
        )
        val controller = Robolectric.buildActivity(CommonBaseActivity::class.java, intent).setup()
        val activity = controller.get()
        // Idles the main looper so pending main-thread work runs before the fragment is looked up.
        ShadowLooper.idleMainLooper()

        val fragment = activity.findFragment(PageFragment::class.java)
        assertNotNull(fragment)
        assertEquals(PageFragment::class.java.name, activity.fragmentClassName)
        assertEquals("Page", activity.findViewById<TextView>(R.id.title_bar_title).text.toString())
        // "hello" travels from the intent bundle into the fragment arguments, and from there into
        // the first child of R.id.fragment_content.
        assertEquals("hello", (fragment!!.view!!.findViewById<ViewGroup>(R.id.fragment_content).getChildAt(0) as TextView).text)

        // Another screen's name in the list leaves this one open; its own name finishes it.
        BaseProjectActivity.sendFinishActivities(context, true, "other.Screen")
        // The broadcast is handled on the main looper, so it is idled before isFinishing is read.
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
        BaseProjectActivity.sendFinishActivities(context, true, PageFragment::class.java.name)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnknownClassLeavesTheScreenEmptyWithoutTitle() {
        val context = RuntimeEnvironment.getApplication()
        // Built by hand with only fragment_param_class, and no title or bundle, to reach the case
        // of a class that does not exist.
        val intent = Intent(context, CommonBaseActivity::class.java).putExtra("fragment_param_class", "no.such.Fragment")
        val activity = Robolectric.buildActivity(CommonBaseActivity::class.java, intent).setup().get()
        assertEquals(null, activity.fragmentClassName)
        assertFalse(activity.isFinishing)
    }
}

package com.mibetro.hiigge.ui.component.home.petfood

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.event.SettingEvent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the feeding plan tests do on the screens: wait for the main looper, read and tap Compose text, open a page. */
internal object FeedScreens {
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun Activity.texts() = nodes(window.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the clickable Compose node that shows [text]. */
    fun Activity.tap(text: String) = nodes(window.decorView).first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens a page of the plan in the app's fragment host, as its route does. */
    fun open(fragment: Class<*>, bundle: Bundle): Activity = Robolectric.buildActivity(
        CommonBaseActivity::class.java, RouteNavigator.buildIntent(RuntimeEnvironment.getApplication(), className = fragment.name, bundle = bundle)
    ).setup().get().also { until { true } }

    /** What the settings page's pickers and edit dialogs post when the user confirms a value. */
    fun pick(key: String, type: String, value: String) {
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(SettingEvent::class.java.name, SettingEvent(SettingItem(key = key, type = type, value = value)), 0L)
        until { true }
    }
}

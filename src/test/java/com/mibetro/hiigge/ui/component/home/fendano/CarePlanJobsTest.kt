package com.mibetro.hiigge.ui.component.home.fendano

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.intl.R
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import start.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.StartApp

/** The care-plan jobs from their screens, against the cloud stand-in's plan service. */
@RunWith(AppTestRunner::class)
class CarePlanJobsTest {
    private val pet = "pet-care"
    private val today = LocalDate.now()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun up() { CloudServer.start() }

    @After
    fun down() { CloudServer.stop() }

    private fun seed(name: String, cycleType: Int, start: LocalDate): String = runBlocking {
        val t = FendaNoTemplate().apply { planName = name; this.cycleType = cycleType; templateId = -1 }
        GlobalContext.get().get<IPetInfoRepository>().createFendaNo(pet, t, -1, "", start.toString()).getOrThrow().planId
    }

    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(app, type)
        extras.forEach { (k, v) -> if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return type.cast(StartApp.launch(intent)).also { StartApp.settle(3) }
    }

    /** The screen's and its dialogs' windows, Compose content measured (Robolectric draws no frame to do it). */
    private fun roots(a: Activity): List<View> =
        (listOf(a.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .onEach { composeRoots(it) }

    private fun text(a: Activity) = roots(a).flatMap { StartApp.texts(it) }.flatMap { it.split(" ") }

    private fun composeRoots(v: View): List<RootForTest> = when (v) {
        is RootForTest -> listOf(v.also { it.measureAndLayoutForTest() })
        is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the last clickable Compose node showing text, in the screen or its dialogs. */
    private fun click(a: Activity, text: String) {
        val node = roots(a).flatMap { composeRoots(it) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .lastOrNull { n -> SemanticsActions.OnClick in n.config &&
                n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { text in it.text } }
            ?: error("no $text")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle(2)
    }

    private fun recycler(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    @Test
    fun completeAPlanAndListCompletedPlans() {
        val id = seed("Brush", 3, today)
        val a = open(FendaNoListActivity::class.java, "key_param1" to pet, "key_param2" to id)
        click(a, a.getString(R.string.pet_plan_finished_and_record))
        StartApp.settle(2)
        val done = open(CompleteFendaNoListActivity::class.java, "key_param1" to pet)
        assertTrue("Brush" in text(done))
    }

    @Test
    fun manageAndDeletePlansAndRefuseOneWithoutAStartDate() {
        seed("Feed", 2, today)
        seed("Groom", 4, today)
        val a = open(ManageFendaNoListActivity::class.java, "key_param1" to pet)
        assertTrue(text(a).containsAll(listOf("Feed", "Groom")))
        // a plan from a template saved before its start date is picked is refused with its toast
        click(a, a.getString(R.string.add_pet_plan))
        val rv = recycler(roots(a).last())!!
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { "Bath" in StartApp.texts(it) }.performClick()
        StartApp.settle(2)
        click(a, a.getString(R.string.pet_plan_save))
        assertTrue(a.getString(R.string.toast_edit_plan_start_empty) in StartApp.texts(ShadowToast.getLatestToast().view!!))
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        assertFalse("Bath" in text(a))
        // open Groom and delete it
        click(a, "Groom")
        click(a, a.getString(R.string.delete_weight_record))
        StartApp.settle(3)
        assertFalse("Groom" in text(a))
        assertTrue("Feed" in text(a))
    }
}

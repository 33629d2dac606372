package com.mibetro.hiigge.ui.component.home.fendano

import android.app.Activity
import android.app.NotificationManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.ui.component.home.MainActivity
import com.mibetro.hiigge.ui.component.home.petinfo.AddPetViewModel
import helper.convertWithRegex
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.work.WorkManager
import com.mibetro.hiigge.ui.component.start.splash.LocalAgreementActivity
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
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
import com.mibetro.hiigge.base.utils.RouteNavigator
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
    private val plans = "/app/home/pet_info/fendano"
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

    /** Opens a plan screen by its route, as the pet home and the reminder's tap do. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(path: String, vararg extras: Pair<String, Any>): T {
        val b = Bundle().apply { extras.forEach { (k, v) -> if (v is Boolean) putBoolean(k, v) else putString(k, v.toString()) } }
        RouteNavigator.navigate(app, path, b)
        var started: Intent? = null
        StartApp.until { started = shadowOf(app).nextStartedActivity; started != null }
        return (StartApp.launch(started!!) as T).also { StartApp.settle(3) }
    }

    /** The texts of the screen and its dialogs, Compose content measured. */
    private fun lines(a: Activity) = StartApp.windows(a).flatMap { StartApp.composeRoots(it); StartApp.texts(it) }
    private fun text(a: Activity) = lines(a).flatMap { it.split(" ") }

    private fun click(a: Activity, text: String) = StartApp.tapText(a, text).also { StartApp.settle(1) }

    private fun recycler(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    /** The main screen on its Home tab, for the signed-in user. */
    private fun home(): Activity = StartApp.launch(Intent(app, MainActivity::class.java).putExtra("fragment_index", 0)).also { StartApp.settle(2) }

    @Test
    fun aFirstPlanIsMadeFromHomeWithRepeatAndReminderAndItsReminderOpensIt() {
        // the first launch's agreement starts the app up (WorkManager among it)
        Robolectric.buildActivity(LocalAgreementActivity::class.java).setup().get().findViewById<Button>(R.id.btn_single).performClick()
        StartApp.settle(2)
        // WorkManager runs the reminder's work on the test's thread, when the test says it is due
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // a signed-in user with a pet and no plan adds one from Home: the template dialog lists the recommended templates
        StartApp.signIn("2801")
        var added = false
        AddPetViewModel(GlobalContext.get().get()).submitPetInfo(DBPet(nickName = "Momo", petType = 1, breed = "labrador", gender = true, birthdayStr = "2023-05-01"), "") { added = true }
        StartApp.until { added }
        val main = home()
        StartApp.until { "Momo" in StartApp.composeTexts(main.window.decorView) }
        StartApp.tap(main.window.decorView, main.getString(R.string.add_pet_plan))
        val a = StartApp.next() as FendaNoListActivity
        StartApp.settle(3)
        // picking one opens the edit form, whose rows show what is chosen
        val rv = recycler(StartApp.windows(a).last())!!
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { "Bath" in StartApp.texts(it) }.performClick()
        StartApp.settle(2)
        click(a, a.getString(R.string.pet_plan_start_time))
        click(a, a.getString(R.string.confirm))
        click(a, a.getString(R.string.common_repeat))
        click(a, "Every week")
        click(a, a.getString(R.string.open_app_notification))
        click(a, a.getString(R.string.app_notification_time))
        click(a, a.getString(R.string.confirm))
        val form = lines(a)
        assertTrue(form.toString(), form.containsAll(listOf("Bath", today.toString().convertWithRegex(), "Every week")))
        assertTrue(form.toString(), form.any { it.startsWith(a.noticeTimeLabels[0] + " ") })
        click(a, a.getString(R.string.pet_plan_save))
        StartApp.settle(3)
        assertTrue("Bath" in text(a))
        // the reminder (two days ahead of today's plan) repeats weekly and is kept by WorkManager for NotificationWorker
        val plan = (a.viewModel.fendaNoFlow.value.isSuccess as List<*>).map { it as FendaNo }.single { it.planName == "Bath" }
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(plan.planId!!).get().single()
        assertEquals(TimeUnit.DAYS.toMillis(7), work.periodicityInfo!!.repeatIntervalMillis)
        // when it is due NotificationWorker posts it; its tap creates the main screen anew, which opens the plan
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        while (shadowOf(app).nextStartedActivity != null) Unit
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        assertTrue(StartApp.next() is MainActivity)
        val opened = StartApp.next() as FendaNoListActivity
        StartApp.settle(3)
        assertTrue(lines(opened).containsAll(listOf("Bath", a.getString(R.string.pet_plan_finished_and_record))))
        // its detail reads the reminder with the plan's time
        val reminder = lines(opened).single { it.startsWith(a.noticeTimeLabels[0] + " ") }
        assertEquals(a.noticeTimeLabels[0] + " " + plan.noticeTime!!, reminder)
    }

    @Test
    fun plansOfADayAndOnTheCalendar() {
        seed("Walk", 2, today)
        // left undone since yesterday: listed today only
        seed("Late", 1, today.minusDays(1))
        seed("Vet", 1, today.plusWeeks(1))
        val a = open<FendaNoListActivity>(plans, "key_param1" to pet)
        assertTrue(text(a).containsAll(listOf("Walk", "Late")))
        assertFalse("Vet" in text(a))
        // next week on the calendar: the vet day carries a marker; picking it lists both plans
        a.onFling(MotionEvent.obtain(0, 0, 0, 300f, 0f, 0), MotionEvent.obtain(0, 0, 1, 100f, 0f, 0), -1000f, 0f)
        StartApp.settle(2)
        val grid = a.gridView
        val day = a.dateAdapter.days.indexOfFirst { it.toString() == today.plusWeeks(1).toString() }
        val cell = grid.adapter.getView(day, null, grid)
        assertNotNull(cell.findViewById<TextView>(R.id.tv_circle).background)
        grid.performItemClick(cell, day, day.toLong())
        StartApp.settle(3)
        assertTrue("Walk" in text(a))
        assertEquals(listOf("Walk", "Vet"), (a.viewModel.fendaNoFlow.value.isSuccess as List<*>).map { (it as FendaNo).planName })
    }

    @Test
    fun completeAPlanAndListCompletedPlans() {
        val id = seed("Brush", 3, today)
        val a = open<FendaNoListActivity>(plans, "key_param1" to pet, "key_param2" to id)
        click(a, a.getString(R.string.pet_plan_finished_and_record))
        StartApp.settle(2)
        val done = open<Activity>("$plans/completed", "key_param1" to pet)
        assertTrue("Brush" in text(done))
        // its header, under the title, reads "Completed N times", one space on each side of the count
        val l = lines(done)
        val header = l[l.indexOf(done.getString(R.string.refined_pet_life)) + 1]
        assertTrue(header, Regex(done.getString(R.string.pet_plan_complated) + " \\d+ " + done.getString(R.string.pet_plan_complated_num)).matches(header))
        // its detail, opened from the row, shows no encouragement line: the plan has none
        val nulls = lines(done).count { it == "null" }
        click(done, "Brush")
        assertTrue(done.getString(R.string.pet_plan_start_date) in lines(done))
        assertEquals(nulls, lines(done).count { it == "null" })
    }

    @Test
    fun manageAndDeletePlansAndRefuseOneWithoutAStartDate() {
        seed("Feed", 2, today)
        seed("Groom", 4, today)
        val a = open<Activity>("$plans/manage", "key_param1" to pet)
        assertTrue(text(a).containsAll(listOf("Feed", "Groom")))
        // a plan from a template saved before its start date is picked is refused with its toast
        click(a, a.getString(R.string.add_pet_plan))
        val rv = recycler(StartApp.windows(a).last())!!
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

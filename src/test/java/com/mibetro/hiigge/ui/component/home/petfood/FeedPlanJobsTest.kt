package com.mibetro.hiigge.ui.component.home.petfood

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.feeder.FoodProductionSchedule.ScheduleType
import com.evvivo.smart.protobuf.hiigge.feeder.PetHiiggeFeeder
import com.mibetro.hiigge.base.data.model.PetBrand
import com.mibetro.hiigge.base.data.model.PetFeedPlan
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.repository.impl.PetFoodRepository
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.common.choose.BaseChooseListAdapter
import java.time.LocalDate
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

/** Part K's feeding plan jobs through their screens, with the cloud and the feeder stand-ins. */
@RunWith(AppTestRunner::class)
class FeedPlanJobsTest {
    private val koin get() = GlobalContext.get()

    @Before
    fun start() {
        CloudServer.start()
    }

    @After
    fun stop() = CloudServer.stop()

    private fun post(path: String, body: JSONObject): JSONObject = OkHttpClient().newCall(
        Request.Builder().url(CloudServer.url + path).post(body.toString().toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JSONObject(it.body!!.string()) }

    private fun until(done: () -> Boolean) {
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

    private fun Activity.texts() = nodes(window.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the clickable Compose node that shows [text]. */
    private fun Activity.tap(text: String) = nodes(window.decorView).first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    private fun open(fragment: Class<*>, bundle: Bundle): Activity = Robolectric.buildActivity(
        CommonBaseActivity::class.java, RouteNavigator.buildIntent(RuntimeEnvironment.getApplication(), className = fragment.name, bundle = bundle)
    ).setup().get().also { until { true } }

    /** A signed-in account with a feeder bound to it (as the device answers the cloud's bind request), and a pet of 10 kg. */
    private fun feederWithPet(): Pair<DeviceTypeInfo, DBPet> {
        post("/accountApi/V3/sendUserVerifyCode", JSONObject().put("mobile", "300"))
        post("/accountApi/V2/userLogin", JSONObject().put("mobile", "300").put("mobileVerifyCode", CloudServer.verifyCode("300")))
        val request = SmartPacket.parseFrom(Base64.getDecoder().decode(post("/hiigge/device/api/createBindSession", JSONObject()).getString("resultBodyObject")))
        val answer = Base64.getEncoder().encodeToString(CloudServer.answerBindRequest(request, "feeder-1").toByteArray())
        post("/hiigge/device/api/bind", JSONObject().put("deviceProto", answer).put("deviceType", 88))
        val feeder = DeviceTypeInfo(type = 88L).apply { deviceId = "feeder-1" }
        runBlocking { DeviceRegistry.registerDevice(feeder, null) }
        val pet = DBPet(petId = "pet-1", nickName = "Rex", petType = 1, weight = 10f, sterilization = false,
            birthdayStr = LocalDate.now().minusMonths(36).toString())
        runBlocking { koin.get<HiiggeDataBase>().petDao.insertPetList(listOf(pet)) }
        return feeder to pet
    }

    private val dogFood get() = runBlocking { koin.get<PetFoodRepository>().getPetFoodBrands(1) }.getOrThrow()
        .single { it.brandKey == "acana" }.foods.single()

    private fun feederSchedule() = runBlocking {
        DeviceRegistry.getDeviceById("feeder-1")!!.packetCaller!!.call("feeder-1", packet = SmartPacket.newBuilder()
            .setType(SmartPacket.Type.PET_FEEDER).setId(PetHiiggeFeeder.PetHiiggeFeederID.GET_PET_HIIGGE_FEEDER_STATUS.number).build())
    }.getOrThrow().petHiiggeFeeder.petHiiggeFeederStatus.foodProductionSchedule

    @Test
    fun planPageTurnsTheChosenFoodIntoTheDaysPlanAndSavesItToTheFeeder() {
        val (feeder, pet) = feederWithPet()
        val page = open(PetFeedPlanFragment::class.java, Bundle().apply {
            putParcelableArrayList("_pet_info", arrayListOf(pet)); putParcelable("device_info", feeder)
        })
        assertTrue(page.texts().contains(page.getString(R.string.feed_plan_not_ready)))
        // Choosing the food opens the brand list; its answer gives Rex 19 portions a day, in three meals.
        page.tap(page.getString(R.string.add_pet_food))
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(ChoosePetFoodActivity::class.java.name, chooser.component!!.className)
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, Intent().putExtra("pet_food", dogFood))
        until { page.texts().contains("19") }
        assertTrue(page.texts().containsAll(listOf("08:00", "12:00", "18:00")))
        page.tap(page.getString(R.string.confirm))
        until { feederSchedule().planGrainList.listCount == 3 }
        assertEquals(ScheduleType.SCHEDULE_TYPE_SCIENCE, feederSchedule().scheduleType)
        assertEquals(listOf(6, 7, 6), feederSchedule().planGrainList.listList.map { it.grainNumber })
        assertEquals("acana_dog_adult", runBlocking { koin.get<PetFoodRepository>().getPetFoodInfo("feeder-1") }.getOrThrow()!!.skuKey)
    }

    @Test
    fun brandListSortsTheBrandsAndHandsBackTheFoodPicked() {
        val chooser = Robolectric.buildActivity(ChoosePetFoodActivity::class.java, Intent().putExtra("key_param1", "royal_dog_mini"))
            .setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.recycler_view)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseChooseListAdapter<PetBrand>
        until { adapter.data.isNotEmpty() }
        assertEquals(listOf("Acana", "Royal"), adapter.data.map { it.getDisplayName() })
        // Picking a brand lists its foods; the food tapped there comes back to the plan page.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 1)
        val foods = shadowOf(chooser).nextStartedActivity
        val foodPage = Robolectric.buildActivity(CommonBaseActivity::class.java, foods).setup().get()
        until { true }
        foodPage.tap("Mini adult dog")
        assertEquals("royal_dog_mini", shadowOf(foodPage).resultIntent.getParcelableExtra("pet_food", PetFood::class.java)!!.skuKey)
        shadowOf(chooser).receiveResult(foods, Activity.RESULT_OK, shadowOf(foodPage).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        assertTrue(chooser.isFinishing)
    }
}

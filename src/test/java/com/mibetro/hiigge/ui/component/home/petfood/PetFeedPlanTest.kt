/*
 * Runs the feeding plan page end to end. An account signs in and binds feeder-1 through
 * CloudServer over HTTP, the feeder is registered with DeviceRegistry, and a pet is stored in the
 * local database. The page is opened with that pet and device. It receives a chosen food and an
 * edited meal as activity results, and is confirmed. The test then reads the food back from
 * PetFoodRepository, and the schedule straight from the feeder through its packet caller, to see
 * what the page saved.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cloud.CloudServer
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.feeder.FoodProductionSchedule.ScheduleType
import com.evvivo.smart.protobuf.hiigge.feeder.PetHiiggeFeeder
import com.mibetro.hiigge.base.data.model.PetFeedPlan
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.repository.impl.PetFoodRepository
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.intl.R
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
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartApp.Companion.launch
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.open
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.tap
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.texts
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.until

/** The feeding plan page: from the pet's food to the day's plan on the feeder, with the cloud and feeder stand-ins. */
@RunWith(AppTestRunner::class)
class PetFeedPlanTest {
    /**
     * A getter, so each use reads the Koin context of the current test's app.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun start() {
        CloudServer.start()
    }

    @After
    fun stop() = CloudServer.stop()

    /**
     * Posts JSON to CloudServer and parses the reply body; a reply with no body throws.
     */
    private fun post(path: String, body: JSONObject): JSONObject = OkHttpClient().newCall(
        Request.Builder().url(CloudServer.url + path).post(body.toString().toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JSONObject(it.body!!.string()) }

    /** A signed-in account with a feeder bound to it (as the device answers the cloud's bind request), and a pet of 10 kg. */
    private fun feederWithPet(): Pair<DeviceTypeInfo, DBPet> {
        post("/accountApi/V3/sendUserVerifyCode", JSONObject().put("mobile", "300"))
        // Logs in with the code CloudServer issued for this number in the call above, so these two
        // posts must run in this order.
        post("/accountApi/V2/userLogin", JSONObject().put("mobile", "300").put("mobileVerifyCode", CloudServer.verifyCode("300")))
        // The bind session's resultBodyObject is a Base64 SmartPacket, decoded into the request
        // the device receives.
        val request = SmartPacket.parseFrom(Base64.getDecoder().decode(post("/hiigge/device/api/createBindSession", JSONObject()).getString("resultBodyObject")))
        // CloudServer builds feeder-1's answer, which is encoded back to Base64 for the bind call.
        val answer = Base64.getEncoder().encodeToString(CloudServer.answerBindRequest(request, "feeder-1").toByteArray())
        post("/hiigge/device/api/bind", JSONObject().put("deviceProto", answer).put("deviceType", 88))
        val feeder = DeviceTypeInfo(type = 88L).apply { deviceId = "feeder-1" }
        // Registered so that getDeviceById finds feeder-1 in feederSchedule.
        runBlocking { DeviceRegistry.registerDevice(feeder, null) }
        val pet = DBPet(petId = "pet-1", nickName = "Rex", petType = 1, weight = 10f, sterilization = false,
            birthdayStr = LocalDate.now().minusMonths(36).toString())
        runBlocking { koin.get<HiiggeDataBase>().petDao.insertPetList(listOf(pet)) }
        return feeder to pet
    }

    /**
     * Fetches the dog brands (type 1) and takes acana's food; single fails unless acana and its
     * food each appear exactly once.
     */
    private val dogFood get() = runBlocking { koin.get<PetFoodRepository>().getPetFoodBrands(1) }.getOrThrow()
        .single { it.brandKey == "acana" }.foods.single()

    /**
     * Asks the feeder for its status with a GET_PET_HIIGGE_FEEDER_STATUS packet and returns the
     * schedule it reports, so the check reads what the feeder holds.
     */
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
        // Before a food is chosen, the page shows its not-ready text.
        assertTrue(page.texts().contains(page.getString(R.string.feed_plan_not_ready)))
        // Choosing the food opens the brand list; its answer gives Rex 19 portions a day, in three meals.
        page.tap(page.getString(R.string.add_pet_food))
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(ChoosePetFoodActivity::class.java.name, chooser.component!!.className)
        // Answers the chooser's intent as ChoosePetFoodActivity does, with the food under
        // pet_food.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, Intent().putExtra("pet_food", dogFood))
        // 19 shows once the page has worked out the day from the food.
        until { page.texts().contains("19") }
        assertTrue(page.texts().containsAll(listOf("08:00", "12:00", "18:00")))
        // The 08:00 meal's page reads its 6 portions; edited to 09:00 with 8 portions it makes the plan the user's own.
        page.tap("08:00")
        val edit = shadowOf(page).nextStartedActivity
        // The meal page is launched so its reading of 6 portions can be checked; its result is
        // then fed to the plan page directly.
        val meal = launch(edit)
        until { "6 portions" in meal.texts() }
        // 09:00 (9 * 3600 = 32400 s) with 8 portions replaces the 08:00 meal.
        shadowOf(page).receiveResult(edit, Activity.RESULT_OK, Intent().putExtra("key_param1", PetFeedPlan(0, 9 * 3600, 8)))
        page.tap(page.getString(R.string.confirm))
        // The plan goes to the feeder first, then the food to the cloud.
        val food = { runBlocking { koin.get<PetFoodRepository>().getPetFoodInfo("feeder-1") }.getOrNull() }
        // Saving runs asynchronously, so this waits until the food can be read back from the
        // repository.
        until { food() != null }
        assertEquals("acana_dog_adult", food()!!.skuKey)
        val schedule = feederSchedule()
        // The edited meal makes the feeder's schedule the customization type.
        assertEquals(ScheduleType.SCHEDULE_TYPE_CUSTOMIZATION, schedule.scheduleType)
        // Minutes since midnight: 540 = 09:00 with 8, 720 = 12:00 with 7, 1080 = 18:00 with 6. The
        // proposed day was 6 + 7 + 6 = 19; the edit raised the first meal to 8.
        assertEquals(listOf(540L to 8, 720L to 7, 1080L to 6), schedule.planGrainList.listList.map { it.startTimestamp to it.grainNumber })
    }
}

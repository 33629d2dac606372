package com.mibetro.hiigge.device.bind

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.config.AppConfigManager
import cloud.CloudServer
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.PetFoodRepository
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.MainActivity
import com.mibetro.hiigge.ui.component.start.login.SignInJobsTest
import devicestub.BleDeviceStandIn
import devicestub.FeederStandIn
import devicestub.FountainStandIn
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.AppTestRunner
import start.StartApp
import start.StartApp.Companion.await
import start.StartApp.Companion.composeTexts
import start.StartApp.Companion.tapText
import start.StartApp.Companion.until

/** Binding BLE devices: a fountain from its bind route, the feeder from the add-device list; the scan finds each, the device stand-in is connected and bound, then linked to pets. */
@RunWith(AppTestRunner::class)
class BleBindTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val mac = "E9:3A:8D:F3:27:44"

    @Before
    fun start() {
        // The scan and connect indicators turn for ever: frames come only as the test lets the clock run.
        ShadowChoreographer.setPaused(true)
        CloudServer.start()
    }

    @After
    fun stop() = CloudServer.stop()

    @Test
    fun bleDeviceIsFoundBoundAndLinkedToAPet() {
        SignInJobsTest.loadAppConfig()
        StartApp.signIn("310")
        StartApp.freshRouter()
        val pets = GlobalContext.get().get<PetInfoRepository>()
        await { pets.uploadPetInfo(DBPet(nickName = "Momo", petType = 1), "", false); pets.updateLocalPetList(pets.getCloudPetList().getOrThrow()) }
        // The type as the add-device list hands it to its bind route.
        val configs = GlobalContext.get().get<AppConfigManager>().appConfigs!!
        val info = DeviceRegistry.findDeviceTypeInfo(78, configs)!!.apply { module = configs.deviceConfigs!!.first { it.type == 78L }.model }
        StartApp.bleDevice(mac, BleDeviceStandIn(FountainStandIn.pi3501("pi3501-ble")))

        RouteNavigator.navigate(app, "/device/bind/ble/start", Bundle().apply { putParcelable("device_info", info) })
        scanAndPick(StartApp.next(), 78, info)

        // Connected, bound and authenticated, the bind success leads to linking pets.
        StartApp.until(30_000) { shadowOf(app).peekNextStartedActivity() != null }
        val relation = StartApp.launch(shadowOf(app).nextStartedActivity)
        until { "Momo" in composeTexts(relation.window.decorView) }
        tapText(relation, "Momo")
        tapText(relation, app.getString(R.string.experience_now))
        until { shadowOf(app).peekNextStartedActivity() != null }

        val devices = GlobalContext.get().get<DeviceInfoRepository>()
        assertEquals(listOf("pi3501-ble"), await { devices.getOnlineDeviceList() }.getOrThrow().map { it.deviceId })
        val pet = await { pets.getCloudPetList() }.getOrThrow().single()
        assertEquals(listOf(pet.petId), await { devices.getRelationByDeviceId("pi3501-ble") }.getOrThrow().map { it.petId })
    }

    /** On the bind screen: Next opens the scan, which finds the device advertising [type] (its product id, module and module id under the maker's service data); it is picked. */
    private fun scanAndPick(bind: Activity, type: Int, info: DeviceTypeInfo) {
        val next = app.getString(com.mibetro.midrive.base.R.string.next)
        until { next in composeTexts(bind.window.decorView) }
        tapText(bind, next)
        val scanIntent = shadowOf(bind).nextStartedActivityForResult.intent
        val scan = StartApp.launch(scanIntent)
        shadowOf(app).clearNextStartedActivities()
        val scanner = shadowOf(app.getSystemService(BluetoothManager::class.java).adapter.bluetoothLeScanner)
        until { scanner.scanCallbacks.isNotEmpty() }
        val data = ByteBuffer.allocate(10).putInt(type).putShort(info.module!!.toShort()).putInt(type).array()
        val record = ScanRecord.parseFromBytes(byteArrayOf(13, 0x16, 0x4E, 0xFD.toByte()) + data)
        // A second device of the type is in range too: each row is named from its own device's address.
        listOf(mac, "C4:7F:51:0A:1B:2C").forEach { address ->
            val device = app.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice(address)
            scanner.scanCallbacks.forEach { it.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, record, -50, 0)) }
        }
        val names = listOf("2744", "1B2C").map { info.bindConfig!!.scanPrefix + it }
        until { composeTexts(scan.window.decorView).containsAll(names) }
        tapText(scan, names[0])
        shadowOf(bind).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun feederIsAddedBoundLinkedToTwoPetsAndItsCardOpensTheFeedingPlan() {
        StartApp.freshRouter()
        // Signed in first: the config is then fetched with this account's token, not one an earlier test left.
        StartApp.signIn("311")
        SignInJobsTest.loadAppConfig()
        val pets = GlobalContext.get().get<PetInfoRepository>()
        await {
            listOf("Momo", "Rex").forEach { pets.uploadPetInfo(DBPet(nickName = it, petType = 1, weight = 10f, sterilization = false, birthdayStr = "2022-01-01"), "", true) }
            pets.updateLocalPetList(pets.getCloudPetList().getOrThrow())
        }
        StartApp.bleDevice(mac, BleDeviceStandIn(FeederStandIn("feeder-ble")))
        // The Devices tab: Add device lists the feeder beside the fountains; it binds over BLE.
        val home = StartApp.launch(Intent(app, MainActivity::class.java).putExtra("fragment_index", 1))
        until { app.getString(R.string.add_device) in composeTexts(home.window.decorView) }
        tapText(home, app.getString(R.string.add_device))
        val types = StartApp.next(home)
        val feeder = app.getString(R.string.pi2501_name)
        until { feeder in composeTexts(types.window.decorView) }
        tapText(types, feeder)
        val bind = StartApp.next()
        scanAndPick(bind, 88, RouteNavigator.getParcelableCompat(bind.intent.extras, "device_info", DeviceTypeInfo::class.java)!!)
        // Bound, it is linked to both pets; then the Devices tab shows its card, which opens the feeding plan for the two.
        StartApp.until(30_000) { shadowOf(app).peekNextStartedActivity() != null }
        val relation = StartApp.launch(shadowOf(app).nextStartedActivity)
        until { "Rex" in composeTexts(relation.window.decorView) }
        tapText(relation, "Momo")
        tapText(relation, "Rex")
        tapText(relation, app.getString(R.string.experience_now))
        val main = StartApp.next(relation)
        until { composeTexts(main.window.decorView).any { it.startsWith(feeder) } }
        val devices = GlobalContext.get().get<DeviceInfoRepository>()
        until { await { devices.getLocalRelations().first() }.count { it.deviceId == "feeder-ble" } == 2 }
        StartApp.settle(1)
        tapText(main, composeTexts(main.window.decorView).first { it.startsWith(feeder) })
        val plan = StartApp.next()
        until { composeTexts(plan.window.decorView).containsAll(listOf("Momo", "Rex")) }
        // Another brand's food, its nutrients typed in, makes the day's plan, which is saved to the feeder and the food to the cloud.
        tapText(plan, app.getString(R.string.add_pet_food))
        val choose = shadowOf(plan).nextStartedActivityForResult
        val chooser = StartApp.launch(choose.intent)
        until { app.getString(R.string.other_food_brand) in composeTexts(chooser.window.decorView) }
        tapText(chooser, app.getString(R.string.other_food_brand))
        val editIntent = shadowOf(chooser).nextStartedActivityForResult.intent
        val edit = StartApp.launch(editIntent)
        until { app.getString(R.string.name_protein) in composeTexts(edit.window.decorView) }
        listOf(R.string.name_protein to "31", R.string.name_fat to "14", R.string.name_fibre to "4", R.string.name_ash to "8", R.string.name_water to "10").forEach { (name, value) ->
            tapText(edit, app.getString(name))
            StartApp.typeText(edit, value)
            tapText(edit, app.getString(com.mibetro.midrive.base.R.string.confirm))
        }
        tapText(edit, app.getString(R.string.common_save))
        shadowOf(chooser).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        shadowOf(plan).receiveResult(choose.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        until { app.getString(R.string.other_food_brand) in composeTexts(plan.window.decorView) }
        tapText(plan, app.getString(R.string.confirm))
        val foods = GlobalContext.get().get<PetFoodRepository>()
        StartApp.until(20_000) { await { foods.getPetFoodInfo("feeder-ble") }.getOrNull() != null }
        assertEquals(PetFood.getOtherPetFood(protein = 31f, ash = 8f, fat = 14f, fibre = 4f, water = 10f), await { foods.getPetFoodInfo("feeder-ble") }.getOrThrow())
        assertTrue((CloudServer.deviceStandIn("feeder-ble") as FeederStandIn).schedule!!.planGrainList.listCount > 0)
    }
}

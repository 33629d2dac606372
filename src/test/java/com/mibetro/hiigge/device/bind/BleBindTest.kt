package com.mibetro.hiigge.device.bind

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Bundle
import app.config.AppConfigManager
import cloud.CloudServer
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.SignInJobsTest
import devicestub.BleDeviceStandIn
import devicestub.FountainStandIn
import java.nio.ByteBuffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.AppTestRunner
import start.StartApp
import start.StartApp.Companion.await
import start.StartApp.Companion.composeTexts
import start.StartApp.Companion.tapText
import start.StartApp.Companion.until

/** Binding a BLE fountain from its bind route: the scan finds it, the device stand-in is connected and bound, then linked to a pet. */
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
        val bind = StartApp.next()
        val next = app.getString(com.mibetro.midrive.base.R.string.next)
        until { next in composeTexts(bind.window.decorView) }
        tapText(bind, next)
        val scanIntent = shadowOf(bind).nextStartedActivityForResult.intent
        val scan = StartApp.launch(scanIntent)
        shadowOf(app).clearNextStartedActivities()
        // The fountain advertises its product id, module and module id under the maker's service data.
        val scanner = shadowOf(app.getSystemService(BluetoothManager::class.java).adapter.bluetoothLeScanner)
        until { scanner.scanCallbacks.isNotEmpty() }
        val data = ByteBuffer.allocate(10).putInt(78).putShort(info.module!!.toShort()).putInt(78).array()
        val record = ScanRecord.parseFromBytes(byteArrayOf(13, 0x16, 0x4E, 0xFD.toByte()) + data)
        // A second fountain is in range too: each row is named from its own device's address.
        listOf(mac, "C4:7F:51:0A:1B:2C").forEach { address ->
            val device = app.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice(address)
            scanner.scanCallbacks.forEach { it.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, record, -50, 0)) }
        }
        val names = listOf("2744", "1B2C").map { info.bindConfig!!.scanPrefix + it }
        until { composeTexts(scan.window.decorView).containsAll(names) }
        tapText(scan, names[0])
        shadowOf(bind).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)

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
}

/*
 * Checks the Room DAOs of HiiggeDataBase on an in-memory database, which is created per test
 * instance and closed after each test. Main-thread queries are allowed so that DAO and flow calls
 * can run under runBlocking. Each test writes rows through one DAO and reads them back to fix its
 * rules: pets are replaced by id, plans are keyed by pet and day, drink updates touch only stored
 * rows, and a pet-device link is kept once per pair.
 */
package com.mibetro.hiigge.data

import android.app.Application
import androidx.room.Room
import com.mibetro.hiigge.data.local.DBFendaNo
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.data.local.DBPetDrink
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.local.HiiggeDataBase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The queries of the local database: replace on key, delete by list, plans per pet and day, pet-device links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoQueryTest {
    /**
     * JUnit builds a new instance for each test, so each test starts from an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HiiggeDataBase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun petsAreReplacedByIdAndRemovedByList() = runBlocking {
        db.petDao.insertPetList(listOf(DBPet(petId = "a", nickName = "A", weight = 3f), DBPet(petId = "b", nickName = "B")))
        // Inserting a pet with an existing id replaces the whole row, so the weight 3 set earlier
        // for "a" is gone and reads back null.
        db.petDao.insertPetInfo(DBPet(petId = "a", nickName = "A2"))
        // Changes only the weight of "b", leaving its nickname.
        db.petDao.updatePetWeight("b", 4.5f)
        assertEquals(setOf("A2" to null, "B" to 4.5f), db.petDao.getPetInfoList().map { it.nickName to it.weight }.toSet())
        // Removal takes a list of ids. Afterwards both the flow's first emission and getPetInfo
        // lack "a".
        db.petDao.removePetList(listOf("a"))
        assertEquals(listOf("b"), db.petDao.getPetInfoListFlow().first().map { it.petId })
        assertNull(db.petDao.getPetInfo("a"))
    }

    @Test
    fun plansAreKeptPerPetAndDay() = runBlocking {
        val plan = FendaNo(petId = "a", planId = "p1", planName = "Bath")
        db.fendaNoDao.insertFendaNo(DBFendaNo("a", "2026-12-17", listOf(plan)))
        db.fendaNoDao.insertFendaNo(DBFendaNo("a", "2026-12-18", listOf(plan, plan.copy(planId = "p2"))))
        // A second insert for the same pet and day replaces the earlier list, so that day ends
        // with an empty list rather than one plan.
        db.fendaNoDao.insertFendaNo(DBFendaNo("a", "2026-12-17", emptyList()))
        assertEquals(0, db.fendaNoDao.getFendaNo("2026-12-17", "a").fendaNoList!!.size)
        assertEquals(listOf("p1", "p2"), db.fendaNoDao.getFendaNo("2026-12-18", "a").fendaNoList!!.map { it.planId })
        // A day stored only for pet "a" gives null when read for pet "b".
        assertNull(db.fendaNoDao.getFendaNo("2026-12-18", "b"))
    }

    @Test
    fun drinkUpdateChangesOnlyAStoredRow() = runBlocking {
        // Updating a row that was never inserted leaves the table unchanged, so the read just
        // after it is null.
        db.petDrinkDao.updatePetDrinkInfo(DBPetDrink(petId = "a", lastTDS = 5))
        assertNull(db.petDrinkDao.getPetDrinkInfo("a"))
        db.petDrinkDao.insertPetDrinkInfo(DBPetDrink(petId = "a", lastTDS = 5))
        // Once the row exists, the update rewrites it: lastTDS goes from 5 to 9, and
        // allDrinkingFrequency becomes 3.
        db.petDrinkDao.updatePetDrinkInfo(DBPetDrink(petId = "a", lastTDS = 9, allDrinkingFrequency = 3))
        assertEquals(9 to 3, db.petDrinkDao.getPetDrinkInfoFlow("a").first().let { it.lastTDS to it.allDrinkingFrequency })
    }

    @Test
    fun eachPetDeviceLinkIsKeptOnceAndRemovedAlone() = runBlocking {
        // Four writes, with the "a"/"d1" pair given twice, must leave three rows, so a repeated
        // pair is stored once.
        listOf("a" to "d1", "a" to "d2", "b" to "d1", "a" to "d1").forEach { (pet, device) ->
            db.deviceDao.updateDevicePetRelation(DBPetDeviceRelation(pet, device))
        }
        assertEquals(3, db.deviceDao.getDevicePetRelation().first().size)
        // Removing one pair leaves the other link of pet "a" and the other link of device "d1" in
        // place.
        db.deviceDao.removeDevicePetRelation(DBPetDeviceRelation("a", "d1"))
        assertEquals(setOf("a" to "d2", "b" to "d1"), db.deviceDao.getDevicePetRelation().first().map { it.petId to it.deviceId }.toSet())
    }
}

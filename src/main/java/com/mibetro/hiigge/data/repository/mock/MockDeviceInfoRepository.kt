/*
 * Serves device, sharing, advertisement and pet-device relation data for IDeviceInfoRepository
 * from in-memory lists, and every operation returns a successful Result. The device list and
 * relation list sit in the companion object, so all instances read and change the same data, while
 * deviceShareInfo belongs to each instance. Relation seeding reads MockPetInfoRepository.petList
 * when the companion first initializes.
 */
package com.mibetro.hiigge.data.repository.mock

import androidx.compose.runtime.internal.StabilityInferred
import app.ext.replaceFirstMatch
import com.mibetro.hiigge.data.local.DBDevice
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.data.model.Advertisement
import com.mibetro.hiigge.data.model.DeviceShareInfo
import com.mibetro.hiigge.data.model.SharedUser
import com.mibetro.hiigge.data.network.SharerInfo
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.toDeviceTypeInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@StabilityInferred(parameters = 0)
class MockDeviceInfoRepository : IDeviceInfoRepository {
    /**
     * Starts with two shared users; removeDeviceShare swaps in a new DeviceShareInfo rather than
     * editing this one.
     */
    var deviceShareInfo = DeviceShareInfo(listOf(SharedUser("1"), SharedUser("2")))

    companion object {
        private val emptyList = mutableListOf<DBDevice>()

        // Ids follow one pattern per device: type 78 gives module 78001 and channel 78001001.
        private val deviceList2 = mutableListOf(
            DBDevice(
                "pi3501_deviceId", "testuser", firmwareVersion = "1.0.0",
                type = 78L, channel = 78001001L, module = 78001L, deviceNickName = "pi3501"
            ),
            DBDevice(
                "pi3505_deviceId", "testuser", firmwareVersion = "1.0.0",
                type = 84L, channel = 84001001L, module = 84001L, deviceNickName = "pi3505"
            ),
            DBDevice(
                "pi2501_deviceId", "testuser", firmwareVersion = "1.0.0",
                type = 88L, channel = 88001001L, module = 88001L, deviceNickName = "pi2501"
            ),
        )

        // Points at the same mutable list as deviceList2, so removals and replacements through
        // deviceList change deviceList2 too.
        internal val deviceList = deviceList2

        // Every mock device is related to every mock pet
        internal var relation: List<DBPetDeviceRelation> = deviceList.flatMap {
            // Built once at initialization from the three starting devices, so removing a device
            // later leaves its relations in place.
            with(MockPetInfoRepository) { petList.mockRelation(deviceId = it.deviceId) }
        }
    }

    /**
     * Reflects the current shared list, including earlier removals and replacements.
     */
    override suspend fun getOnlineDeviceList(): Result<List<DeviceTypeInfo>> {
        return Result.success(
            deviceList.map { device ->
                device.toDeviceTypeInfo()
            }
        )
    }

    override suspend fun getDeviceShareList(): Result<DeviceShareInfo> {
        return Result.success(deviceShareInfo)
    }

    /**
     * Ignores the paging and type arguments.
     */
    override suspend fun getAdvertisementByLocation(
        lastOrderTimestamp: Long,
        pageCount: Int,
        advertisementType: Int
    ): Result<List<Advertisement>> {
        return Result.success(arrayListOf())
    }

    override suspend fun getAdvertisementUrlById(id: Long): Result<String> {
        return Result.success("")
    }

    /**
     * Stores nothing, so deviceShareInfo keeps its old value.
     */
    override suspend fun setDeviceShareList(info: DeviceShareInfo): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun removeDeviceShare(sharedUser: SharedUser): Result<Boolean> {
        deviceShareInfo = DeviceShareInfo(
            deviceShareInfo.sharedUsers.toMutableList().also {
                // Drops every user with the given userId, duplicates included; an unknown id
                // leaves the list unchanged and still succeeds.
                it.removeIf { x -> x.userId == sharedUser.userId }
            }
        )
        return Result.success(true)
    }

    override fun getLocalDeviceListFlow(): Flow<List<DBDevice>> {
        // Emits the shared list object once and then completes, so later changes do not trigger a
        // new emission.
        return flow { emit(deviceList) }
    }

    override suspend fun removeLocalDevice(toDBDevice: DBDevice): Result<Boolean> {
        deviceList.removeIf { it.deviceId == toDBDevice.deviceId }
        return Result.success(true)
    }

    override fun getLocalDeviceList(): Result<List<DBDevice>> {
        // Hands back the shared mutable list itself, not a copy.
        return Result.success(deviceList)
    }

    override suspend fun getLocalRelations(): Flow<List<DBPetDeviceRelation>> {
        return flow { emit(relation) }
    }

    override suspend fun completeHomeDeviceShared(
        inviteToken: String,
        acceptSign: Int
    ): Result<SharerInfo> {
        // acceptSign 0 yields inviteToken1 and any other value inviteToken2; the inviteToken
        // argument is not read.
        return Result.success(
            if (acceptSign == 0) SharerInfo(
                ownerUserId = 12345L,
                ownerUserName = "ownerUserName",
                deviceName = "deviceName",
                type = 78, module = 78001,
                inviteToken = "inviteToken1"
            ) else SharerInfo(
                ownerUserId = 12345L,
                ownerUserName = "ownerUserName",
                deviceName = "deviceName",
                type = 78, module = 78001,
                inviteToken = "inviteToken2"
            )
        )
    }

    override suspend fun updateLocalDevice(toDBDevice: DBDevice): Result<Boolean> {
        deviceList.replaceFirstMatch(
            { toDBDevice.deviceId == it.deviceId },
            { toDBDevice }
        )
        // Succeeds whatever replaceFirstMatch did, including when no device id matched.
        return Result.success(true)
    }

    override suspend fun updateLocalDeviceList(toDBDevice: List<DBDevice>): Result<Boolean> {
        // Applies the replacements one at a time, in the order of the input list.
        toDBDevice.forEach { device ->
            deviceList.replaceFirstMatch(
                { device.deviceId == it.deviceId },
                { device }
            )
        }
        return Result.success(true)
    }

    override suspend fun createPetDeviceRelation(
        deviceId: String,
        petIds: List<String>
    ): Result<Boolean> {
        // Appends without checking for existing pairs, so linking a pet twice leaves two equal
        // entries. For example, petIds ["a","b"] add two relations. A new list is assigned,
        // leaving lists already emitted by getLocalRelations as they were.
        relation = relation.toMutableList().also {
            it.addAll(petIds.map {
                DBPetDeviceRelation(
                    petId = it, deviceId = deviceId
                )
            })
        }.toList()
        return Result.success(true)
    }

    override suspend fun deletePetDeviceRelation(
        deviceId: String,
        petIds: List<String>
    ): Result<Boolean> {
        // Removes every matching entry for this device, duplicate pairs included.
        relation = relation.toMutableList()
            .also { it.removeIf { it.deviceId == deviceId && petIds.contains(it.petId) } }
            .toList()
        return Result.success(true)
    }

    override suspend fun getRelationByDeviceId(deviceId: String): Result<List<DBPetDeviceRelation>> {
        // Filters the current relation snapshot, so it reflects earlier create and delete calls.
        return Result.success(relation.filter { it.deviceId == deviceId })
    }
}

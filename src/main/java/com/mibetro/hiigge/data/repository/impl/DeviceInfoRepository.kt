/*
 * Connects HiiggeApi network calls with the Room HiiggeDataBase device tables, covering device
 * sharing, pet-device relations, advertisements and device lists. Each remote call is handed as a
 * lambda to getResult, and its outcome is returned as a Result. Local reads return deviceDao
 * values or flows directly, while local writes are wrapped in runCatching so DAO exceptions come
 * back as failed Results. getRelationByDeviceId fetches one device's relations and brings the
 * local relation table in line with them. updateLocalDeviceList mirrors a remote device list by
 * deleting device ids that are gone and then writing the list.
 */
package com.mibetro.hiigge.data.repository.impl

import com.mibetro.hiigge.base.data.getResult
import androidx.room.withTransaction
import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.local.DBDevice
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.model.DeviceShareInfo
import com.mibetro.hiigge.data.model.SharedUser
import com.mibetro.hiigge.data.repository.HiiggeBaseRepository
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.data.model.Advertisement
import com.mibetro.hiigge.data.network.SharerInfo
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class DeviceInfoRepository(private val api: HiiggeApi, private val database: HiiggeDataBase) :
    HiiggeBaseRepository(api),
    IDeviceInfoRepository {

    override suspend fun completeHomeDeviceShared(
        inviteToken: String,
        acceptSign: Int
    ): Result<SharerInfo> {
        return getResult {
            api.completeHomeDeviceShared(
                inviteToken,
                acceptSign
            )
        }
    }

    override suspend fun createPetDeviceRelation(
        deviceId: String,
        petIds: List<String>
    ): Result<Boolean> {
        return getResult { api.createPetDeviceRelation(deviceId, petIds) }
    }

    override suspend fun deletePetDeviceRelation(
        deviceId: String,
        petIds: List<String>
    ): Result<Boolean> {
        return getResult { api.deletePetDeviceRelation(deviceId, petIds) }
    }

    override suspend fun getAdvertisementByLocation(
        lastOrderTimestamp: Long,
        pageCount: Int,
        advertisementType: Int
    ): Result<List<Advertisement>> {
        return getResult { api.getAdvertisementByLocation(lastOrderTimestamp, pageCount, advertisementType) }
    }

    override suspend fun getAdvertisementUrlById(adId: Long): Result<String> {
        return getResult { api.getAdvertisementUrlById(adId) }
    }

    override suspend fun getDeviceShareList(): Result<DeviceShareInfo> {
        return getResult { api.getHomeDeviceSharedList() }
    }

    override fun getLocalDeviceList(): Result<List<DBDevice>> {
        // runCatching turns an exception thrown while reading deviceList into a failed Result
        // instead of letting it reach the caller.
        return runCatching {
            database.deviceDao.deviceList
        }
    }

    override fun getLocalDeviceListFlow(): Flow<List<DBDevice>> {
        return database.deviceDao.deviceListFlow
    }

    override suspend fun getLocalRelations(): Flow<List<DBPetDeviceRelation>> {
        return database.deviceDao.devicePetRelation
    }

    override suspend fun getOnlineDeviceList(): Result<List<DeviceTypeInfo>> {
        return getResult { api.getDeviceList() }
    }

    override suspend fun getRelationByDeviceId(deviceId: String): Result<List<DBPetDeviceRelation>> {
        // The local table is changed only after a successful fetch, so a failed call leaves local
        // relations untouched and its failure is returned as is.
        val tempResult = getResult { api.getRelationByDeviceId(deviceId) }
        if (tempResult.isSuccess) {
            val newRelations = tempResult.getOrNull() as List<DBPetDeviceRelation>
            // first() suspends until the relation flow emits, then takes that single snapshot of
            // every stored relation across all devices.
            val localRelations = database.deviceDao.devicePetRelation.first()
            if (localRelations == null) {
                // When there is no local snapshot, every fetched relation is written inside one
                // transaction and nothing is removed.
                database.withTransaction {
                    newRelations.forEach {
                        database.deviceDao.updateDevicePetRelation(it)
                    }
                }
                return tempResult
            }
            //远程有 本地无
            val localCommon: List<DBPetDeviceRelation> = localRelations.filter {
                it.deviceId == deviceId
            }
            // Both differences are computed by equality. For example, with remote {A, B} and local
            // {B, C}, A is written, C is removed and B is left alone.
            val newRelationsBesidesCommon = newRelations.minus(localCommon.toSet())
            val localRelationsBesidesCommon = localCommon.minus(newRelations.toSet())

            // Running both the writes and the removals in one transaction means readers see either
            // the old relation set or the new one, never a mix.
            database.withTransaction {
                newRelationsBesidesCommon.forEach {
                    database.deviceDao.updateDevicePetRelation(it)
                }
                localRelationsBesidesCommon.forEach {
                    database.deviceDao.removeDevicePetRelation(it)
                }
            }
        }
        return tempResult
    }

    override suspend fun removeDeviceShare(user: SharedUser): Result<Boolean> {
        return getResult { api.removeHomeDeviceShared(user) }
    }

    override suspend fun removeLocalDevice(device: DBDevice): Result<Boolean> {
        return kotlin.runCatching {
            // Deleting goes through the id-list form of deleteDevice, so only deviceId matters and
            // the device's other fields are ignored.
            database.deviceDao.deleteDevice(listOf(device.deviceId))
            true
        }
    }

    override suspend fun setDeviceShareList(shareInfo: DeviceShareInfo): Result<Boolean> {
        return getResult { api.setHomeDeviceSharedList(shareInfo) }
    }

    override suspend fun updateLocalDevice(device: DBDevice): Result<Boolean> {
        return kotlin.runCatching {
            database.deviceDao.updateDevice(device)
            true
        }
    }

    override suspend fun updateLocalDeviceList(deviceList: List<DBDevice>): Result<Boolean> {
        return kotlin.runCatching {
            val localList = database.deviceDao.deviceList.map { it.deviceId }
            val remoteList = deviceList.map { it.deviceId }
            // Ids that are stored locally but missing from the remote list are deleted first. For
            // example, local [d1, d2] and remote [d2, d3] deletes d1, then writes d2 and d3.
            database.deviceDao.deleteDevice(localList.minus(remoteList.toSet()))
            database.deviceDao.updateDeviceList(deviceList)
            true
        }
    }
}

/*
 * Declares calls on local device data (the Local names) and on cloud requests. Apart from the two
 * Flow-returning calls, each one wraps its value in kotlin.Result, so callers read success or
 * failure from the returned value.
 */
package com.mibetro.hiigge.data.repository

import com.mibetro.hiigge.data.local.DBDevice
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.data.model.DeviceShareInfo
import com.mibetro.hiigge.data.model.SharedUser
import com.mibetro.hiigge.data.model.Advertisement
import com.mibetro.hiigge.data.network.SharerInfo
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import kotlinx.coroutines.flow.Flow

/**
 * The user's devices (the local copy and the cloud list), their sharing, their pet links and the
 * device-home adverts.
 */
interface IDeviceInfoRepository {
    /**
     * This call and the Flow one below are the only non-suspend calls, so they can be made outside
     * a coroutine.
     */
    fun getLocalDeviceList(): Result<List<DBDevice>>
    fun getLocalDeviceListFlow(): Flow<List<DBDevice>>
    suspend fun getOnlineDeviceList(): Result<List<DeviceTypeInfo>>
    /**
     * A suspend call that hands back a Flow, so a coroutine is needed both to obtain it and to
     * collect it.
     */
    suspend fun getLocalRelations(): Flow<List<DBPetDeviceRelation>>
    suspend fun getRelationByDeviceId(deviceId: String): Result<List<DBPetDeviceRelation>>
    suspend fun updateLocalDevice(device: DBDevice): Result<Boolean>
    suspend fun updateLocalDeviceList(deviceList: List<DBDevice>): Result<Boolean>
    suspend fun removeLocalDevice(device: DBDevice): Result<Boolean>
    suspend fun getDeviceShareList(): Result<DeviceShareInfo>
    suspend fun setDeviceShareList(shareInfo: DeviceShareInfo): Result<Boolean>
    suspend fun removeDeviceShare(user: SharedUser): Result<Boolean>
    /**
     * Each of these calls links or unlinks one device with several pets at once.
     */
    suspend fun createPetDeviceRelation(deviceId: String, petIds: List<String>): Result<Boolean>
    suspend fun deletePetDeviceRelation(deviceId: String, petIds: List<String>): Result<Boolean>
    suspend fun getAdvertisementByLocation(lastOrderTimestamp: Long, pageCount: Int, advertisementType: Int): Result<List<Advertisement>>
    suspend fun getAdvertisementUrlById(adId: Long): Result<String>
    suspend fun completeHomeDeviceShared(inviteToken: String, acceptSign: Int): Result<SharerInfo>
}

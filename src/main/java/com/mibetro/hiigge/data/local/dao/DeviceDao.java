/*
 * Declares Room access to stored devices and pet–device links: whole-table device reads as a
 * blocking list or as a Flow, a Flow of every relation row, a single-device Flow by id, and
 * suspend writes. Every insert uses REPLACE, so an update method called with a new key adds a row
 * and with an existing key overwrites that row.
 */
package com.mibetro.hiigge.data.local.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.mibetro.hiigge.data.local.DBDevice;
import com.mibetro.hiigge.data.local.DBPetDeviceRelation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface DeviceDao {

    @Query("select * from db_device_info")
    List<DBDevice> getDeviceList();

    @Query("select * from db_device_info")
    Flow<List<DBDevice>> getDeviceListFlow();

    @Query("select * from pet_device_relation")
    Flow<List<DBPetDeviceRelation>> getDevicePetRelation();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object updateDevice(DBDevice Info, Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object updateDeviceList(List<DBDevice> info, Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object updateDevicePetRelation(DBPetDeviceRelation deviceDBPet, Continuation<? super Unit> continuation);

    @Delete
    Object removeDevicePetRelation(DBPetDeviceRelation deviceDBPet, Continuation<? super Unit> continuation);

    /**
     * An empty id list matches no rows, and ids that are not stored are skipped without error.
     */
    @Query("DELETE FROM db_device_info WHERE deviceId in (:dids)")
    public Object deleteDevice(List<String> dids, Continuation<? super Unit> continuation);

    /**
     * Emits null while no row has this id.
     */
    @Query("select * from db_device_info WHERE deviceId = :did LIMIT 1")
    Flow<DBDevice> getDeviceByDid(String did);

}

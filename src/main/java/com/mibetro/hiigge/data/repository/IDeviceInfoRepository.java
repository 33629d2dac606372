/*
 * Declares the device data operations: reading the local device list, either directly or as a
 * Flow; fetching the online list; updating or removing local devices; managing device shares and
 * pet-device relations; looking up advertisements; and completing a home device share. Most
 * methods take a Continuation and deliver a kotlin Result through it. They return Object, as
 * Kotlin suspending functions do when seen from Java.
 */
package com.mibetro.hiigge.data.repository;

import com.mibetro.hiigge.data.local.DBDevice;
import com.mibetro.hiigge.data.model.DeviceShareInfo;
import com.mibetro.hiigge.data.model.SharedUser;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Result;

import kotlin.coroutines.Continuation;

public interface IDeviceInfoRepository {
    /**
     * Takes no Continuation, so unlike most members here it returns its untyped Object result
     * without suspending.
     */
    Object getLocalDeviceList_d1pmJ48();

    Flow getLocalDeviceListFlow();

    Object getOnlineDeviceList_IoAF18A(Continuation<? super Result> continuation);

    /**
     * Suspends and then yields a Flow rather than a Result wrapper.
     */
    Object getLocalRelations(Continuation<? super Flow> continuation);

    Object getRelationByDeviceId_gIAlu_s(String deviceId, Continuation<? super Result> continuation);

    Object updateLocalDevice_gIAlu_s(DBDevice device, Continuation<? super Result> continuation);

    Object updateLocalDeviceList_gIAlu_s(List<DBDevice> devices, Continuation<? super Result> continuation);

    Object removeLocalDevice_gIAlu_s(DBDevice device, Continuation<? super Result> continuation);

    Object getDeviceShareList_IoAF18A(Continuation<? super Result> continuation);

    Object setDeviceShareList_gIAlu_s(DeviceShareInfo shareInfo, Continuation<? super Result> continuation);

    Object removeDeviceShare_gIAlu_s(SharedUser sharedUser, Continuation<? super Result> continuation);

    Object createPetDeviceRelation_0E7RQCE(String deviceId, List<String> petIds, Continuation<? super Result> continuation);

    Object deletePetDeviceRelation_0E7RQCE(String deviceId, List<String> petIds, Continuation<? super Result> continuation);

    Object getAdvertisementByLocation_BWLJW6A(long lastOrderTimestamp, int pageCount, int advertisementType, Continuation<? super Result> continuation);

    Object getAdvertisementUrlById_gIAlu_s(long id, Continuation<? super Result> continuation);

    Object completeHomeDeviceShared_0E7RQCE(String inviteToken, int acceptSign, Continuation<? super Result> continuation);
}

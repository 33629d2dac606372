/*
 * Declares the operations a dispenser repository must offer on top of IDeviceRepository: reading
 * and writing drainage, filter, scour, LED quiet, child-lock and endurance settings, starting a
 * TDS detection, and fetching water-quality history and device status. Every operation takes the
 * device id first and a Continuation last, and returns Object. DefaultImpls forwards onDestroy and
 * getKoin to IDeviceRepository.DefaultImpls, so implementers get the parent behavior unchanged.
 */
package com.mibetro.hiigge.dispenser.data.repository;

import com.mibetro.hiigge.device.data.repository.IDeviceRepository;
import com.evvivo.smart.protobuf.CommonProtos;
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageGear;
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode;
import com.evvivo.smart.protobuf.hiigge.pi3501.LedQuietMode;

import j$.time.ZonedDateTime;

import ki.Result;

import app.definition.Koin;

import oi.Continuation;

public interface IDispenserRepository extends IDeviceRepository {

    Object getDrainageGear_gIAlu_s(String deviceId, Continuation<? super Result> continuation);

    /**
     * Each setter pairs with the getter of the same setting and takes the new value between the id
     * and the Continuation.
     */
    Object setDrainageGear_0E7RQCE(String deviceId, DrainageGear drainageGear, Continuation<? super Result> continuation);

    Object getFilterElement_gIAlu_s(String iotId, Continuation<? super Result> continuation);

    /**
     * Unlike the other setters, this one takes no value, only the device id.
     */
    Object setFilterElement_gIAlu_s(String iotId, Continuation<? super Result> continuation);

    Object getDrainageMode_gIAlu_s(String iotId, Continuation<? super Result> continuation);

    Object setDrainageMode_0E7RQCE(String iotId, DrainageMode drainageMode, Continuation<? super Result> continuation);

    Object setScourMode_0E7RQCE(String iotId, CommonProtos.OptionalSwitcher optionalSwitcher, Continuation<? super Result> continuation);

    Object getScourMode_gIAlu_s(String iotId, Continuation<? super Result> continuation);

    Object getLedQuietMode_gIAlu_s(String iotId, Continuation<? super Result> continuation);

    Object setLedQuietMode_0E7RQCE(String iotId, LedQuietMode ledQuietMode, Continuation<? super Result> continuation);

    Object getChildLockMode_gIAlu_s(String iotId, Continuation<? super Result> continuation);

    Object setChildLockMode_0E7RQCE(String iotId, CommonProtos.OptionalSwitcher optionalSwitcher, Continuation<? super Result> continuation);

    Object setLongEnduranceMode_0E7RQCE(String iotId, CommonProtos.OptionalSwitcher optionalSwitcher, Continuation<? super Result> continuation);

    Object startTdsDetect_gIAlu_s(String iotId, Continuation<? super Result> continuation);

    /**
     * The start and end times let the caller choose the window of records to fetch.
     */
    Object getWaterQualityList_BWLJW6A(String iotId, ZonedDateTime starTime, ZonedDateTime endTime, Continuation<? super Result> continuation);

    /**
     * Unlike the other operations, this one takes three long values ahead of the iotId.
     */
    Object getHiiggeDeviceStatus_yxL6bBk(long deviceType, long deviceModule, long deviceChannel, String iotId, Continuation<? super Result> continuation);

    Object getPetDrinkingFountainStatus_gIAlu_s(String iotId, Continuation<? super Result> continuation);

    @Override
    Koin getKoin();

    /**
     * Static helpers with no logic of their own; each passes the same receiver straight to the
     * matching IDeviceRepository.DefaultImpls method.
     */
    public static final class DefaultImpls {
        public static void onDestroy(IDispenserRepository $this) {
            IDeviceRepository.DefaultImpls.onDestroy($this);
        }

        public static Koin getKoin(IDispenserRepository $this) {
            return IDeviceRepository.DefaultImpls.getKoin($this);
        }
    }
}

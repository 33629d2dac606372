/*
 * Declares OTA operations for devices. Checking and progress take a DeviceTypeInfo and can be
 * streamed as a Flow. Starting an update and silent-update settings are keyed by device id and
 * return a kotlin Result through a suspend Continuation.
 */
package com.mibetro.hiigge.device.data.repository;

import com.mibetro.hiigge.base.data.model.OtaInfo;
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo;

import kotlinx.coroutines.flow.Flow;

import kotlin.Result;

import kotlin.coroutines.Continuation;

public interface IOtaRepository {

    /**
     * 检测ota
     */
    Flow checkOTA(DeviceTypeInfo deviceTypeInfo);

    /**
     * This is a Kotlin suspend signature: the method returns either the value itself or the
     * coroutine-suspended marker, and the Result reaches the Continuation.
     */
    Object checkOTAResult_gIAlu_s(DeviceTypeInfo deviceTypeInfo, Continuation<? super Result> continuation);

    /**
     * 开始ota
     */
    Object startOTA_0E7RQCE(String deviceId, OtaInfo otaInfo, Continuation<? super Result> continuation);

    /**
     * 静默ota
     */
    Object silentOta_BWLJW6A(String deviceId, boolean enable, String timeRanges, Continuation<? super Result> continuation);

    /**
     * 获取ota进度
     */
    Flow getOtaProgress(DeviceTypeInfo deviceTypeInfo);
}

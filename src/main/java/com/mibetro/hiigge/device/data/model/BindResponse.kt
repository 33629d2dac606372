/*
 * Immutable bundle of five strings: the user private key, the user and device certificates, the
 * session id and the device id.
 */
package com.mibetro.hiigge.device.data.model

data class BindResponse(
    val userCertsPriKey: String,
    val userCerts: String,
    val deviceCerts: String,
    val sessionId: String,
    val deviceId: String,
)

/*
 * Open Serializable base status whose loading flag defaults to true and online flag to false;
 * subclasses may override both.
 */
package com.mibetro.hiigge.device.data.model

import java.io.Serializable

open class BaseDeviceStatus(open var isLoading: Boolean = true, open var onlineStatus: Boolean = false) :
    Serializable {

}

/*
 * Checks and requests Android runtime permissions through one shared instance built lazily by a
 * holder object. A request goes requestPermissions, then requestMissing, then filterDenied, then
 * doRequest, so only permissions that are still denied are asked for. The request goes through a
 * Fragment or an Activity, and the code is kept in lastRequestCode. Grant checks use the
 * application context, so they need no Activity. getPermissionName turns permission strings into
 * localized group labels for display.
 */
package com.mibetro.hiigge.base.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils

class PermissionHelper private constructor() {
    companion object {
        fun getInstance(): PermissionHelper {
            return SingletonHolder.sInstance
        }

        /**
         * Request codes passed to the system request; the same value comes back in the permission
         * result callback so callers can tell requests apart.
         */
        private var REQUEST_CODE_STORAGE: Int = 1
        private var REQUEST_CODE_SECOND: Int = 2
        private var REQUEST_CODE_THIRD: Int = 4
        private var REQUEST_CODE_FOURTH: Int = 5
        private var REQUEST_CODE_FIFTH: Int = 6
    }

    /**
     * Code of the most recent request, overwritten by each requestMissing and doRequest call.
     */
    private var lastRequestCode: Int = 0

    /**
     * The JVM initializes this holder on first access, so the instance is built once, on the first
     * getInstance call.
     */
    private object SingletonHolder {
        val sInstance = PermissionHelper()
    }

    /**
     * Keeps input order; for example [CAMERA, RECORD_AUDIO] with only CAMERA granted gives
     * [RECORD_AUDIO]. Empty input gives an empty list.
     */
    private fun filterDenied(permissions: Array<String>): List<String> {

        val denied = mutableListOf<String>()
        for (i in permissions.indices) {
            val permission = permissions[i]
            val grantCheck = isGranted(permission)
            if (!grantCheck) {
                denied.add(permission)
            }
        }
        return denied
    }

    /**
     * A fragment wins when both are given, so its own result callback receives the answer; with
     * neither, an IllegalArgumentException is thrown.
     */
    private fun doRequest(activity: Activity?, fragment: Fragment?, permissions: Array<out String>, requestCode: Int) {
        lastRequestCode = requestCode
        if (fragment != null) {
            fragment.requestPermissions(permissions, lastRequestCode)
        } else {
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, permissions, lastRequestCode)
            } else {
                throw java.lang.IllegalArgumentException("activity or fragment is can't all be null")
            }
        }
    }

    private fun requestMissing(activity: Activity?, fragment: Fragment?, permissions: Array<String>, requestCode: Int) {
        lastRequestCode = requestCode
        val missing = filterDenied(permissions)
        // When everything is already granted no system dialog appears and no result callback
        // follows.
        if (missing.isNotEmpty()) {
            doRequest(activity, fragment, missing.toTypedArray(), lastRequestCode)
        }
    }

    /**
     * A null permission throws NullPointerException at the !!.
     */
    fun isGranted(permission: String?): Boolean {
        val context = Utils.getApp()
        return ContextCompat.checkSelfPermission(
            context,
            permission!!
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true when the caller may proceed now. On Android 10 (Q) and later nothing is
     * requested. On older versions it returns false after starting the request, and the answer
     * arrives later under REQUEST_CODE_STORAGE.
     */
    fun requestStoragePermission(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val permissions =
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            // Goes through getInstance, so the same shared instance's state is used whichever
            // instance this was called on.
            if (getInstance().hasDeniedPermissions(permissions)) {
                getInstance().requestPermissions(activity, permissions, REQUEST_CODE_STORAGE)
                return false
            }
        }
        return true
    }

    /**
     * Several permissions share one label; for example READ_MEDIA_IMAGES and
     * WRITE_EXTERNAL_STORAGE both give the storage name. An unlisted permission returns its raw
     * string unchanged.
     */
    fun getPermissionName(permission: String): String {
        return when (permission) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO -> StringUtils.getString(R.string.permission_name_storage)
            Manifest.permission.CAMERA -> StringUtils.getString(R.string.permission_name_camera)
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION -> StringUtils.getString(
                R.string.permission_name_location
            )
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG -> StringUtils.getString(
                R.string.permission_name_phone
            )
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS -> StringUtils.getString(R.string.permission_name_contacts)
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT -> StringUtils.getString(R.string.permission_name_bluetooth)
            Manifest.permission.RECORD_AUDIO -> StringUtils.getString(R.string.permission_name_record_audio)
            else -> permission
        }
    }

    /**
     * Activity-only entry point; the third argument becomes the request code.
     */
    fun requestPermissions(mContext: Activity, permissions: Array<String>, requestPermissionSecond: Int) {
        requestMissing(mContext,  null, permissions, requestPermissionSecond)
    }

    /**
     * True when at least one of the permissions is not granted.
     */
    fun hasDeniedPermissions(permissions: Array<String>) = filterDenied(permissions)?.isNotEmpty() == true
}

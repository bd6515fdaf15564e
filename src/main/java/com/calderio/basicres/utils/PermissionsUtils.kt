/*
 * Runs Android runtime permission requests for an Activity or Fragment that itself implements
 * PermissionCallbacks, along with the dialogs that follow a denial. requestPermission drops
 * permissions that are already granted and then does one of three things: calls back at once,
 * shows a rationale dialog, or asks the system. The system's answer must be forwarded into
 * onRequestPermissionsResult, which reports the grant, explains again, or points the user to the
 * app settings page. Dialog button handlers dismiss their dialog before acting. Coming back from
 * settings must be forwarded through onActivityResult with the same requestCode so the host gets
 * onSettingResult.
 */
package com.calderio.basicres.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.calderio.basicres.widget.dialog.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionsUtils {
    private var RationaleDialog: AlertDialog? = null
    private var SettingLeaderDialog: AlertDialog? = null

    /**
     * Opens the system details page for this package with startActivityForResult, so the host's
     * onActivityResult fires when the user returns and can pass that requestCode on to this
     * object's onActivityResult.
     */
    fun openAppSettings(activity: Activity, requestCode: Int, dialog: AlertDialog) {
        dialog.dismiss()
        val appSettingIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        appSettingIntent.data = Uri.parse("package:" + activity.packageName)
        activity.startActivityForResult(appSettingIntent, requestCode)
    }

    /**
     * Asks the system again for the same permissions. A non-null fragment wins, so the result goes
     * to the fragment's onRequestPermissionsResult rather than the activity's.
     */
    fun retryPermissionRequest(
        fragment: Fragment?,
        permissions: Array<String>,
        requestCode: Int,
        activity: Activity,
        dialog: AlertDialog
    ) {
        dialog.dismiss()
        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode)
        } else {
            activity.requestPermissions(permissions, requestCode)
        }
    }

    /**
     * Reached when the user cancels the rationale dialog. The settings prompt text comes from
     * callbacks.getToSetting for this requestCode.
     */
    fun showSettingLeaderAfterRationale(
        activity: Activity,
        callbacks: PermissionCallbacks,
        requestCode: Int,
        permissions: Array<String>,
        dialog: AlertDialog
    ) {
        dialog.dismiss()
        showSettingLeader(activity, callbacks.getToSetting(requestCode), requestCode, permissions, callbacks)
    }

    /**
     * Ends the flow with onPermissionsDenied, using the same permissions array that the settings
     * prompt was shown for.
     */
    fun denyPermissionsFromSettingLeader(callbacks: PermissionCallbacks, requestCode: Int, permissions: Array<String>, dialog: AlertDialog) {
        dialog.dismiss()
        callbacks.onPermissionsDenied(requestCode, permissions)
    }

    /**
     * Confirm asks again through retryPermissionRequest and cancel moves on to the settings
     * prompt. Each handler receives the dialog as it and dismisses it first.
     */
    @TargetApi(Build.VERSION_CODES.M)// 显示为什么申请权限对话框
    private fun showPermissionRationale(
        activity: Activity,
        fragment: Fragment?,
        rationale: String,
        requestCode: Int,
        permissions: Array<String>,
        callbacks: PermissionCallbacks
    ) {
        RationaleDialog = AlertDialog.Builder(activity)
            .setContent(rationale)
            .setConfirmButton("好") {
                retryPermissionRequest(fragment, permissions, requestCode, activity, it)
            }
            .setCancelButton("取消") {
                showSettingLeaderAfterRationale(
                    activity,
                    callbacks, requestCode,
                    permissions, it
                )
            }
            .show("RationaleDialog")

    }

    // 显示到设置界面更改权限的对话框
    private fun showSettingLeader(
        activity: Activity,
        s: String?,
        requestCode: Int,
        permissions: Array<String>,
        callbacks: PermissionCallbacks
    ) {
        // Uses the built-in message only when s is null.
        val content =
            s ?: "您已拒绝授予此权限，为保证应用正常使用，请到设置中打开权限"

        SettingLeaderDialog = AlertDialog.Builder(activity)
            .setContent(content)
            .setConfirmButton("去设置") { openAppSettings(activity, requestCode, it) }
            .setCancelButton("取消")
            { denyPermissionsFromSettingLeader(callbacks, requestCode, permissions, it) }
            .show("SettingLeaderDialog")

    }


    /**
     * resultCode and data are not read; only requestCode reaches onSettingResult. A host that does
     * not implement PermissionCallbacks only gets a console line.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity is PermissionCallbacks) {
            activity.onSettingResult(requestCode)
        } else {
            println("activity null imp PermissionCallbacks!")
        }
        // 从跳转到系统设置返回
    }

    fun onRequestPermissionsResult(
        fragment: Fragment,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The fragment must implement PermissionCallbacks; otherwise this throws before any result
        // is read.
        if (fragment !is PermissionCallbacks) {
            throw RuntimeException()
        }
        // An empty grantResults means the request was interrupted and is treated as cancelled.
        if (grantResults.isEmpty()) return
        val deniedPermissions = ArrayList<String>()
        var isGranted = true
        // grantResults and permissions are index-aligned. For example, permissions [CAMERA,
        // RECORD_AUDIO] with results [GRANTED, DENIED] give isGranted false and deniedPermissions
        // [RECORD_AUDIO].
        for (i in grantResults.indices) {
            // 检查授予的结果
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isGranted = false
                deniedPermissions.add(permissions[i])
            }
        }
        if (isGranted) {
            // 成功直接回调
            fragment.onPermissionsGranted(requestCode, permissions)
        } else {
            // 检查是否需要提示
            for (perm in deniedPermissions) {
                // The first denied permission for which shouldShowRequestPermissionRationale is
                // false sends the user to the settings prompt and ends the method. The rationale
                // dialog is shown only when every denied permission still allows a rationale.
                if (!fragment.shouldShowRequestPermissionRationale(perm)) {
                    showSettingLeader(
                        fragment.activity!!,
                        fragment.getToSetting(requestCode),
                        requestCode,
                        permissions,
                        fragment
                    )
                    return
                }
            }
            showPermissionRationale(
                fragment.activity!!,
                fragment,
                fragment.getRational(requestCode),
                requestCode,
                permissions,
                fragment
            )
        }
    }


    /**
     * Fragment overload. context and activity are read with !!, so the fragment must be attached
     * when this is called.
     */
    fun requestPermission(fragment: Fragment, permissions: List<String>, requestCode: Int) {
        if (fragment !is PermissionCallbacks) {
            throw RuntimeException()
        }
        val deniedPermissions = ArrayList<String>()
        for (permission in permissions) {
            // Each permission is checked on its own, and only the ones not yet granted are
            // collected.
            if (ContextCompat.checkSelfPermission(
                    fragment.context!!,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 未授权
                deniedPermissions.add(permission)
            }
        }
        // When nothing is missing, which includes an empty input list, the callback gets the full
        // input list and no dialog or system request happens.
        if (deniedPermissions.size == 0) {
            // 成功直接回调
            fragment.onPermissionsGranted(requestCode, permissions.toTypedArray())
        } else {
            // One denied permission with a rationale is enough here. For example, if CAMERA and
            // LOCATION are both denied and only CAMERA returns true, the rationale dialog still
            // covers both.
            var needShowRationale = false
            for (perm in deniedPermissions) {
                if (fragment.shouldShowRequestPermissionRationale(perm)) {
                    // 用户已经拒绝过
                    needShowRationale = true
                }
            }
            // Both branches pass only the missing permissions, so a later retry or system result
            // covers just those.
            if (needShowRationale) {
                // 提示
                showPermissionRationale(
                    fragment.activity!!,
                    fragment,
                    fragment.getRational(requestCode),
                    requestCode,
                    deniedPermissions.toTypedArray(),
                    fragment
                )
            } else {
                // 申请
                fragment.requestPermissions(deniedPermissions.toTypedArray(), requestCode)
            }
        }

    }

    /**
     * Fragment counterpart of the activity overload, with the same handling.
     */
    @Suppress("DEPRECATION")
    fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        if (fragment is PermissionCallbacks) {
            fragment.onSettingResult(requestCode)
        } else {
            println("activity null imp PermissionCallbacks!")
        }
        // 从跳转到系统设置返回
    }

    /**
     * Activity counterpart of the fragment overload. Rationale checks go through ActivityCompat,
     * and the rationale dialog gets a null fragment, so any retry is requested on the activity.
     */
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (activity !is PermissionCallbacks) {
            throw RuntimeException()
        }
        if (grantResults.isEmpty()) return
        val deniedPermissions = ArrayList<String>()
        var isGranted = true
        for (i in grantResults.indices) {
            // 检查授予的结果
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isGranted = false
                deniedPermissions.add(permissions[i])
            }
        }
        if (isGranted) {
            // 成功直接回调
            activity.onPermissionsGranted(requestCode, permissions)
        } else {
            // 检查是否需要提示
            for (perm in deniedPermissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                    showSettingLeader(
                        activity,
                        activity.getToSetting(requestCode),
                        requestCode,
                        permissions,
                        activity
                    )
                    return
                }
            }
            showPermissionRationale(
                activity,
                null,
                activity.getRational(requestCode),
                requestCode,
                permissions,
                activity
            )
        }
    }

    /**
     * Activity overload: it filters and branches the same way as the fragment version, uses
     * ActivityCompat for the rationale check and makes the system request on the activity itself.
     */
    fun requestPermission(activity: Activity, permissions: List<String>, requestCode: Int) {
        if (activity !is PermissionCallbacks) {
            throw RuntimeException()
        }
        val deniedPermissions = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // 未授权
                deniedPermissions.add(permission)
            }
        }
        if (deniedPermissions.size == 0) {
            // 成功直接回调
            activity.onPermissionsGranted(requestCode, permissions.toTypedArray())
        } else {
            var needShowRationale = false
            for (perm in deniedPermissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                    // 用户已经拒绝过
                    needShowRationale = true
                }
            }
            if (needShowRationale) {
                // 提示
                showPermissionRationale(
                    activity,
                    null,
                    activity.getRational(requestCode),
                    requestCode,
                    deniedPermissions.toTypedArray(),
                    activity

                )

            } else {
                // 申请
                activity.requestPermissions(deniedPermissions.toTypedArray(), requestCode)
            }
        }

    }

    /**
     * Implemented by the host Activity or Fragment. getRational and getToSetting supply the dialog
     * text for each requestCode, onSettingResult follows a return from settings, and the granted
     * and denied callbacks end each flow.
     */
    interface PermissionCallbacks {

        fun getRational(requestCode: Int): String

        fun getToSetting(requestCode: Int): String

        fun onSettingResult(requestCode: Int)

        fun onPermissionsGranted(requestCode: Int, permissions: Array<String>)

        fun onPermissionsDenied(requestCode: Int, permissions: Array<String>)
    }

}

/*
 * Runtime-permission flow for an Activity or Fragment that implements PermissionCallbacks.
 * requestPermission checks which permissions are missing and then calls back at once, shows a
 * rationale dialog, or asks the system. The host must forward its onRequestPermissionsResult and
 * onActivityResult calls here. Denied results lead either to a rationale dialog or to a dialog
 * that guides the user to the app's system settings page. The dialogs are the only places that
 * report a final denial or open settings, and the settings result comes back through
 * onSettingResult with the original request code.
 */
package com.calderio.rebellion.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.calderio.rebellion.widget.popup.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat

object PermissionsUtils {

    /**
     * Holds the most recent settings-guide dialog; each showSettingLeader call replaces it.
     */
    private var SettingLeaderDialog: AlertDialog? = null
    /**
     * Holds the most recent rationale dialog; each showPermissionRationale call replaces it.
     */
    private var RationaleDialog: AlertDialog? = null
    /**
     * ActivityResult 权限返回后，回调 ActivityResult
     */
    fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Every result is forwarded with only its request code, whatever resultCode and data are,
        // so the implementer must check permission state again itself.
        if (activity is PermissionCallbacks){
            (activity as PermissionCallbacks).onSettingResult(requestCode)
        }else{
            // error() throws IllegalStateException, so a host that does not implement the
            // interface fails at once.
            error("Activity must implement PermissionCallbacks")
        }
    }

    /**
     * request 权限的返回
     */
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (activity is PermissionCallbacks){
            // An empty grantResults means the request was interrupted and is treated as cancelled.
            if (grantResults.isEmpty()) return
            // Gathers the permissions whose grant result is not PERMISSION_GRANTED.
            val deniedPermissionList = ArrayList<String>()

            // 没有获取权限的
            for (i in grantResults.indices){
                // grantResults and permissions are parallel arrays.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    deniedPermissionList.add(permissions[i])
                }
            }

            // 全部执行
            if (deniedPermissionList.isEmpty()){
                // The full requested array is reported, not a filtered copy.
                activity.onPermissionsGranted(requestCode, permissions)
                return
            }

            // 第一次点击拒绝，点击好，询问。第二次点击拒绝，直接 Setting 设置
            deniedPermissionList.forEach {
                // The first denied permission that gets no rationale (for example, the user chose
                // not to be asked again) opens the settings guide and ends the method. With CAMERA
                // rationale true and STORAGE false, the settings guide appears and no rationale
                // dialog is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, it)){
                    showSettingLeader(activity,
                        activity.getToSetting(requestCode),requestCode,permissions,
                        activity)
                    return
                }
            }
            // This point is reached only if every denied permission still allows a rationale. The
            // null fragment makes a confirm re-request through the activity.
            showPermissionRationale(
                activity,
                null,
                activity.getRational(requestCode),requestCode,permissions,
                activity
            )
        }else{
            error("Activity must implement PermissionCallbacks")
        }
    }

    /**
     * 检查需要请求的权限。
     * 如果所有权限都已通过，将跳过系统对话框并立即调用 granted 的回调。
     * 使用 shouldShowRequestPermissionRationale 方法检查是否需要在请求之前为用户提供一个解释。
     * 如果需要解释，则会显示解释对话框，否则直接请求权限。
     */
    fun requestPermission(activity: Activity, perms: List<String>, requestCode : Int) {
        // 判断 activity 是否实现了 PermissionCallbacks 接口
        if (activity is PermissionCallbacks) {
            // 需要获取权限的，如果为0，证明权限都获取到了，无需再获取。
            val deniedPermissionList = ArrayList<String>()
            // Each permission is checked one by one; only those not yet granted are kept.
            perms.forEach { perm ->
                if (ContextCompat.checkSelfPermission(activity,perm) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(perm)
                }
            }

            // If every permission is already granted, no dialog or system prompt is shown, and the
            // callback receives the original list.
            if (deniedPermissionList.size == 0){
                activity.onPermissionsGranted(requestCode, perms.toTypedArray())
                return
            }

            // One permission that needs a rationale is enough to show the dialog for all denied
            // permissions; the loop does not stop early.
            var shouldShowRationale = false
            deniedPermissionList.forEach {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, it)) {
                    shouldShowRationale = true
                }
            }

            if (shouldShowRationale){
                // Only the still-denied permissions are passed on, so a confirm re-requests just
                // those.
                showPermissionRationale(activity, null, activity.getRational(requestCode), requestCode, deniedPermissionList.toTypedArray(), activity)
            }else{
                // The system answer arrives in the activity's onRequestPermissionsResult, which
                // must call back into this object.
                activity.requestPermissions(deniedPermissionList.toTypedArray(), requestCode)
            }
        } else {
            error("Activity must implement PermissionCallbacks")
        }
    }

    /**
     * 返回权限
     */
    fun onActivityResult(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Same forwarding as the Activity overload, routed through the fragment's callbacks.
        if (fragment is PermissionCallbacks){
            (fragment as PermissionCallbacks).onSettingResult(requestCode)
        }else{
            error("Fragment must implement PermissionCallbacks")
        }
    }

    /**
     * request 返回
     */
    fun onRequestPermissionsResult(
        fragment: Fragment,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (fragment is PermissionCallbacks){
            // An empty result array means the request was interrupted, so nothing is reported.
            if (grantResults.isEmpty()) return
            val deniedPermissionList = ArrayList<String>()

            // 没有获取权限的
            for (i in grantResults.indices){
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    deniedPermissionList.add(permissions[i])
                }
            }

            // 全部执行
            if (deniedPermissionList.isEmpty()){
                fragment.onPermissionsGranted(requestCode, permissions)
                return
            }

            // 第一次点击拒绝，点击好，询问。第二次点击拒绝，直接 Setting 设置
            deniedPermissionList.forEach {
                // Uses the fragment's own rationale check; the first permission without a
                // rationale goes to the settings guide.
                if (!fragment.shouldShowRequestPermissionRationale(it)){
                    // activity!! throws if the fragment is no longer attached.
                    showSettingLeader(fragment.activity!!, fragment.getToSetting(requestCode), requestCode, permissions, fragment)
                    return
                }
            }
            // 展示
            showPermissionRationale(
                fragment.activity!!,
                fragment,
                fragment.getRational(requestCode),requestCode,permissions,
                fragment
            )
        }else{
            error("Fragment must implement PermissionCallbacks")
        }
    }

    /**
     * 检查需要请求的权限。
     * 如果所有权限都已通过，将跳过系统对话框并立即调用 granted 的回调。
     * 使用 shouldShowRequestPermissionRationale 方法检查是否需要在请求之前为用户提供一个解释。
     * 如果需要解释，则会显示解释对话框，否则直接请求权限。
     */
    fun requestPermission(fragment: Fragment, perms: List<String>, requestCode : Int) {
        // 判断 fragment 是否实现了 PermissionCallbacks 接口
        if (fragment is PermissionCallbacks) {
            val deniedPermissionList = ArrayList<String>()

            // 1. 检查权限
            perms.forEach { perm ->
                val context = fragment.context
                // A detached fragment has no context, so every permission is then counted as
                // denied.
                if (context == null ||
                    ContextCompat.checkSelfPermission(context,perm) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(perm)
                }
            }

            // 全部通过
            if (deniedPermissionList.size == 0){
                fragment.onPermissionsGranted(requestCode, perms.toTypedArray())
                return
            }

            //没通过，有几个询问几个
            var shouldShowRationale = false
            deniedPermissionList.forEach {
                if (fragment.shouldShowRequestPermissionRationale(it)) {
                    shouldShowRationale = true
                }
            }

            // 2. 回调 用户提示
            // 第一次拒绝时显示
            if (shouldShowRationale){
                // Passing the fragment makes a confirm re-request through the fragment, so the
                // result returns to it.
                showPermissionRationale(fragment.activity!!,fragment,fragment.getRational(requestCode),requestCode,deniedPermissionList.toTypedArray(),fragment)
            }else{
                // 直接请求权限
                fragment.requestPermissions(deniedPermissionList.toTypedArray(), requestCode)
            }
        } else {
            error("Fragment must implement PermissionCallbacks")
        }
    }

    // 不再提醒时，显示权限设置
    private fun showSettingLeader(
        activity: Activity,
        toSetting: String?,
        requestCode: Int,
        permissions: Array<out String>,
        callbacks: PermissionCallbacks
    ) {
        // Falls back to a built-in message when no settings text is supplied.
        val content = if (toSetting == null){
            "您已拒绝授予此权限，为保证应用正常使用，请到设置中打开权限"
        } else toSetting
        // Confirm opens the app settings with the same request code; cancel is the path that
        // reports onPermissionsDenied.
        SettingLeaderDialog = AlertDialog.Builder(activity)
                .setContent(content)
                .setConfirmButton("去设置"){ dialog ->
                    openAppSettings(activity,requestCode,dialog)
                }
                .setCancelButton("取消"){ dialog ->
                    notifyPermissionsDenied(callbacks,requestCode,permissions,dialog)
                }.show("SettingLeaderDialog")
    }

    // 向用户解释需要权限的原因，确认后重新请求
    @TargetApi(Build.VERSION_CODES.M)
    private fun showPermissionRationale(
        activity: Activity,
        fragment: Fragment?,
        rational: String,
        requestCode: Int,
        permissions: Array<out String>,
        callbacks: PermissionCallbacks
    ) {
        // Cancel does not report denial directly; it chains to the settings guide, whose cancel
        // finally reports it.
        RationaleDialog = AlertDialog.Builder(activity)
            .setContent(rational)
            .setConfirmButton("好"){ dialog ->
                requestPermissionsAfterDialog(fragment,permissions,requestCode,activity,dialog)
            }
            .setCancelButton("取消"){ dialog ->
                showSettingLeaderAfterRationale(activity,callbacks,requestCode,permissions,dialog)
            }.show("RationaleDialog")
    }

    /**
     * 回调 请求权限
     */
    fun requestPermissionsAfterDialog(fragment: Fragment?, permissions: Array<out String>, requestCode: Int, activity: Activity, dialog: AlertDialog){
        // The dialog is dismissed before the system permission prompt is shown.
        dialog.dismiss()
        // A non-null fragment sends the result to the fragment's onRequestPermissionsResult
        // instead of the activity's.
        if (fragment != null){
            fragment.requestPermissions(permissions,requestCode)
        }else{
            activity.requestPermissions(permissions,requestCode)
        }
    }

    /**
     * 回调 显示设置引导
     */
    fun showSettingLeaderAfterRationale(activity: Activity, callbacks: PermissionCallbacks, requestCode: Int, permissions: Array<out String>, dialog: AlertDialog){
        dialog.dismiss()
        // Fetches the settings text again from the callbacks for this request code.
        showSettingLeader(activity,callbacks.getToSetting(requestCode),requestCode,permissions,callbacks)
    }

    /**
     * 回调 去设置
     */
    fun openAppSettings(activity: Activity,requestCode: Int,dialog: AlertDialog){
        dialog.dismiss()
        // Opens this app's details page in system settings so the user can grant the permission by
        // hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + activity.packageName)
        // The request code comes back through onActivityResult and then onSettingResult.
        activity.startActivityForResult(intent,requestCode)
    }

    /**
     * 回调 通知权限拒绝
     */
    fun notifyPermissionsDenied(callbacks: PermissionCallbacks,requestCode: Int,permissions: Array<out String>,dialog: AlertDialog){
        dialog.dismiss()
        // Reports the permissions array it received, which the result path passes unfiltered.
        callbacks.onPermissionsDenied(requestCode,permissions)
    }

    /**
     * 回调接口
     */
    interface PermissionCallbacks {
        /**
         * Called with the request code used to start the flow.
         */
        fun onPermissionsGranted(requestCode: Int, perms: Array<out String>)
        fun onPermissionsDenied(requestCode: Int, perms: Array<out String>)
        fun onSettingResult(requestCode: Int)
        /**
         * Supplies the rationale dialog text for a given request code.
         */
        fun getRational(requestCode: Int):String
        /**
         * Supplies the settings-guide dialog text for a given request code.
         */
        fun getToSetting(requestCode: Int):String
    }
}

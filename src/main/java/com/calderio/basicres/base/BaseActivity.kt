/*
 * Base screen that inflates the ViewBinding named by the subclass's type argument, registers
 * itself with ActivityManager and sets the content view. It also owns a loading dialog, a
 * permission rationale popup and page tracking driven by onResume, onPause, onCreate and
 * onDestroy. The extra getters read a key from the IntentExtras params first and fall back to the
 * plain Intent extras. onCreate must run before any loading or binding call, because the dialog
 * and the binding are only assigned there.
 */
package com.calderio.basicres.base

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import com.calderio.basicres.R
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.utils.GlobalRemindUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.RestartUtils
import com.calderio.basicres.utils.WindowInsetsUtils
import com.calderio.basicres.widget.Itoast.IToast
import com.calderio.basicres.widget.basewindow.PermissionPopup
import com.calderio.basicres.widget.dialog.LoadingDialog
import com.calderio.componentservice.ServiceFactory
import com.pelnedex.yamato.natives.YamatoActivity

import java.lang.reflect.ParameterizedType

import androidx.viewbinding.ViewBinding
import unnamed.IntentExtras
import com.google.gson.Gson
import unnamed.MapLauncher
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken

abstract class BaseActivity<T : ViewBinding> : YamatoActivity(), BaseView {

    lateinit var binding: T

    /**
     * Held only so onActivityResult can be forwarded to it; bindPresenter sets it.
     */
    private var presenter: BasePresenter? = null

    /**
     * Assigned in onCreate, so showLoading or hideLoading before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * When false, start and end are reported through the H5 tracking calls instead of the named
     * page calls.
     */
    var canTrackPageStartEnd = true

    /**
     * Created on first use in showPermissionRationale and reused after that; dismissed on a
     * permission result and in onDestroy.
     */
    private var permissionPopup: PermissionPopup? = null

    override fun addBackAction(navView: View) {
        navView.setOnClickListener {
            onBack()
        }
    }

    override fun onBack() {
        finish()
    }

    /**
     * Also registers the presenter as a lifecycle observer. The return is an unchecked cast of the
     * same object, so a wrong T only fails where the caller uses the result.
     */
    fun <T> bindPresenter(presenter: BasePresenter): T {
        this.presenter = presenter
        lifecycle.addObserver(presenter)
        return presenter as T
    }

    /**
     * Fallback binding used only when reflective inflation fails; with the default null, the `!!`
     * in onCreate throws.
     */
    open val viewBinding: T?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.getInstance().pushActivity(this)

        // Inflate the binding class given as the first type argument of the subclass
        binding = try {
            // Works only when the direct superclass is parameterized, as in a class declared with
            // BaseActivity<FooBinding>(). A subclass of a non-generic subclass fails the cast, and
            // the catch below falls back to viewBinding.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            val clazz = type as Class<T>
            val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
            method.invoke(null, layoutInflater)!! as T
        } catch (e: Exception) {
            LogUtils.d("jdoe", "onCreate error--->$e")
            viewBinding!!
        }

        // The content view has to be set before the insets step, which works on binding.root.
        setContentView(binding.root)

        //edge to edge沉浸式
        if (fitsSystemBarsByDefault()) {
            // Subclasses return false from fitsSystemBarsByDefault to skip both edge-to-edge and
            // the inset padding.
            WindowInsetsUtils.setEdgeToEdge(this)
            WindowInsetsUtils.applySystemBarInsetsToContent(binding.root)
        }

        loadingDialog = LoadingDialog(this)
        trackPageCreate()

        judgeActivity()
    }

    open fun fitsSystemBarsByDefault(): Boolean = true

    /**
     * For appStatus -1 the app restarts, for 2 it only logs, and any other value does nothing.
     */
    private fun judgeActivity() {
        LogUtils.d("jdoe", "this.localClassName--->${this.localClassName}")
        // -1: process was force-killed, 2: normal start
        when (RestartUtils.getInstance().appStatus) {
            -1 -> {
                restartApp()
            }

            2 -> {
                LogUtils.d("jdoe", "RestartUtils.STATUS_NORMAL")
            }
        }
    }

    private fun restartApp(){
        LogUtils.d("jdoe", "RestartUtils.STATUS_FORCE_KILLED")
        // Navigates to the launch route with start_launch_action -1; this activity is not finished
        // here.
        ARouter.getInstance().build("/app/launch")
            .withInt("start_launch_action", -1)
            .navigation()

    }

    abstract val trackPageName: String

    abstract val hasExtraTrackData: Boolean

    /**
     * Each tracking method returns at once until OAuthStatic.isAgreeProtocol is true.
     */
    private fun trackPageCreate() {
        if (!OAuthStatic.isAgreeProtocol) return
        ServiceFactory.get().trackService.trackPageCreate(trackPageName)
    }

    private fun trackPageDestroy() {
        if (!OAuthStatic.isAgreeProtocol) return
        ServiceFactory.get().trackService.trackPageDestroy(trackPageName)
    }

    private fun trackPageEnd() {
        if (!OAuthStatic.isAgreeProtocol) return
        // hasExtraTrackData=false with canTrackPageStartEnd=true sends the named page end.
        // canTrackPageStartEnd=false sends only the H5 end. hasExtraTrackData=true with
        // canTrackPageStartEnd=true sends nothing from this class.
        if (!hasExtraTrackData && canTrackPageStartEnd) {
            ServiceFactory.get().trackService.trackPageEnd(applicationContext, trackPageName, System.currentTimeMillis())
        }
        if (!canTrackPageStartEnd) ServiceFactory.get().trackService.trackPageEndH5(applicationContext, System.currentTimeMillis())
    }

    private fun trackPageStart() {
        if (!OAuthStatic.isAgreeProtocol) return
        if (!hasExtraTrackData && canTrackPageStartEnd) {
            ServiceFactory.get().trackService.trackPageStart(applicationContext, trackPageName, System.currentTimeMillis())
        }
        if (!canTrackPageStartEnd) ServiceFactory.get().trackService.trackPageStartH5(System.currentTimeMillis())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result reaches the presenter after the framework handling in super.
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The rationale popup is closed as soon as the system permission dialog answers.
        permissionPopup?.dismiss()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun showLoading(msg: String?) {
        loadingDialog.showMsg(msg)
        loadingDialog.show()
    }

    override fun showLoadingSpecial(msg: String) {
        loadingDialog.showMsg(msg)
        loadingDialog.show()
    }

    fun showPermissionPopup(permissionType: Int) {
        // Ref holders carry the texts into the companion function; the defaults stay for any
        // permissionType outside 1 to 6.
        val title = Ref.ObjectRef<String>()
        title.element = "权限"
        val description = Ref.ObjectRef<String>()
        description.element = "用于获取设备信息"
        when (permissionType) {
            1 -> {
                title.element = "位置权限"
                description.element = "用于定位城市、门店等场景"
            }
            2 -> {
                title.element = "相机/存储权限"
                description.element = "用于拍照、选择上传照片等场景"
            }
            3 -> {
                title.element = "相机权限"
                description.element = "用于拍照等场景"
            }
            4 -> {
                title.element = "存储权限"
                description.element = "用于获取、保存、清理图片等场景"
            }
            5 -> {
                title.element = "蓝牙权限"
                description.element = "搜索、连接附近蓝牙运动设备等场景"
            }
            6 -> {
                title.element = "录音权限"
                description.element = "进行通话、音频测试等场景"
            }
            else -> {}
        }

        // The post defers showAtLocation until the content view is attached, since a PopupWindow
        // needs the anchor's window token.
        findViewById<View>(android.R.id.content).post {
            showPermissionRationale(this, title, description)
        }
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showNetworkError() {
        GlobalRemindUtils.showNetWorkError(this)
    }

    override fun showToast(msg: String?) {
        IToast.show(this, msg)
    }

    override fun showToastCenter(msg: String?) {
        IToast.showCenterShort(this, msg)
    }

    override fun showToastTopCenter(msg: String?) {
        IToast.showTopCenterLong(this, msg)
    }

    override fun onResume() {
        super.onResume()
        // 当Activity在前台显示时，进行页面埋点
        trackPageStart()
    }

    override fun onPause() {
        super.onPause()
        // 当Activity失去焦点时，进行页面埋点
        trackPageEnd()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is routed to onBack and super is skipped, so the default back handling does
        // not run here.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            onBack()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun showMapChooseDialog(latitude: Double, longitude: Double, address: String) {
        MapLauncher.showChooser(this, latitude, longitude, address)
    }

    fun initStatusBarColor() {
        val window = this.window
        val decorView = window.decorView
        // Assigning the flag replaces every other system UI visibility flag already set on the
        // decor view.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
    }

    override fun onDestroy() {
        // Tracking is sent before super. The dialog and popup are dismissed so no window outlives
        // the activity, and the stack entry is removed last.
        trackPageDestroy()
        super.onDestroy()
        loadingDialog.dismiss()
        permissionPopup?.dismiss()
        ActivityManager.getInstance().popActivity(this)
    }

    companion object {
        private fun showPermissionRationale(activity: BaseActivity<*>, title: Ref.ObjectRef<String>, description: Ref.ObjectRef<String>) {
            if (activity.permissionPopup == null) {
                activity.permissionPopup = PermissionPopup(activity)
            }
            activity.permissionPopup?.setPopupData(title.element, description.element)
            activity.permissionPopup?.showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.TOP, 0, 0)
        }
    }

    inline fun <reified T : Parcelable> getParcelableExtra(key: String): T? {
        // A key present in the IntentExtras params wins over the Intent extra. Its value is turned
        // into a string and parsed as JSON into T, which TypeToken keeps through reification.
        if (IntentExtras.from(intent)?.getParams()?.containsKey(key) == true) {
            // A null params value becomes the string "null", which Gson parses to null.
            return Gson().fromJson(IntentExtras.from(intent)?.getParams()?.get(key).toString(), object : TypeToken<T>() {}.type)
        }
        return intent.getParcelableExtra(key)
    }

    /**
     * A null value in the params yields the string "null". An absent key falls back to the Intent
     * extra and then to "".
     */
    fun getStringExtra(key: String): String {
        return IntentExtras.from(intent)?.getParams()?.takeIf { it.containsKey(key) }
            ?.let { it[key].toString() } ?: intent.getStringExtra(key) ?: ""
    }

    fun getStringArrayListExtra(key: String): ArrayList<String> {
        // A params value that is not an ArrayList gives an empty list, without falling back to the
        // Intent extra.
        return IntentExtras.from(intent)?.getParams()?.takeIf { it.containsKey(key) }
            ?.let { it[key] as? ArrayList<String> ?: arrayListOf() } ?: intent.getStringArrayListExtra(key)
        ?: arrayListOf()
    }

    inline fun <reified T : Parcelable> getParcelableArrayListExtra(key: String): ArrayList<T>? {
        if (IntentExtras.from(intent)?.getParams()?.containsKey(key) == true) {
            return Gson().fromJson(IntentExtras.from(intent)?.getParams()?.get(key).toString(), object : TypeToken<ArrayList<T>>() {}.type)
        }
        return intent.getParcelableArrayListExtra(key)
    }

    fun getBooleanExtra(key: String, defaultValue: Boolean): Boolean {
        // A non-Boolean params value throws ClassCastException; a null value gives defaultValue.
        return IntentExtras.from(intent)?.getParams()?.takeIf { it.containsKey(key) }
            ?.let { it[key] as Boolean? ?: defaultValue } ?: intent.getBooleanExtra(key, defaultValue)
    }

    fun getIntExtra(key: String, defaultValue: Int): Int {
        // The value is parsed from its string form: 3 becomes "3" and then 3, but 3.0 becomes
        // "3.0", which fails toIntOrNull and returns defaultValue.
        return IntentExtras.from(intent)?.getParams()?.takeIf { it.containsKey(key) }
            ?.let { it[key].toString().toIntOrNull() ?: defaultValue } ?: intent.getIntExtra(key, defaultValue)
    }

    fun getLongExtra(key: String, defaultValue: Long): Long {
        // The value is parsed the same way as getIntExtra, so "12" gives 12L while "1.5" gives
        // defaultValue.
        return IntentExtras.from(intent)?.getParams()?.takeIf { it.containsKey(key) }
            ?.let { it[key].toString().toLongOrNull() ?: defaultValue } ?: intent.getLongExtra(key, defaultValue)
    }

    fun getDoubleExtra(key: String, defaultValue: Double): Double {
        // Both 2 and "2.5" parse here, and any non-numeric string gives defaultValue.
        return IntentExtras.from(intent)?.getParams()?.takeIf { it.containsKey(key) }
            ?.let { it[key].toString().toDoubleOrNull() ?: defaultValue } ?: intent.getDoubleExtra(key, defaultValue)
    }
}

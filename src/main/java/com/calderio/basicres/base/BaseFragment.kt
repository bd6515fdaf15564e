/*
 * Base fragment that inflates its view binding by reflection, holds one optional presenter and
 * reports page create, start, end and destroy events to the tracking service. The presenter is
 * stored before onCreate, registered there as a lifecycle observer and removed in onDestroy. View
 * creation and activity results are also passed to it directly. BaseView display calls go to a
 * loading dialog, toasts and a map chooser.
 */
package com.calderio.basicres.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.calderio.basicres.utils.GlobalRemindUtils
import com.calderio.basicres.widget.Itoast.IToast
import com.calderio.basicres.widget.dialog.LoadingDialog
import com.calderio.componentservice.ServiceFactory

import java.lang.reflect.ParameterizedType

import androidx.viewbinding.ViewBinding
import unnamed.MapUtils

abstract class BaseFragment<T : ViewBinding> : Fragment(), BaseView {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: T
    private var presenter: BasePresenter? = null
    private val lifecycleObservers = mutableListOf<LifecycleCallback>()
    private lateinit var loadingDialog: LoadingDialog


    /**
     * Stores the presenter and returns it cast to the caller's type; call it before onCreate,
     * because that is the only place the presenter is registered as a lifecycle observer.
     */
    fun <T> bindPresenter(presenter: BasePresenter): T {
        this.presenter = presenter
        return presenter as T
    }

    /**
     * Runs from onViewCreated once binding exists, before the presenter's onCreateView.
     */
    abstract fun init()

    /**
     * A null presenter registers nothing.
     */
    private fun addLifecycleObserver(callback: LifecycleCallback?) {
        if (callback == null)
            return
        if (!lifecycleObservers.contains(callback))
            lifecycleObservers.add(callback)
        lifecycle.addObserver(callback)
    }

    private fun removeObservers() {
        lifecycleObservers.forEach { lifecycle.removeObserver(it) }
        lifecycleObservers.clear()
    }

    override fun onBack() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loading dialog is created here, so showLoading and hideLoading must not be called
        // before onCreate.
        loadingDialog = LoadingDialog(requireContext())
        // Calls getTrackPageName before any view exists, so subclasses must not build the name
        // from the view.
        trackPageCreate()

        addLifecycleObserver(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        //反射获取对应的binding
        val classs = this.javaClass.genericSuperclass as ParameterizedType
        // Reads the first type argument of the direct superclass, so a subclass must extend
        // BaseFragment<SomeBinding> directly rather than through another generic class.
        val aClass = classs.actualTypeArguments[0] as Class<*>
        val method = aClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
        )
        // The generated static inflate is called with a null receiver and attachToParent false, so
        // the fragment manager attaches the returned root.
        binding = method.invoke(null, layoutInflater, container, false) as T
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        presenter?.onCreateView()
    }

    abstract fun getTrackPageName(): String

    private var mFragmentCount = 0


    override fun onResume() {
        super.onResume()
        // Hidden fragments skip tracking here; onHiddenChanged records start and end when they are
        // shown or hidden.
        if (!isHidden) {
            trackPageStart()
        }
    }

    override fun onStop() {
        super.onStop()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            trackPageEnd()
        } else {
            trackPageStart()
        }
    }

    override fun onPause() {
        super.onPause()
        // For example, a fragment hidden and then paused logs its end once, at the hide, and not
        // again here.
        if (!isHidden) {
            trackPageEnd()
        }
    }

    override fun onDestroy() {
        // Destroy is tracked before super, and observers are detached only after super returns.
        trackPageDestroy()
        super.onDestroy()
        removeObservers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun addBackAction(view: View) {

    }

    /**
     * 页面创建
     */
    private fun trackPageCreate() {
        ServiceFactory.get().trackService.trackPageCreate(getTrackPageName())
    }

    /**
     * 页面销毁
     */
    private fun trackPageDestroy() {
        ServiceFactory.get().trackService.trackPageDestroy(getTrackPageName())
    }

    /**
     * 页面结束
     */
    private fun trackPageEnd() {
        ServiceFactory.get().trackService.trackPageEnd(requireActivity(), getTrackPageName(), System.currentTimeMillis())
    }

    /**
     * 页面开始
     */
    private fun trackPageStart() {
        ServiceFactory.get().trackService.trackPageStart(requireActivity(), getTrackPageName(), System.currentTimeMillis())
    }

    override fun showMapChooseDialog(latitude: Double, longitude: Double, storeName: String) {
        // Nothing is shown while the fragment is detached and context is null.
        context?.let {
            MapUtils.showMapChoose(this, latitude, longitude, storeName, it)
        }
    }

    override fun showLoading(msg: String?) {
        loadingDialog.showMsg(msg)
        loadingDialog.show()
    }

    /**
     * Same dialog path as showLoading, but msg cannot be null.
     */
    override fun showLoadingSpecial(msg: String) {
        loadingDialog.showMsg(msg)
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showNetworkError() {
        GlobalRemindUtils.showNetWorkError(activity!!)
    }

    override fun showToast(msg: String?) {
        IToast.show(activity, msg)
    }

    override fun showToastCenter(msg: String?) {
        IToast.showCenterShort(activity, msg)
    }

    override fun showToastTopCenter(msg: String?) {
        IToast.showTopCenterLong(activity, msg)
    }
}

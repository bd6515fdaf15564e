/*
 * Provides a shared base for screens. Each instance registers with ActivityManager in onCreate and
 * unregisters in onDestroy. It owns one loading dialog that cannot be cancelled and offers toolbar
 * shadow, back-button, toast and fragment helpers. The dialog is built in onCreate and dismissed
 * in onDestroy, so showLoadView and hideLoadView only work between those two calls.
 * checkAndAddFragment adds a fragment to a transaction that the caller commits, and bindPresenter
 * uses it to attach a BasePresenter under its class name.
 */
package com.calderio.lazyfit.common

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ContentFrameLayout
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import android.widget.Toolbar
import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.bumptech.glide.Glide
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.R
import com.calderio.lazyfit.util.DensityUtil
import com.calderio.lazyfit.util.StatusBarUtil

open class BaseActivity : AppCompatActivity(), RxLifecycle.Impl {
    /**
     * Exposed through RxLifecycle.Impl and ended with onDestory in onDestroy, before super runs.
     */
    override val rxLifecycle = RxLifecycle()
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.instance?.pushActivity(this)
        initLoadView()
    }

    /**
     * Inflates the loading layout, plays the animated drawable into it through Glide, and wraps it
     * in a dialog that neither back nor an outside touch can dismiss.
     */
    private fun initLoadView() {

        val loadingView = LayoutInflater.from(this)
                .inflate(R.layout.loadingview, null, false)
        val img_loadingView = loadingView.findViewById<ImageView>(R.id.img_loading_view)
        Glide.with(this).load(R.drawable.gif_loading_view_l).into(img_loadingView)
        loadingDialog = Dialog(this, R.style.progress_dialog)
        loadingDialog!!.setContentView(loadingView)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.setCanceledOnTouchOutside(false)
    }

    protected fun setStatusBarGradiant() {
        StatusBarUtil.setDrawable(this, getDrawable(R.drawable.bg_all_toolbar))
    }

    protected fun addToolbarShadows(toolbar: Toolbar) {
        // Posted so it runs after layout, when toolbar.height has been measured; read earlier it
        // would be 0.
        toolbar.post {
            val content = window.decorView.findViewById<ContentFrameLayout>(android.R.id.content)
            val shadow = ImageView(this)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 7f))
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusHeight = resources.getDimensionPixelSize(resourceId)
            // Puts the 7dp shadow under the toolbar and status bar. For example, a 168px toolbar
            // and a 72px status bar give a topMargin of 240px.
            params.topMargin = toolbar.height + statusHeight
            shadow.background = getDrawable(R.drawable.bg_all_toolbar_shadow)
            shadow.layoutParams = params
            content.addView(shadow)
        }
    }

    /**
     * Same as the overload above, for the AndroidX Toolbar type.
     */
    protected fun addToolbarShadows(toolbar: androidx.appcompat.widget.Toolbar) {
        toolbar.post {
            val content = window.decorView.findViewById<ContentFrameLayout>(android.R.id.content)
            val shadow = ImageView(this)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 7f))
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusHeight = resources.getDimensionPixelSize(resourceId)
            params.topMargin = toolbar.height + statusHeight
            shadow.background = getDrawable(R.drawable.bg_all_toolbar_shadow)
            shadow.layoutParams = params
            content.addView(shadow)
        }
    }

    protected open fun addBackAction(view: View) {
        view.setOnClickListener {
            finish()
        }
    }

    fun showLoadView() {
        loadingDialog!!.show()
    }

    fun hideLoadView() {
        loadingDialog!!.dismiss()
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Container id 0 adds the presenter without a view. It is tagged with its canonical class
     * name, so a later call finds and reuses it instead of adding a second one.
     */
    private inline fun <reified T : BasePresenter> bindPresenter(args: Bundle? = null): T {
        val fragmentClass = T::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val framgnet = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, args) as BasePresenter
        trans.commit()
        return framgnet as T

    }

    /**
     * Does not commit. The new fragment joins trans and is only added once the caller commits, so
     * a lookup by tag before then finds nothing.
     */
    fun <T : Fragment> checkAndAddFragment(trans: FragmentTransaction, containerId: Int, tag: String, fragmentClass: Class<T>, args: Bundle? = null): T {
      val className=fragmentClass.canonicalName
        var fragment =supportFragmentManager.findFragmentByTag(tag)

        // Reuse the tagged fragment unless it is missing or detached
        if (fragment?.isDetached ?: true) {
            fragment = Fragment.instantiate(this, className, args)
            trans.add(containerId, fragment, tag)
        }
        return fragment as T
    }

    @CallSuper
    override fun onDestroy() {
        rxLifecycle.onDestory()
        // Dismissed here so the dialog window does not outlive the activity.
        loadingDialog!!.dismiss()
        super.onDestroy()
        ActivityManager.instance?.popActivity(this)
    }

}

/*
 * Base for the food screens: it inflates the view binding named as its type argument, keeps one
 * optional presenter in step with the lifecycle, counts nested loading requests behind one dialog,
 * and sends page start and end tracking events. onCreate inflates and sets the content, builds the
 * dialog and pushes the activity onto the shared stack; onDestroy dismisses the dialog and pops
 * it. Pages are linked for tracking by storing the ending page's name and id in Hawk, which a
 * later page reads as its parent when it starts.
 */
package com.calderio.food.base.old

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.Itoast.IToast
import com.calderio.basicres.widget.dialog.LoadingDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.orhanobut.hawk.Hawk
import java.lang.reflect.ParameterizedType
import java.util.HashMap
import androidx.viewbinding.ViewBinding
import androidx.core.content.ContextCompat

abstract class BaseActivity<T : ViewBinding> : RxActivity(), BaseView {
    var parentPageName = ""
    var parentPageId = ""
    lateinit var binding: T
    private var mPageStartTime: Long = 0
    /**
     * Set only through bindPresenter; a later call replaces the earlier presenter.
     */
    private var presenter: BasePresenter? = null
    /**
     * Counts outstanding addLoading calls: the dialog shows on the step from 0 to 1 and hides when
     * the count falls back to 0. Example: add, add, reduce leaves 1 and the dialog open; one more
     * reduce hides it.
     */
    private var loadingCount = 0
    private var loadingDialog: LoadingDialog? = null

    override val context: Context
        get() = this

    fun getColorRes(colorId: Int): Int {
        return ContextCompat.getColor(this, colorId)
    }

    override fun showToast(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showToastCenter(message: String?) {
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

    }

    override fun showToastTopCenter(message: String?) {
        IToast.showTopCenterLong(this, message)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateBeforePresenter()
        loadingDialog = LoadingDialog(this)

        //push activity
        ActivityManager.getInstance().pushActivity(this)

        //init presenter
        if (presenter != null) {
            // The presenter gets onCreate here only if bindPresenter ran before this point; one
            // bound later in a subclass's onCreate still gets onStart, onResume and onDestroy.
            presenter!!.onCreate()
        }
    }

    // Inflates the binding class given as type argument through its static inflate method.
    open fun onCreateBeforePresenter() {
        // Reads the first type argument of the runtime class's direct superclass, so that
        // superclass must be parameterized with the binding class first; otherwise one of the
        // casts throws.
        val method=((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>)
                .getDeclaredMethod("inflate", LayoutInflater::class.java)
        // inflate is static, hence the null receiver; binding is lateinit, so reading it before
        // this line throws.
        binding= method.invoke(null, layoutInflater) as T
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        //init presenter
        if (presenter != null) {
            presenter!!.onStart()
        }
        // Tracking runs on every start, so returning from the background records a new page start.
        initTrackPageStart()
    }

    override fun onResume() {
        super.onResume()
        //init presenter
        if (presenter != null) {
            presenter!!.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        initTrackPageEnd()
    }

    override fun onDestroy() {
        //init presenter
        if (presenter != null) {
            presenter!!.onDestroy()
        }
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        //pop activity
        ActivityManager.getInstance().popActivity(this)
        // The presenter is destroyed and the activity popped before the framework's own teardown.
        super.onDestroy()
    }

    override fun addLoading() {
        if (loadingCount == 0) {
            showLoading()
        }
        loadingCount++
    }

    override fun reduceLoading() {
        loadingCount--
        if (loadingCount < 0) {
            // Extra reduceLoading calls clamp at 0 and call hideLoading again instead of driving
            // the count negative.
            loadingCount = 0
        }
        if (loadingCount == 0) {
            hideLoading()
        }
    }

    override fun showLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.showMsg("")
        }
        if (loadingDialog != null) {
            loadingDialog!!.show()
        }
    }

    override fun hideLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    abstract val trackPageName: String

    private fun initTrackPageStart() {
        // The main activity sends no start or end events and never writes itself as a parent page.
        if (trackPageName != TrackerService.TrackPName.MAIN_ACTIVITY) {
            // With nothing stored yet, the parent defaults to the launch page's name and id.
            parentPageName = Hawk.get<String>("TRACK_PARENT_PAGE_NAME", TrackerService.TrackPName.LAUNCH)
            parentPageId = Hawk.get<String>("TRACK_PARENT_PAGE_ID", ServiceFactory.get().trackService!!.getPageId(TrackerService.TrackPName.LAUNCH))

            ServiceFactory.get().trackService!!.initCommonInfo(this)
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PAGE_START)
            ServiceFactory.get().trackService!!.addPageInfo(trackPageName)

            val map = HashMap<String, Any>()
            // Kept so the end event can report duration; start 1000 and end 4500 give 3500.
            mPageStartTime = TimeUtils.nowMills!!
            map["start_time"] = mPageStartTime
            map["parent_pname"] = parentPageName
            map["parent_pid"] = parentPageId
            ServiceFactory.get().trackService!!.addBusinessInfo(map)
        }
    }

    private fun initTrackPageEnd() {
        if (trackPageName != TrackerService.TrackPName.MAIN_ACTIVITY) {
            ServiceFactory.get().trackService!!.initCommonInfo(this)
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PAGE_END)
            ServiceFactory.get().trackService!!.addPageInfo(trackPageName)

            val map = HashMap<String, Any>()
            val endTime = TimeUtils.nowMills!!
            map["start_time"] = mPageStartTime
            map["end_time"] = endTime
            map["duration"] = endTime - mPageStartTime
            map["parent_pname"] = parentPageName
            map["parent_pid"] = parentPageId
            // Records this page as the parent for the next page whose start runs after this write.
            Hawk.put("TRACK_PARENT_PAGE_NAME", trackPageName)
            Hawk.put("TRACK_PARENT_PAGE_ID", ServiceFactory.get().trackService!!.getPageId(trackPageName))
            ServiceFactory.get().trackService!!.addBusinessInfo(map)
        }
    }

    /**
     * The cast is unchecked: the caller picks T, and a wrong choice fails where the result is
     * used.
     */
    open fun <T> bindPresenter(presenter: BasePresenter): T {
        this.presenter = presenter
        return presenter as T
    }

    open fun addBackAction(view: View) {
        // The lambda's view parameter shadows the argument; either way the click just finishes the
        // activity.
        view.setOnClickListener { view -> finishOnBackClick(this, view) }
    }

    companion object {
        /**
         * Static for Java callers; the clicked view is ignored and the activity finishes.
         */
        @JvmStatic
        fun finishOnBackClick(activity: BaseActivity<*>, view: View) {
            activity.finish()
        }
    }
}

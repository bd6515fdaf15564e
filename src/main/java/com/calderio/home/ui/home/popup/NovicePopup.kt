/*
 * Shows a full-screen popup with no mask and no animation that switches between one promotional
 * image and a three-item recommended-course list. initView wires the views and clicks.
 * initPopupView then picks the mode from NewUserData and fills it; because the views are lateinit,
 * initView must have run first. Callers register function listeners for close, item taps, image
 * ("test") taps and dismissal, and the NewUserData last given to initPopupView is handed back to
 * the close and item listeners. Every call to dismiss, including those from the click handlers,
 * goes through the override and so reaches onDismissListener.
 */
package com.calderio.home.ui.home.popup

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calderio.basicres.models.home.NewUserData
import com.calderio.basicres.models.home.RecommendCourseData
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.R

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class NovicePopup(context: Context) : BasePopup(context) {
    private lateinit var mDesc: TextView
    private lateinit var mTitle: TextView
    private lateinit var noviceImage: ImageView
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Null until initPopupView runs; it is passed back unchanged to the close and item listeners.
     */
    private var newUserData: NewUserData? = null
    private lateinit var mAdapter: CourseAdapter

    private var onCloseListener: ((NewUserData?) -> Unit)? = null
    private var onItemClickListener: ((NewUserData?, position: Int) -> Unit)? = null
    private var onTestClickListener: (() -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null


    override fun getLayoutResId(): Int = R.layout.home_popup_novice

    override fun initView(mPopupView: View) {
        noviceImage = mPopupView.findViewById(R.id.iv_novice_image)
        mTitle = mPopupView.findViewById(R.id.tv_novice_title)
        mDesc = mPopupView.findViewById(R.id.tv_novice_desc)
        mRecyclerView = mPopupView.findViewById(R.id.rv_list_view)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = CourseAdapter(R.layout.home_item_popup_novice, mutableListOf())
        // Taps do nothing while no item listener is set. Otherwise the listener gets newUserData
        // and the row position (0 to 2 for the built list), not the course object, and then the
        // popup closes.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (onItemClickListener != null) {
                onItemClickListener?.invoke(newUserData, position)

                dismiss()
            }
        }
        mRecyclerView.adapter = mAdapter

        // The test listener runs on every tap, but the popup closes only when the auth service
        // reports a logged-in user; authService is force-unwrapped here.
        noviceImage.setOnClickListener {
            if (onTestClickListener != null) {
                onTestClickListener?.invoke()
            }

            if (ServiceFactory.get().authService!!.isLogin()) {
                dismiss()
            }
        }
        (mPopupView.findViewById(R.id.bt_close_novice) as TextView).setOnClickListener {
            dismiss()
            if (onCloseListener != null) {
                onCloseListener?.invoke(newUserData)
            }
        }

    }

    /**
     * Examples: newUser=false gives the course list, newUser=true with isFinishTest=false gives
     * the image, and null data gives the image.
     */
    fun initPopupView(newUserData: NewUserData?) {
        this.newUserData = newUserData
        // Course list for users who are not new or have finished the test, otherwise the novice image
        if (newUserData != null && (!newUserData.newUser || newUserData.isFinishTest)) {
            noviceImage.visibility = View.GONE
            mTitle.visibility = View.VISIBLE
            mDesc.visibility = View.VISIBLE
            mRecyclerView.visibility = View.VISIBLE

            // The first course takes its title from newUserData.type; the other two titles and all
            // descriptions are fixed, and the second and third items share one background image.
            val list = mutableListOf<RecommendCourseData>()
            list.add(RecommendCourseData(imageUrl = "https://static.example/novice_course_item_bg01.png",
                    title = newUserData.type,
                    desc = "减脂·增肌·塑形 总有适合您的"))
            list.add(RecommendCourseData(imageUrl = "https://static.example/novice_course_item_bg02.png",
                    title = "团操课",
                    desc = "注重氛围感的团体课程"))
            list.add(RecommendCourseData(imageUrl = "https://static.example/novice_course_item_bg02.png",
                    title = "小班课",
                    desc = "6-12人小班精细化教学"))

            mAdapter.setNewData(list)
        } else {
            noviceImage.visibility = View.VISIBLE
            mTitle.visibility = View.GONE
            mDesc.visibility = View.GONE
            mRecyclerView.visibility = View.GONE

            // The image loads asynchronously and is set on noviceImage only once the drawable is
            // ready; until then the view keeps whatever it showed before.
            Glide.with(mContext)
                    .load("https://static.example/home_novice_popup_bg02.png")
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                            noviceImage.setImageDrawable(resource)
                        }
                    })
        }

    }

    fun setOnCloseListener(listener: ((NewUserData?) -> Unit)?) {
        this.onCloseListener = listener
    }

    /**
     * These getters return the listener exactly as stored, which may be null.
     */
    fun getOnCloseListener(): ((NewUserData?) -> Unit)? {
        return onCloseListener
    }

    fun setOnItemClickListener(listener: ((NewUserData?, Int) -> Unit)?) {
        this.onItemClickListener = listener
    }

    fun getOnItemClickListener(): ((NewUserData?, Int) -> Unit)? {
        return onItemClickListener
    }

    fun setOnTestClickListener(listener: (() -> Unit)?) {
        this.onTestClickListener = listener
    }

    fun getOnTestClickListener(): (() -> Unit)? {
        return onTestClickListener
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        this.onDismissListener = listener
    }

    fun getOnDismissListener_2(): (() -> Unit)? {
        return onDismissListener
    }

    /**
     * Configuration for BasePopup: no mask, touchable, no show or hide animation, and full width
     * and height.
     */
    override fun getIsInternalMask(): Boolean = false

    override fun getIsShowMask(): Boolean = false

    override fun getIsInitTouchable(): Boolean = true

    override fun getIsShowAnim(): Boolean = false

    override fun getAnimStyle(): Int = 0

    override fun getShowAnimResId(): Int = 0

    override fun getHideAnimResId(): Int = 0

    override fun getInitWidth(): Int = MATCH_PARENT

    override fun getInitHeight(): Int = MATCH_PARENT

    /**
     * The base dismissal runs first and the dismiss listener second, on every call.
     */
    override fun dismiss() {
        super.dismiss()
        if (onDismissListener != null) {
            onDismissListener?.invoke()
        }
    }


    /**
     * Title and description are bound right away, while the background image arrives later through
     * Glide.
     */
    inner class CourseAdapter(layoutResId: Int, data: MutableList<RecommendCourseData>) : BaseQuickAdapter<RecommendCourseData, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder?, data: RecommendCourseData?) {
            Glide.with(mContext)
                    .load(data?.imageUrl)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                            // The drawable goes into the holder captured when this row was bound.
                            holder?.let {
                                val iv_item_bg = it.getView<ImageView>(R.id.iv_novice_item_bg)
                                iv_item_bg?.setImageDrawable(resource)
                            }
                        }
                    })

            val iv_item_title = holder?.getView<TextView>(R.id.iv_novice_item_title)
            iv_item_title?.text = data?.title

            val iv_item_desc = holder?.getView<TextView>(R.id.iv_novice_item_desc)
            iv_item_desc?.text = data?.desc

        }
    }

}

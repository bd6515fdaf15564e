/*
 * Shows a home-page card for a custom training service in two modes: a single-course card for new
 * users or a lone course, and a horizontal course list with an optional scrolling ticker for
 * everyone else. Callers show a loading skeleton with showStandState, then call setData, which
 * stops the load animations, stores the bean and picks a mode. Each click becomes an app id and
 * page string passed to the onOpenWxMini callback, and most clicks are also sent to HomeTracker.
 * The page chosen depends on the stored bean's cardFlag and on each item's status.
 */
package com.calderio.home.ui.home.traincustom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.calderio.componentservice.tracker.TrackerService.TrackEName
import com.calderio.home.R
import com.calderio.home.models.HomeAssistantBean
import com.calderio.home.models.HomeFlipperBean
import com.calderio.home.tracker.HomeTracker

import kotlinx.android.synthetic.main.component_home_train_custom.view.*

class TrainCustom @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Null until setData gets a non-null bean; the click handlers read it at click time, so they
    // use the latest bean.
    private var data: HomeAssistantBean? = null
    // Receives the app id and page for every navigation; while it is null, clicks only reach the
    // tracking calls.
    private var onOpenWxMini: ((appId: String?, uri: String) -> Unit)? = null
    private var mContext: Context = context
    private var mAdapter: TrainCustomOldUserAdapter

    init {
        mContext = context
        mAdapter = TrainCustomOldUserAdapter()
        LayoutInflater.from(context).inflate(R.layout.component_home_train_custom, this, true)

        rv_trainCustom_oldUser.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        // Taps before setData do nothing, and only cardFlag 0 opens the introduction page from the
        // single-course card; other flag values ignore the tap.
        cl_trainCustom_newUser.setOnClickListener {
            val data = data ?: return@setOnClickListener
            //开通背景
            if (data.cardFlag == 0) {
                onOpenWxMini?.invoke(this.data?.appId, this.data?.introductionPage ?: "")
            }
        }

        // The more row opens the introduction page and records the tap, whatever the card flag is.
        cl_home_assistant_more.setOnClickListener {
            val data = data ?: return@setOnClickListener
            //查看更多
            onOpenWxMini?.invoke(data.appId, this.data!!.introductionPage)
            HomeTracker.initTrackHomeAssistantMore(this.data!!, mContext)
        }
        //条目
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position]
            if (bean !is HomeAssistantBean.HomeAssistantImageInfo) {
                return@setOnItemClickListener
            }
            // With cardFlag 1 each item opens its own schemePage; any other flag sends every item
            // to the shared introductionPage, so with flag 0 items 0 and 2 both open
            // introductionPage.
            val page: String = if (this.data!!.cardFlag == 1) {
                bean.schemePage ?: ""
            } else {
                this.data!!.introductionPage ?: ""
            }
            onOpenWxMini?.invoke(this.data!!.appId, page)
            // Tracks the whole image list plus the tapped position as an item click.
            HomeTracker.initTrackHomeAssistant(
                this.data!!.image,
                position,
                TrackEName.HOME_CSM_ITEM,mContext
            )
        }
        //是否开通
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position]
            if (bean !is HomeAssistantBean.HomeAssistantImageInfo) {
                return@setOnItemChildClickListener
            }
            // Child clicks are dispatched by view id, and each branch reads cardFlag from the
            // stored bean rather than from the item.
            when (view.id) {
                R.id.rl_customizes_up_layout -> {
                    //专属定制用户，跳转到下发URL页面
                    onOpenWxMini?.invoke(this.data!!.appId, this.data!!.jumpPage ?: "")
                }
                // Without cardFlag 1 this opens the introduction page and records a pick event;
                // with it, only an item of status 1 opens its coursePage, and nothing is tracked.
                R.id.tv_item_assistant_to_reserve -> {
                    //预约课程
                    if (this.data!!.cardFlag != 1) {
                        //未开通
                        onOpenWxMini?.invoke(
                            this.data!!.appId ?: "",
                            this.data!!.introductionPage ?: ""
                        )
                        HomeTracker.initTrackHomeAssistant(
                            this.data!!.image,
                            position,
                            TrackEName.HOME_CSM_PICK,mContext
                        )
                    } else {
                        //已经开通
                        //判断状态是否是可预约
                        if (bean.status == 1) {
                            onOpenWxMini?.invoke(this.data!!.appId ?: "", bean.coursePage ?: "")
                        }
                    }
                }
                // Ignored unless cardFlag is 1; then the pick is tracked, and only items whose
                // status is not 1 open their schemePage.
                R.id.tv_item_assistant_to_custom_made -> {
                    //立即定制
                    if (this.data!!.cardFlag != 1) {
                        return@setOnItemChildClickListener
                    }
                    HomeTracker.initTrackHomeAssistant(
                        this.data!!.image,
                        position,
                        TrackEName.HOME_CSM_PICK,mContext
                    )
                    if (bean.status != 1) {
                        onOpenWxMini?.invoke(this.data!!.appId ?: "", bean.schemePage ?: "")
                    }
                }
            }
        }
        rv_trainCustom_oldUser.adapter = mAdapter
    }

    /**
     * 滚动条
     */
    private fun initMarqueeView(flipperDataList: ArrayList<HomeFlipperBean>) {
        // An empty list returns before clearing, so the flipper keeps any earlier items and keeps
        // running.
        if (flipperDataList.isEmpty()) {
            return
        }
        // Clearing first keeps repeated setData calls from stacking duplicate ticker views.
        viewFlipper.removeAllViews()
        for (bean in flipperDataList) {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.home_inflate_viewflipper_one, viewFlipper, false)
            val titleTv = view.findViewById<TextView>(R.id.tv_viewflipper_title)
            val dataTv = view.findViewById<TextView>(R.id.tv_viewflipper_data)
            viewFlipper.addView(view)
            titleTv.text = bean.itemName
            dataTv.text = bean.itemDes
            // Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
            dataTv.setTextColor(Color.parseColor(bean.color))
            // An action of -1 shows a green down arrow, 1 shows a red up arrow, and any other
            // value shows no arrow.
            when (bean.action) {
                -1 -> dataTv.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.drawable.home_ic_down_green), null, null, null
                )
                1 -> dataTv.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.drawable.home_ic_up_red), null, null, null
                )
                else -> dataTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
        viewFlipper.setInAnimation(context, R.anim.home_viewflipper_in)
        viewFlipper.setOutAnimation(context, R.anim.home_viewflipper_out)
        // Each ticker item stays for 3000 ms, that is 3 seconds, before the next one animates in.
        viewFlipper.setFlipInterval(3000)
        //仅当没有在翻转时启动
        if (!viewFlipper.isFlipping) {
            viewFlipper.startFlipping()
        }
    }

    /**
     * 展示首次进行的用户
     */
    private fun showNewUser() {
        // cl_home_assistant_more and viewFlipper are not touched here, so they keep whatever state
        // showStandState or an earlier showOldUser left.
        rl_customizes_layout.visibility = View.GONE
        cl_trainCustom_newUser.visibility = View.VISIBLE
        rv_trainCustom_oldUser.visibility = View.GONE
        tv_trainCustom_oneByOneTag.visibility = View.VISIBLE
        // Needs image to be non-empty with an HomeAssistantImageInfo first; the card shows only
        // that first course.
        val firstUserBean = data!!.image[0] as HomeAssistantBean.HomeAssistantImageInfo
        Glide.with(mContext).load(firstUserBean.imagePath)
            .placeholder(R.drawable.bg_placeholder).into(lriv_trainCustom_newUser_img)
        tv_trainCustom_newUser_title.text = firstUserBean.planName + "\n" + firstUserBean.desc
        // Each discount label is hidden when its text is null or empty.
        tv_trainCustom_newUser_subTitle.visibility =
            if (firstUserBean.discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        tv_trainCustom_newUser_subTitle.text = firstUserBean.discount
        tv_trainCustom_newUser_bt.visibility =
            if (firstUserBean.firstDiscount.isNullOrEmpty()) View.GONE else View.VISIBLE
        tv_trainCustom_newUser_bt.text = firstUserBean.firstDiscount
    }

    /**
     * 展示普通用户
     */
    private fun showOldUser() {
        cl_trainCustom_newUser.visibility = View.GONE
        rv_trainCustom_oldUser.visibility = View.VISIBLE
        cl_home_assistant_more.visibility = View.VISIBLE
        // A trainingHealthFlag of 0 shows the plain more label; any other value blanks the label
        // and shows a ticker built from trainingHealthData.
        if (data!!.trainingHealthFlag == 0) {
            tv_home_assistant_more.text = "查看更多"
            viewFlipper.visibility = View.GONE
        } else {
            tv_home_assistant_more.text = ""
            viewFlipper.visibility = View.VISIBLE
            initMarqueeView(data!!.trainingHealthData)
        }
        //设置数据
        mAdapter.apply {
            // Both values are set before setNewData, which refreshes the list, so rows bind with
            // the current member status and price.
            surplusContent = this@TrainCustom.data!!.surplusContent
            memberStatus = this@TrainCustom.data!!.memberStatus
            setNewData(this@TrainCustom.data!!.image)
        }
    }

    fun setData(isNewUser: Boolean, data: HomeAssistantBean?) {
        // A null bean returns at once, so any loading skeleton keeps animating.
        if (data == null) {
            return
        }
        // Stops the animations that showStandState started before real content is shown.
        ltv_trainCustom_title.finishLoadAnim()
        lriv_trainCustom_newUser_img.finishLoadAnim()
        ltv_trainCustom_title.text = "易健定制"
        this.data = data
        // For example, isNewUser false with three images goes to the list, while false with one
        // image, or true with two images, goes to the single card.
        if (isNewUser ||//首次进入
            data.image!!.size == 1// 单课程没有加入易定制的时候展示单个课程情况
        ) {
            showNewUser()
        } else {
            showOldUser()
        }
    }

    fun setOnOpenWxMini(onOpenWxMini: ((appId: String?, uri: String) -> Unit)?) {
        this.onOpenWxMini = onOpenWxMini
    }

    // Loading skeleton: the single-course card stays visible but empty while the title and image
    // animate. The tag, button and more row are INVISIBLE, which keeps their space in the layout.
    fun showStandState() {
        ltv_trainCustom_title.startLoadAnim()
        tv_trainCustom_oneByOneTag.visibility = View.INVISIBLE
        cl_trainCustom_newUser.visibility = View.VISIBLE
        tv_trainCustom_newUser_bt.visibility = View.INVISIBLE
        rv_trainCustom_oldUser.visibility = View.GONE
        cl_home_assistant_more.visibility = View.INVISIBLE
        tv_trainCustom_newUser_title.text = ""
        tv_trainCustom_newUser_subTitle.text = ""
        tv_trainCustom_newUser_bt.visibility = View.INVISIBLE
        viewFlipper.visibility = View.GONE
        lriv_trainCustom_newUser_img.startLoadAnim()
    }
}

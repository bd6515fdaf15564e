/*
 * Builds a coach profile screen from intent extras: the name and description fill the title and
 * text, a three-column grid shows personal photos, and one vertical list merges growth experience,
 * success cases and certificates into rows. onCreate checks the name, fills the static views and
 * then calls initView, which wires the reserve button, calls initPersonalRv and builds the merged
 * list. Course, success-case and growth data come first from the JSON params held by IntentExtras,
 * otherwise from parcelable extras. Tapping a photo in the grid or in a list row opens the picture
 * service's image viewer with that group's whole URL list.
 */
package com.calderio.home.ui.coach.coachcase

import com.calderio.home.databinding.HomeActivityCoachCaseBinding
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.models.home.SuccessCase
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.widget.decoration.GridItemDecoration
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import unnamed.IntentExtras
import com.google.gson.Gson
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken

@Route(path = "/home/coachCase")
class CoachCaseActivity : BaseActivity<HomeActivityCoachCaseBinding>() {

    override val hasExtraTrackData: Boolean
        get() = false

    override val trackPageName: String
        get() = TrackerService.TrackPName.PT_PROFILE

    fun getLayoutRes(): Int {
        return R.layout.home_activity_coach_case
    }


    /**
     * Extra keys read in onCreate and initView; SUCC_CASE and GROWTH match the keys also looked up
     * in the IntentExtras params, so the same name serves both sources.
     */
    companion object {
        const val COACH_NAME = "coachName"
        const val COACH_DESC = "coachDesc"
        //是否显示即刻预约按钮
        const val FLAG = "flag"
        const val STUDIO_NAME = "studioName"
        const val SUCC_CASE = "successCase"//教练成功案例
        const val GROWTH = "GrowthExperience"//教练个人成长经历
        const val PERSON_IMGS = "personImages"//教练个人照片
        const val CERTIFICATE = "certificate"//教练的证件照片
    }

    //教练个人经历类型
    data class ListBean(val type: Int,
                   val header: String?,
                   val desc: String?,
                   val imgUrls: List<String>?) {

        /**
         * Row types for CoachCaseAdapter: HEADER rows show their header text with wider padding,
         * NROMAL rows hide the header; the adapter matches on exactly these two values.
         */
        companion object {
            val HEADER = 0
            val NROMAL = 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coachName = getStringExtra(COACH_NAME)
        val coachDesc = getStringExtra(COACH_DESC)
        // An empty coach name aborts creation with a RuntimeException before any view is filled,
        // so callers must always pass COACH_NAME.
        if (coachName.isEmpty()){
            throw RuntimeException("coachName is null")
        }
        findViewById<IconButton>(R.id.bt_navBack).setOnClickListener { v: View ->
            finish()
        }
        // The share button is hidden unconditionally on this screen.
        findViewById<ConstraintLayout>(R.id.bt_share_course).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = coachName
        // An empty description falls back to the home_coach_noProfile string resource.
        findViewById<TextView>(R.id.tv_coachDesc).text = if (coachDesc.isEmpty()) getText(R.string.home_coach_noProfile) else coachDesc
        initView()
    }

    private fun initPersonalRv() {
        // The adapter starts empty; the URLs arrive through setNewData at the end, after the click
        // listener is attached.
        val adapter = PersonalAdapter(R.layout.home_item_personal_file, arrayListOf())
        val personImgs = getStringArrayListExtra(PERSON_IMGS)
        // The grid is hidden entirely when the photo list is empty.
        findViewById<RecyclerView>(R.id.rv_personal).visibility = if (personImgs.isEmpty()) View.GONE else View.VISIBLE
        // Removing an existing first decoration keeps repeated calls from stacking spacing; the
        // later count check then adds exactly one new decoration.
        if (findViewById<RecyclerView>(R.id.rv_personal).itemDecorationCount != 0) {
            findViewById<RecyclerView>(R.id.rv_personal).removeItemDecorationAt(0)
        }
        val builder = GridItemDecoration.Builder(this)
        builder.setHorizontalSpan(10f)
        builder.setVerticalSpan(7f)
        builder.setShowLastLine(false)
        builder.setColor(Color.parseColor("#FFFFFF"))
        if (findViewById<RecyclerView>(R.id.rv_personal).itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.rv_personal).addItemDecoration(builder.build())
        }
        findViewById<RecyclerView>(R.id.rv_personal).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_personal).adapter = adapter
        // Any tile opens the viewer with the full personal photo list under imagePaths, the same
        // list the grid displays.
        adapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build(ServiceFactory.get().pictureService!!.toShowImages())
                    .withStringArrayList("imagePaths", personImgs)
                    .navigation()
        }
        // The String list is cast to the nullable element type the adapter was declared with.
        adapter.setNewData(personImgs as List<String?>)
    }

    private fun initView() {

        if (android.os.Build.VERSION.SDK_INT < 27) {
            findViewById<LinearLayout>(R.id.activity_coach_case).requestFocus()
            findViewById<LinearLayout>(R.id.activity_coach_case).isFocusableInTouchMode = true
        }
        // A missing FLAG defaults to 1, which hides the instant-reserve row; any other value shows
        // it.
        val flag = getIntExtra(FLAG, 1)
        if (flag == 1) {
            findViewById<LinearLayout>(R.id.ll_to_instantly_reserver).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_to_instantly_reserver).visibility = View.VISIBLE
        }
        val studioName = getStringExtra(STUDIO_NAME)
        var studioId = getStringExtra("studioId")
        // The course is parsed from JSON when the IntentExtras params contain a course key,
        // otherwise it is taken as a parcelable extra.
        val course: SmallCourse? = if (IntentExtras.getParams(getIntent())?.params?.containsKey("course") == true) Gson().fromJson<SmallCourse>(IntentExtras.getParams(getIntent())?.params?.get("course").toString(), object : TypeToken<SmallCourse>() {

        }.type) else getIntent().getParcelableExtra<SmallCourse>("course")
        // The course, studio name and studio id read above are captured at setup and passed
        // unchanged to the private-course reservation route.
        findViewById<TextView>(R.id.tv_instantly_reserver).setOnClickListener { view: View ->
            ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toReserverPrivateCourse())
                    .withParcelable("course", course)
                    .withString("studioName", studioName)
                    .withString("studioId", studioId)
                    .navigation()
        }
        initPersonalRv()
        LogUtils.log(3, LogUtils.TAG, "studioId === $studioId" + "  course == $course")
        // Success cases and growth experience follow the same JSON-first rule as the course; a
        // list that ends up null is skipped by the checks below.
        val succList = if (IntentExtras.getParams(getIntent())?.params?.containsKey("successCase") == true) Gson().fromJson<ArrayList<SuccessCase>>(IntentExtras.getParams(getIntent())?.params?.get("successCase").toString(), object : TypeToken<ArrayList<SuccessCase>>() {
        }.type) else getIntent().getParcelableArrayListExtra<SuccessCase>(SUCC_CASE)


        val growthList = if (IntentExtras.getParams(getIntent())?.params?.containsKey("GrowthExperience") == true) Gson().fromJson<ArrayList<SuccessCase>>(IntentExtras.getParams(getIntent())?.params?.get("GrowthExperience").toString(), object : TypeToken<ArrayList<SuccessCase>>() {
        }.type) else getIntent().getParcelableArrayListExtra<SuccessCase>(
                GROWTH)
        val imgsCertificate = getStringArrayListExtra(CERTIFICATE)

        // Rows are ordered growth, then success cases, then certificates, and only the first entry
        // of each group carries a header. Example: two growth entries, one success case and four
        // certificates give HEADER, NROMAL, HEADER, HEADER, where the last row holds all four
        // certificate URLs.
        val sucList = mutableListOf<ListBean>()
        if (growthList != null && !growthList.isEmpty()) {
            for (i in growthList.indices) {

                if (i == 0) {
                    sucList.add(ListBean(ListBean.HEADER, "个人经历", growthList.get(i).desc, growthList.get(i).imgUrl))
                } else {
                    sucList.add(ListBean(ListBean.NROMAL, null, growthList.get(i).desc, growthList.get(i).imgUrl))
                }

            }

        }
        if (succList != null && !succList.isEmpty()) {
            for (i in succList.indices) {
                if (i == 0) {
                    sucList.add(ListBean(ListBean.HEADER, "成功案例", succList.get(i).desc, succList.get(i).imgUrl))
                } else {
                    sucList.add(ListBean(ListBean.NROMAL, null, succList.get(i).desc, succList.get(i).imgUrl))
                }

            }
        }
        // Certificates form a single HEADER row with an empty description, so the adapter hides
        // the text and shows only the images.
        if (imgsCertificate != null && !imgsCertificate.isEmpty()) {
            sucList.add(ListBean(ListBean.HEADER, "专业证书", "", imgsCertificate))
        }



        val coachCaseAdapter = CoachCaseAdapter(R.layout.home_item_coach_case, sucList)
        findViewById<RecyclerView>(R.id.rv_coach_case).adapter = coachCaseAdapter
        findViewById<RecyclerView>(R.id.rv_coach_case).layoutManager = LinearLayoutManager(this)
        // Each of the three image views in a row is a child-click target; a tap on any of them
        // opens the viewer with all of that row's URLs, including any beyond the three shown.
        coachCaseAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.riv_coach_caseImg1, R.id.riv_coach_caseImg2, R.id.riv_coach_caseImg3 -> {
                    val list = ArrayList<String>()
                    val bean: ListBean = adapter.data.get(position) as ListBean
                    list.addAll(bean.imgUrls!!)
                    ARouter.getInstance().build(ServiceFactory.get().pictureService!!.toShowImages())
                            .withStringArrayList("imagePaths", list)
                            .navigation()
                }

            }
        }

    }

    /**
     * Fills each grid cell with one photo URL.
     */
    class PersonalAdapter(layoutResId: Int, data: ArrayList<String?>) : BaseQuickAdapter<String?,
            BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            // A null URL disables the cell and loads nothing; a non-null one re-enables it, which
            // matters when a recycled cell was disabled earlier.
            if (item == null){
                helper.itemView.isEnabled = false
            }else{
                helper.itemView.isEnabled = true
                Glide.with(mContext).load(item)
                        .placeholder(R.drawable.home_bg_empty)
                        .into(helper.getView<ImageView>(R.id.riv_coach_caseImg))
            }
        }

    }


}

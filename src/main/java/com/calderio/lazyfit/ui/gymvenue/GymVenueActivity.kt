/*
 * Shows one studio venue's details: a photo banner, the studio name, a list of trial courses and
 * action buttons, with a toolbar that turns opaque as the page scrolls. The Activity is the View
 * half of GymVenueContracts. A GymVenuePresenter fragment, attached lazily, gets the venue bean
 * from the launching intent in onCreate and is started in onStart. It then calls back
 * showVenueInfo-style methods such as shoVenueInfo, showUserAvatar and showGoFitOrBuyCardButton.
 * Clicks go to the presenter, and courseIdList is kept in step with the course rows so both use
 * the same course order.
 */
package com.calderio.lazyfit.ui.gymvenue

import android.content.Context
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toolbar

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.calderio.data.dto.StudioVenueDetailsBean
import com.calderio.data.dto.TrialCourse
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.util.StatusBarUtil

import de.hdodenhof.circleimageview.CircleImageView

class GymVenueActivity : BaseActivity(), GymVenueContracts.View{

    /**
     * Created on first access by adding the presenter fragment and committing the transaction.
     */
    val mPresenter: GymVenueContracts.Presenter by lazy {
        Log.d("TAG","fragment_class "+GymVenuePresenter::class.java.canonicalName)
        supportFragmentManager.beginTransaction().let {
            val mFragmentClass = GymVenuePresenter::class.java
            val mPresenter: GymVenuePresenter = checkAndAddFragment(it, 0,
                            mFragmentClass.canonicalName, mFragmentClass, null)
            it.commit()
            mPresenter
        }
    }

    /**
     * Each view is looked up by id through bindView, and onCreate reads none of them until after
     * setContentView.
     */
    val civ_avatar: CircleImageView by bindView(R.id.civ_user_avatar)
    val mToolbar:Toolbar by bindView(R.id.tb_gym_venue)
    val convenientBanner: ConvenientBanner<String> by bindView(R.id.convenientBanner_gym_venue)
    val tv_title: TextView by bindView(R.id.tv_gym_venue_name)
    val bt_get_coach: Button by bindView(R.id.bt_routing_get_coach)
    val linearLayout_courses: LinearLayout by bindView(R.id.linearLayout_gym_venue_courses)
    val scrollView: NestedScrollView by bindView(R.id.scrollView_gym_venue)
    val mStatusBarDisguise:ImageView by bindView(R.id.iv_statusBar_disguise)
    val bt_workout:Button by bindView(R.id.bt_venueDetails_workout)

    /**
     * Ids of the courses now shown, in row order, so index i matches the row that reports position
     * i. The whole list goes to the presenter when the coach button is pressed.
     */
    val courseIdList = ArrayList<Int>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gym_venue)
        StatusBarUtil.setTransparentForImageView(this,null)
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        mPresenter
        // The launching intent must carry the venue under this key. Binding here, before onStart
        // calls start(), means the presenter has the data when it starts.
        mPresenter.bindData(intent.extras.getParcelable("studioVenueDetailsBean"))

        convenientBanner.setPageIndicator(intArrayOf(R.drawable.indicator_all_normal, R.drawable.indicator_all_select))
        // The listener properties passed here are set when the object is constructed, before
        // onCreate runs, so none of them is null at this point.
        scrollView.setOnScrollChangeListener(onScrollChangeListener)
        bt_get_coach.setOnClickListener(onGetCoachButtonClickListener)
        bt_workout.setOnClickListener(onWorkOutButtonClickListener)
        civ_avatar.setOnClickListener(onUserAvatarClickListener)


    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun showUserAvatar(url: String?) {
        Glide.with(this).load(url).apply(App.glideOptions).into(civ_avatar)
    }

    /**
     * The toolbar and the status-bar image view are always recolored together so they look like
     * one bar. showToolbarTran undoes this with color 0, which is fully transparent.
     */
    private fun showToolbarColor() {
        mToolbar.setBackground(getDrawable(R.drawable.bg_all_toolbar))
        mStatusBarDisguise.setBackground(getDrawable(R.drawable.bg_all_toolbar))
    }
    private fun showToolbarTran(){
        mToolbar.setBackgroundColor(0)
        mStatusBarDisguise.setBackgroundColor(0)
    }

    /**
     * Value 1 only relabels the workout button. Value 2 relabels it and also hides the coach
     * button. Any other value leaves both buttons as laid out.
     */
    override fun showGoFitOrBuyCardButton(venuesType: Int) {
       if(venuesType == 1){
            bt_workout.text = "购买私教"
        }else if(venuesType == 2){
           bt_workout.text = "去购卡"
           bt_get_coach.visibility = View.GONE
       }
    }

    override fun shoVenueInfo(venue: StudioVenueDetailsBean) {
        // Photo URLs arrive as one comma-separated string, so "a.jpg,b.jpg" gives two banner
        // pages. Both detail maps are asserted non-null, so a bean missing either one throws here.
        val venuesDetailsPhotoArray = venue.venuesDetailsMap!!.venuesDetailsPhotoArray
        val photoArray = venuesDetailsPhotoArray!!.split(",")
        convenientBanner.setPages({ ImageHolderView() },photoArray.toMutableList())
        tv_title.text = venue.venuesDetailsMap!!.studioName

        val courseList = venue.venuesDetailsCourseMap!!
        // Clearing the ids and rows first lets this method run again without duplicating courses.
        // Ids are added in the same loop as the rows, so the positions line up.
        courseIdList.clear()
        linearLayout_courses.removeAllViews()
        (0..courseList.size-1).forEach {
            val course = courseList.get(it)
            courseIdList.add(course.id)
            linearLayout_courses.addView(getCourseItemView(it,course))
        }

    }

    /**
     * createView must run before UpdateUI for the same holder, because UpdateUI loads the image
     * into the ImageView that createView stored.
     */
    inner class ImageHolderView: Holder<String> {

        private var imageView: ImageView? = null

        override fun createView(context: Context): View {
            imageView = ImageView(context)
            imageView!!.scaleType = ImageView.ScaleType.FIT_XY
            return imageView!!
        }
         override  fun UpdateUI(context: Context, position: Int, data: String?) {
            Glide.with(this@GymVenueActivity)
                    .load(data)
                    .apply(App.glideRecommendOptions)
                    .into(imageView!!)
        }
    }

    private fun getCourseItemView(pos: Int, course: TrialCourse): View {
        // Inflated with the container as parent to get layout params, but not attached;
        // shoVenueInfo adds the view itself.
        val view = layoutInflater.inflate(R.layout.item_gym_venue_course,linearLayout_courses,false)
        val iv_course_icon = view.findViewById<ImageView>(R.id.iv_course_icon)
        val tv_course_name = view.findViewById<TextView>(R.id.tv_course_title)
        val tv_course_introduction = view.findViewById<TextView>(R.id.tv_course_introduction)

        Glide.with(this).load(course.image).apply(App.glideGoodOptions).into(iv_course_icon)
        tv_course_name.text = course.title
        tv_course_introduction.text = course.descriptionSmall
        // Only the row position is reported. It equals the index of this course in courseIdList
        // and in the bean's course list.
        view.setOnClickListener {
            mPresenter.onCourseItemClick(pos)
        }
        return view
    }


    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    /**
     * Colors the toolbar when a scroll crosses 170 upward in scrollY and clears it when it crosses
     * back. For example, 160 to 180 colors the bar and 180 to 160 clears it. A step that starts or
     * ends exactly at 170 matches neither branch.
     */
    private val onScrollChangeListener = NestedScrollView.OnScrollChangeListener{ _: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
        if(oldScrollY < 170 && scrollY > 170){
            showToolbarColor()
        }else if(oldScrollY > 170 && scrollY <170){
            showToolbarTran()
        }

    }

    private val onGetCoachButtonClickListener = View.OnClickListener{
        // Passes the live list, so the presenter sees the ids from the most recent shoVenueInfo
        // call.
        mPresenter.onGetCoachButtonClick(courseIdList)
    }
    private val onWorkOutButtonClickListener = View.OnClickListener{
        mPresenter.onWorkoutButtonClick()
    }
    private val onUserAvatarClickListener = View.OnClickListener {
        mPresenter.onUserAvatarClick()
    }


}

/*
 * Screen that lists trial courses as a radio group and passes the user's choice to a presenter
 * held as a fragment. In onCreate the intent extras "trialCourseList", "randomCoach" and
 * "studioName" go to the presenter, and onStart then calls start. The activity implements the view
 * side for the course list, loading, errors and a bind-mobile dialog. Two indices work together:
 * tempIndex records each newly checked course, and onPause copies it into oldIndex so that a
 * repeat tap on that course after returning sends the selection again.
 */
package com.calderio.lazyfit.ui.selecttrialclass

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import com.bumptech.glide.Glide
import com.jaouan.compoundlayout.RadioLayout
import com.jaouan.compoundlayout.RadioLayoutGroup
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.TrialCourse
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import java.util.ArrayList

class SelectTrialClassActivity : BaseActivity(), SelectTrialClassContracts.View {
    //region fields
    val mPresenter: SelectTrialClassContracts.Presenter by lazy {
        // Built on first use, which is the bindData call in onCreate; the presenter fragment is
        // found or added with its canonical class name as tag, and the transaction is committed
        // before the cast.
        val fragmentClass = SelectTrialClassPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        // Adds the presenter fragment if it is not attached yet
        val presenter = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        presenter as SelectTrialClassPresenter
    }
    val radioLayoutGroup: RadioLayoutGroup by bindView(R.id.radioLayoutGroup_select_trial_class)
    var bindMobileDialog: CommonDialogFragment? = null
    //当前
    var oldIndex = -1
    //点击之后改变,用于赋值
    var tempIndex = -1
    //endregion

    //region life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_trial_class)
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById(R.id.tb_select_trial_class) as Toolbar)
        setStatusBarGradiant()

        // bindData takes the course list and studio name as non-null, so a missing extra of either
        // throws here, while randomCoach may be absent.
        mPresenter.bindData(
                intent!!.extras.getParcelableArrayList("trialCourseList"),
                intent!!.getParcelableExtra<CoachBean>("randomCoach"),
                intent!!.getStringExtra("studioName")
        )

        // i is the checked view's id, which showTrialCourseList sets to the list index, so both
        // tempIndex and the presenter receive a course position.
        radioLayoutGroup.setOnCheckedChangeListener { _, i ->
            tempIndex = i
            mPresenter.onSelectCourse(i)
        }
    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }
    //endregion

    //region implements
    override fun showTrialCourseList(courseList: ArrayList<TrialCourse>) {
        for (i in courseList.indices) {
            val course = courseList[i]
            val radioLayout = LayoutInflater.from(this).inflate(R.layout.item_select_trial_class, radioLayoutGroup, false) as RadioLayout
            // Using the index as id lets the group's checked id map back to the course, e.g. the
            // third course gets id 2.
            radioLayout.id = i
            val iv_course_icon = radioLayout.findViewById(R.id.iv_course_icon) as ImageView
            val tv_course_title = radioLayout.findViewById(R.id.tv_course_title) as TextView
            val tv_course_introduction = radioLayout.findViewById(R.id.tv_course_introduction) as TextView
            Glide.with(this)
                    .load(course.image)
                    .apply(App.glideGoodOptions)
                    .into(iv_course_icon)
            tv_course_title.text = course.title
            tv_course_introduction.text = course.descriptionSmall
            radioLayout.setOnClickListener {
                // Only the course that was checked when the screen last paused reacts here; e.g.
                // after picking course 2, leaving and coming back, oldIndex is 2, so tapping
                // course 2 sends onSelectCourse(2) once more. On a first visit oldIndex is -1 and
                // this sends nothing.
                if (oldIndex == radioLayout.id) {
                    mPresenter.onSelectCourse(i)
                }
            }
            radioLayoutGroup.addView(radioLayout)
        }
    }

    override fun showBindMobileDialog() {
        // The dialog is built once and kept; later calls show the same instance under the tag
        // "bindMobileDialog".
        if (bindMobileDialog == null) {
            bindMobileDialog = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_course_action_error)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                        override fun getChildView(view: android.view.View, layoutResId: Int) {
                            val imgBt_arrow_close = view.findViewById(R.id.imgBt_arrow_close) as ImageButton
                            imgBt_arrow_close.setOnClickListener { bindMobileDialog!!.dismiss() }
                            val tv_prompt = view.findViewById(R.id.tv_popup_course_action_prompt) as TextView
                            tv_prompt.text = "需要您先绑定手机号，再行购买\n对您造成的不便敬请谅解！"
                            val bt_bindMobile = view.findViewById(R.id.bt_popup_action_error) as Button
                            bt_bindMobile.text = "去绑定"
                            // Dismisses before asking the presenter to start mobile binding; the
                            // close button above only dismisses.
                            bt_bindMobile.setOnClickListener {
                                bindMobileDialog!!.dismiss()
                                mPresenter.onBindMobileButtonClick()
                            }

                        }
                    })
                    .create()
        }
        bindMobileDialog?.show(supportFragmentManager, "bindMobileDialog")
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

    //endregion

    //region onPause
    override fun onPause() {
        // Saving the last checked index when the screen leaves the foreground arms the repeat-tap
        // check in showTrialCourseList; it stays -1 until some course has been checked.
        super.onPause()
        //给缓存index赋值
        oldIndex = tempIndex
    }
    //endregion
}

/*
 * Shows a screen where the user rates a coach after a reserved course, and sends the rating,
 * chosen labels and written review through a presenter. The presenter is a fragment that is
 * attached on first use, and it gets the course passed in the intent. The screen hands user input
 * (stars, label checks, upload taps) to the presenter as calls. The presenter pushes results back
 * through the View methods: coach info, labels, star text, loading state, errors and the
 * network-error dialog. onCreate must touch the presenter and bind data before initViews wires
 * listeners that call it, and onStart calls start() on every start.
 */
package com.calderio.lazyfit.ui.reservationevaluation

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.calderio.data.dto.CoachLabelBean
import com.calderio.data.dto.CourseHistoryBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.calderio.reserver.weiget.LazyRatingBar
import com.calderio.reserver.weiget.MyGridView

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class ReservationEvaluationActivity : BaseActivity(), ReservationEvaluationContracts.View {
    val civ_coach_avatar by bindView<CircleImageView>(R.id.civ_coach_avatar)
    val iv_coach_sex by bindView<ImageView>(R.id.iv_coach_sex)
    val tv_coach_name by bindView<TextView>(R.id.tv_coach_name)
    val iv_coach_auth by bindView<ImageView>(R.id.iv_coach_auth)
    val iv_coach_medal by bindView<ImageView>(R.id.iv_coach_medal)
    val ratingBar by bindView<LazyRatingBar>(R.id.ratingBar_coach)
    val gridView by bindView<MyGridView>(R.id.gridView_coach_grade)


    val et_coach_evaluation by bindView<EditText>(R.id.et_coach_evaluation)
    val bt_upload by bindView<Button>(R.id.bt_upload_coach_rating)
    val tv_coach_grade_large by bindView<TextView>(R.id.tv_coach_grade_large)
    val tv_coach_grade_small by bindView<TextView>(R.id.tv_coach_grade_small)

    /**
     * On first access this runs a fragment transaction that adds (or finds) the presenter
     * fragment, tagged with its class's canonical name, and commits it. Every later access returns
     * the same instance.
     */
    val mPresenter: ReservationEvaluationContracts.Presenter by lazy {
        val fragment_class = ReservationEvaluationPresenter::class.java
        Log.d("TAG", "fragment_class " + fragment_class.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val framgnet =
                checkAndAddFragment(trans, 0, fragment_class.canonicalName, fragment_class, null)
        trans.commit()
        framgnet
    }
    /**
     * Starts empty. The label grid only fills once the presenter calls showEvaluationLabels.
     */
    val mAdapter = GridAdapter(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation_evaluation)
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<androidx.appcompat.widget.Toolbar>(R.id.tb_evaluation))
        setStatusBarGradiant()
        // Touch the lazy presenter so its fragment gets attached
        mPresenter
        // Both !! operators throw if the intent has no extras or no "courseHistory" parcelable, so
        // callers must always supply it.
        val courseHistory = intent.extras!!.getParcelable<CourseHistoryBean>("courseHistory")
        mPresenter.bindData(courseHistory!!)
        initViews()

    }

    private fun initViews() {

        gridView.adapter = mAdapter
        // The bar starts at five stars. Only changes made after this point reach the presenter
        // through the listener below.
        ratingBar.setStar(5f)
        ratingBar.setOnRatingChangeListener { p ->
            mPresenter.onSelectRatingBar(p)
        }
        bt_upload.setOnClickListener {
            // Surrounding whitespace is dropped before sending, e.g. "  great class  " becomes
            // "great class". Input of only spaces becomes an empty string.
            mPresenter.onUpLoadEvaluation(et_coach_evaluation.text.toString().trim())
        }

    }


    override fun showStarLarge(msg: String) {
        tv_coach_grade_large.text = msg
    }

    override fun showStarSmall(msg: String) {
        tv_coach_grade_small.text = msg
    }

    override fun showCoachInfo(course: CourseHistoryBean?) {
        // The parameter is nullable, but course!! throws on null, so the presenter must pass a
        // course.
        Glide.with(this).load(course!!.defaultAvatar).apply(App.glideOptions)
                .into(civ_coach_avatar)
        tv_coach_name.text = course.realityName
        // Only coachSex 1 shows the male icon. Any other value, including 0 or unknown codes,
        // shows the female one.
        if (course.coachSex == 1) {
            iv_coach_sex.setImageResource(R.mipmap.ic_sex_coach_man)
        } else {
            iv_coach_sex.setImageResource(R.mipmap.ic_sex_coach_women)
        }

        // coachStatus 1 picks the auth_no icon, and every other status picks auth_possess.
        if (course.coachStatus == 1) {
            iv_coach_auth.setImageResource(R.mipmap.ic_coach_auth_no)
        } else {
            iv_coach_auth.setImageResource(R.mipmap.ic_coach_auth_possess)
        }
        var star_imgRes = 0
        when (course.starRating) {
            1 -> star_imgRes = R.mipmap.ic_coach_medal_star_1
            2 -> star_imgRes = R.mipmap.ic_coach_medal_star_2
            3 -> star_imgRes = R.mipmap.ic_coach_medal_star_3
            4 -> star_imgRes = R.mipmap.ic_coach_medal_star_4
            5 -> star_imgRes = R.mipmap.ic_coach_medal_star_5
        }
        // A starRating outside 1..5, e.g. 0 or 6, leaves star_imgRes at 0, so the medal view keeps
        // whatever image it already had.
        if (star_imgRes != 0) {
            iv_coach_medal.setImageResource(star_imgRes)
        }
    }

    override fun showEvaluationLabels(coachLabelList: List<CoachLabelBean>) {
        // The adapter's list is replaced, not merged. notifyDataSetChanged makes the grid rebuild
        // every cell from the new list.
        mAdapter.data = coachLabelList
        mAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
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

    var dialog_network_error: CommonDialogFragment? = null

    override fun showNetworkErrorDialog() {
        // The dialog is built once and reused on later calls. Its refresh button only dismisses
        // it.
        if (dialog_network_error == null) {
            dialog_network_error = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_refresh_common)
                    .setDialogStyle(R.style.progress_dialog)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                        override fun getChildView(view: View, layoutResId: Int) {
                            val bt_refresh = view.findViewById<Button>(R.id.bt_refresh)
                            bt_refresh.setOnClickListener { dialog_network_error?.dismiss() }
                        }
                    })
                    .create()

        }
        // The isAdded check stops a second show() while the same fragment is already attached.
        if (!dialog_network_error!!.isAdded) {
            dialog_network_error!!.show(supportFragmentManager, "dialog_network_error")
        }
    }

    inner class GridAdapter(var data: List<CoachLabelBean>) : BaseAdapter() {

        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(pos: Int): Any {
            // Returns the position itself, not the label bean. Code that needs the label should
            // read data[pos].
            return pos
        }

        override fun getItemId(pos: Int): Long {
            return pos.toLong()
        }

        override fun getView(pos: Int, view: View?, viewGroup: ViewGroup?): View {
            // A new cell is inflated on every call and the recycled view is ignored. The layout's
            // root view must be a CheckBox, or the cast below throws.
            val view = LayoutInflater.from(this@ReservationEvaluationActivity)
                    .inflate(R.layout.item_popup_coach_rating, viewGroup, false)
            val cb_grade = view as CheckBox
            // The presenter gets only the cell's position, e.g. checking the third label calls
            // onAddLabel(2). The presenter must therefore index the same list order this adapter
            // shows.
            cb_grade.setOnCheckedChangeListener { _, boolean ->
                run {
                    if (boolean) {
                        mPresenter.onAddLabel(pos)
                    } else {
                        mPresenter.onRemoveLabel(pos)
                    }
                }
            }
            cb_grade.text = data[pos].typeName


            return cb_grade
        }
    }
}

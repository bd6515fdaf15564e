/*
 * Lets the user pick a seat for a group class and confirm the reservation. In onCreate, the route
 * extras are injected into the four fields, handed to the presenter, and used to decide whether
 * the price bar is shown. After that, the presenter drives the screen through the View methods. A
 * seat picked in the SeatSelector goes to the presenter, which calls showSelectSeat to enable the
 * confirm button. Confirm asks the presenter to check the reservation time, and the conflict
 * dialog's confirm option calls onConfirmSeat.
 */
package com.calderio.reserver.reserver.selectseat

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.MoneyUtils
import com.calderio.componentservice.reserver.SmallGroupDance
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.reserver.R
import com.calderio.reserver.databinding.ReserverActivitySelectSeatBinding
import com.calderio.reserver.models.ReserveTimeData
import com.calderio.reserver.models.SeatResult
import com.calderio.reserver.weiget.dialog.TimeConflictDialog
import com.calderio.reserver.weiget.seatselector.SeatSelector
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 选座页面
 */
@Route(path = "/reserver/selectSeat")
class SelectSeatActivity : BaseActivity<ReserverActivitySelectSeatBinding>(),
    SelectSeatContract.View {

    @JvmField
    @Autowired(name = "courseId")
    var courseId: Int = 0

    @JvmField
    @Autowired(name = "courseTime")
    var courseTime: String? = null

    @JvmField
    @Autowired(name = "course")
    var groupDance: SmallGroupDance? = null

    @JvmField
    @Autowired(name = "selectSeatName")
    var selectSeatName : String? = null

    /**
     * Created during construction, so the presenter is available from the first line of onCreate.
     */
    private val mPresenter = bindPresenter(SelectSeatPresenter(this)) as SelectSeatContract.Presenter

    private lateinit var mTimeConflictDialog: TimeConflictDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView and bindData, because both read the injected fields.
        ARouter.getInstance().inject(this)
        initView()
        mPresenter.bindData(groupDance, courseId, courseTime)
        // A null course leaves the price and discount text untouched.
        if (groupDance != null) {
            showPrice()
        }
        mTimeConflictDialog = TimeConflictDialog(this)
        mTimeConflictDialog.setOnItemClickListener { dialog, position ->
            dialog.dismiss()
            // Only option 1 confirms the seat; any other option just closes the dialog.
            when (position) {
                1 -> { //确定预约
                    mPresenter.onConfirmSeat()
                }
            }
        }
    }

    override val hasExtraTrackData: Boolean
        get() = false

    override val trackPageName: String
        get() = TrackerService.TrackPName.GROUP_SEAT

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // Runs whenever the screen becomes visible again, so a seat chosen earlier must be picked
        // again before confirming.
        cleanSelectSeat()
    }

    private fun initView() {
        binding.tvTitle.text = "选座"
        binding.seatSelector.setOnSelectSeatListener(onSelectSeatListener)
        binding.btNavBack.setOnClickListener {
            onClick(it)
        }
        binding.btConfirmSeat.setOnClickListener {
            onClick(it)
        }
        // A nonzero courseId hides the bottom price bar. A courseId of 0, which is the value when
        // the extra is absent, shows it.
        if (courseId != 0) {
            binding.llSelectSetBottom.visibility = View.GONE
        } else {
            binding.llSelectSetBottom.visibility = View.VISIBLE
        }
    }

    private val onSelectSeatListener = object : SeatSelector.OnSelectSeatListener {
        override fun cancelCurrSelect() {

        }

        override fun selectSeat(seat: SeatResult.SeatSetBean.Seat) {
            mPresenter.onSelectSeat(seat)
        }
    }

    override fun showSeatingInfo(
        lockedSeatHint: String?,
        courseName: String,
        courseTime: String,
        seatSets: List<SeatResult.SeatSetBean>
    ) {
        binding.tvCourseName.text = courseName
        binding.tvCourseTime.text = courseTime
        binding.seatSelector.setMySelectSeat(selectSeatName)
        binding.seatSelector.setData(seatSets)
        binding.tvLockedSeatHint.apply {
            // A null or empty hint hides the text view, and a null hint is set as an empty string.
            visibility = if (lockedSeatHint.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = lockedSeatHint ?: ""
        }
    }

    override fun showSelectSeat(seat: String) {
        binding.tvSelectedSeat.text = seat
        // cleanSelectSeat reverses this, so the confirm button is enabled only while a seat is
        // shown.
        binding.btConfirmSeat.isEnabled = true
    }

    override fun cleanSelectSeat() {
        binding.tvSelectedSeat.text = ""
        binding.btConfirmSeat.isEnabled = false
    }

    override fun showReserveTime(data: ReserveTimeData) {
        mTimeConflictDialog.setTitleText(data.alterTitle, data.alterBody)
        mTimeConflictDialog.show()
    }

    private fun onClick(v: View) {
        when (v.id) {
            R.id.bt_navBack -> finish()
            // Starts the time check rather than confirming the seat directly.
            R.id.bt_confirm_seat -> mPresenter.onReserveTime()
            else -> {
            }
        }
    }

    private fun showPrice() {
        binding.tvSelectSeatBottomPrice.text = "¥ " +
                MoneyUtils.removeTrailingZeroNew(groupDance?.price)
        val text = binding.tvSelectSeatBottomDiscount
        // The discount text is hidden and cleared when afterCouponPrice is null or empty, for
        // example "". The main price uses removeTrailingZeroNew, while this one uses
        // removeTrailingZero.
        if (groupDance?.afterCouponPrice.isNullOrEmpty()) {
            text.visibility = View.GONE
            text.text = ""
        } else {
            text.visibility = View.VISIBLE
            text.text = "券后¥ " +
                    MoneyUtils.removeTrailingZero(groupDance?.afterCouponPrice)

        }
    }
}

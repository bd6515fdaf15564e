/*
 * Shows one workout record at a time (calories, duration, climbing distance, average speed and
 * pace) over a horizontal, right-to-left list that moves only from code. The presenter loads pages
 * and calls showWorkoutResult. The arrow buttons then ask the adapter for a neighbouring position
 * and pass it to the presenter, which answers with showWorkoutDetail. A new intent can instead
 * replace the list with a serialized page and a start position, and the presenter's paging state
 * is reset from it.
 */
package com.calderio.user.usercenter.userrundata

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.user.databinding.UserActivityRunDataBinding
import com.calderio.user.models.ArrayResult
import com.calderio.user.models.WorkoutHistoryBean
import com.orhanobut.logger.Logger

@Route(path = "/user/userRunData")
class UserRunDataActivity : BaseActivity<UserActivityRunDataBinding>(), UserRunDataContract.View {
    override val hasExtraTrackData: Boolean get() = false
    override fun getActivity(): Activity = this
    override val trackPageName: String get() = "user_run_data"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val extras = intent.extras

            // The "result" extra is required whenever extras exist, since it is unwrapped with !!.
            // The page also goes to setPageData so that later fetches continue after it. No page
            // data is passed to showWorkoutResult, so mPageData becomes null.
            extras?.let {
                datas?.clear()
                val arrayResult = it.getSerializable("result")!! as ArrayResult<WorkoutHistoryBean>
                datas?.addAll(arrayResult.resultList)
                mPresenter.setPageData(arrayResult)
                val pos = it.getInt("position")
                Logger.i("pos: $pos")
                showWorkoutResult(datas!!, pos)
                // Jumps without animation to the record; showWorkoutDetail then fills the text
                // fields, which the isFirstLoad branch no longer does on later loads.
                binding.recyclerViewProgress.scrollToPosition(pos)
                showWorkoutDetail(pos)
            }

    }


    private val mPresenter: UserRunDataContract.Presenter = bindPresenter(UserRunDataPresenter(this)) as UserRunDataContract.Presenter
    var mAdapter: UserRunDataAdapter? = null
    var mLayoutManager: LinearLayoutManager = LinearLayoutManager(this)


    /**
     * After a presenter load this refers to the presenter's own accumulated list, so clearing it
     * in onNewIntent also empties that list.
     */
    var datas: ArrayList<WorkoutHistoryBean>? = ArrayList()
    var isFirstLoad = true


    private fun initView() {
        val window: android.view.Window = window
        val decorView: View = window.getDecorView()
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.setStatusBarColor(Color.TRANSPARENT)
        binding.ibNavBackRunData.setOnClickListener {
            finish()
        }
        binding.btnWorkHistory.setOnClickListener {
            mPresenter.onWorkoutHistoryButtonClick()
        }

        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL//设置为横向滑动
        mLayoutManager.reverseLayout = true//反转布局。使view 从右到左。

        // The list therefore moves only through the scrollToPosition and smoothScrollToPosition
        // calls in this class.
        binding.recyclerViewProgress.setOnTouchListener { v, event ->
            // true 不能滑动recyclerView
            true
        }
        binding.recyclerViewProgress.setLayoutManager(mLayoutManager)

        // The adapter's flags are crossed over: hasPrev enables imgBtToNext and hasNext enables
        // imgBtToPrevious, matching the click handlers below.
        mAdapter = UserRunDataAdapter(datas, object : UserRunDataAdapter.OnPostionChangedListener {
            override fun onHasPrev(hasPrev: Boolean) {
                binding.imgBtToNext.setEnabled(hasPrev)
            }

            override fun onHasNext(hasNext: Boolean) {
                binding.imgBtToPrevious.setEnabled(hasNext)
            }

        })

        binding.recyclerViewProgress.setAdapter(mAdapter)

        // This button passes the adapter's next position to onNextRecordButtonClick, which may
        // load another page at the last record; dataEnds disables it.
        binding.imgBtToPrevious.setOnClickListener {
            mPresenter.onNextRecordButtonClick(mAdapter!!.getNextPostion())
        }
        binding.imgBtToNext.setOnClickListener {
            mPresenter.onPreviousRecordButtonClick(mAdapter!!.getPrevPostion())
        }

    }

    override fun showWorkoutResult(
        datas: ArrayList<WorkoutHistoryBean>,
        position: Int,
        pageData: ArrayResult<*>?
    ) {
        Logger.i("show workout rs = "+position)

        mPageData = pageData
        this.datas = datas
        //设置开始数据位置
        if (position != INDEX_NO_DATA) {
            // INDEX_NO_DATA, which the presenter sends for every page after the first, leaves the
            // adapter at its current position.
            mAdapter?.setCurrentPostion(position)
        }
        mAdapter!!.setDatas(datas)
        mAdapter!!.notifyDataSetChanged()

        // Only the first call shows a record's details; later pages just extend the list.
        if (isFirstLoad) {
            isFirstLoad = false
            showWorkoutDetail(INDEX_START)
        }
    }

    override fun showNoWorkoutResult() {
        binding.llWorkoutNull.setVisibility(View.VISIBLE)
        binding.layoutTop.setVisibility(View.GONE)
        binding.layoutMiddle.setVisibility(View.GONE)
        binding.btnWorkHistory.setVisibility(View.GONE)
    }

    override fun showError(errorMessage: String) {
        showToast(errorMessage)
    }

    override fun showLoading() {
        super.showLoading("")
    }

    /**
     * postion must lie within the adapter's list. A null elapsedTime shows as 00:00:00.
     */
    override fun showWorkoutDetail(postion: Int) {
        binding.recyclerViewProgress.smoothScrollToPosition(postion)
        val record = mAdapter!!.datas[postion]
        binding.txWorkoutColory.setText(record.calories.toString())
        binding.txWorkoutTime.text =
            getTime(record.elapsedTime?.toLong() ?: 0L)
        binding.txWorkoutClimbDistance.text = record.climbingDistance.toString()
        binding.txWorkoutAveSpeed.text = record.aveSpeed.toString()
        binding.txWorkoutPaceSpeed.text = record.legSpeed.toString()

    }

    override fun dataEnds() {
        binding.imgBtToPrevious.setEnabled(false)
    }

    /**
     * Formats a count of seconds as zero-padded hours, minutes and seconds; for example, 3725
     * gives 01:02:05, and hours above 99 print all their digits.
     */
    private fun getTime(time: Long): String {
        val sb = java.lang.StringBuilder()
        val hour = time / 3600
        if (hour < 10) {
            sb.append("0").append(hour)
        } else {
            sb.append(hour)
        }

        sb.append(":")

        val minutes = (time % 3600) / 60
        if (minutes < 10) {
            sb.append("0").append(minutes)
        } else {
            sb.append(minutes)
        }

        sb.append(":")

        val seconds: Long = time % 60
        if (seconds < 10) {
            sb.append("0").append(seconds)
        } else {
            sb.append(seconds)
        }

        return sb.toString()
    }

    fun formatSpeed(speed: Double): String {
        return (speed / 60 + speed / 60).toString()
    }


    var mPageData: ArrayResult<*>? = null
}

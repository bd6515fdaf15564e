/*
 * Shows a list of studios with a picture, name, opening hours and phone number, and opens the
 * phone dialer when a row's call icon is tapped. The bound presenter fetches the studios and hands
 * the list back through showStudioContactList, which replaces the adapter's rows. Until then the
 * adapter holds six null placeholder rows, which the inner adapter draws as loading skeletons. The
 * adapter is an inner class so its rows can use the activity for image loading and dialing.
 */
package com.calderio.user.usercenter.studiocontact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityStudioContactBinding
import com.calderio.reserver.models.StudioBean
import com.calderio.user.tracker.UserTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

@Route(path = "/user/studioContact")
class StudioContactActivity : BaseActivity<UserActivityStudioContactBinding>(), StudioContactContract.View {

    /**
     * The presenter is created with this activity as its view, and is bound through bindPresenter
     * while the activity is being constructed.
     */
    private val mPresenter: StudioContactPresenter = bindPresenter(StudioContactPresenter(this))
    private var mAdapter = StudioContactAdapter(R.layout.user_item_studio_contact)

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    override val trackPageName: String get() {
        return TrackerService.TrackPName.CONTACT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        //申请沉浸式状态栏，设置状态栏为白色
        val window = window
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Assigning systemUiVisibility replaces every flag set before, so only the
        // light-status-bar flag remains.
        decorView.systemUiVisibility = option
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
        binding.ibNavBackStudioContact.setOnClickListener {
            finish()
        }

        // The six placeholders are in place before the adapter is attached, so the first frame
        // already shows skeleton rows.
        mAdapter.initLoadData()
        binding.rvContactList.layoutManager = LinearLayoutManager(this)
        binding.rvContactList.adapter = mAdapter
        mAdapter.bindToRecyclerView(binding.rvContactList)
    }

    /**
     * setNewData drops the placeholders and shows only the given studios, so an empty list leaves
     * the list blank.
     */
    override fun showStudioContactList(list: List<StudioBean>) {
        mAdapter.setNewData(list)
    }

    /**
     * The tap is tracked with the phone number first. ACTION_DIAL then opens the dialer with the
     * number filled in, and the user still places the call.
     */
    private fun requestPermisionAndCall(phoneNum: String) {
        UserTracker.initTrackStudioContactService(TrackerService.TrackEName.CONTACT_CALL, phoneNum, this)  //电话，点位传入
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    /**
     * Rows with a null item are placeholders that show loading animations. Rows with a real item
     * stop those animations and fill in the studio data.
     */
    inner class StudioContactAdapter(layoutResId: Int) :
        BaseQuickAdapter<StudioBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, bean: StudioBean?) {
            val iv = helper.getView<LazRoundImageView>(R.id.iv_studio_pic)
            val tvName = helper.getView<LazText>(R.id.tv_studio_name)
            val tvTime = helper.getView<LazText>(R.id.tv_studio_duty_time)
            val tvTelNum = helper.getView<LazText>(R.id.tv_studio_tel_num)
            val ivToCall = helper.getView<ImageView>(R.id.iv_to_call)

            // A null bean comes from initLoadData. The early return leaves the row in its loading
            // look.
            if (bean == null) {
                iv.startLoadAnim()
                tvName.startLoadAnim()
                tvTime.startLoadAnim()
                tvTelNum.startLoadAnim()
                return
            }
            iv.finishLoadAnim()
            tvName.finishLoadAnim()
            tvTime.finishLoadAnim()
            tvTelNum.finishLoadAnim()

            // The studio picture is drawn with a corner radius of 2 pixels.
            Glide.with(this@StudioContactActivity).load(bean.featureImage)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            2
                        )
                    )
                )
                .into(helper.getView<ImageView>(R.id.iv_studio_pic))
            helper.setText(R.id.tv_studio_name, bean.studioName)  //名字
            // The hours appear as the opening time, a tilde, then the closing time, for example
            // "09:00~21:00".
            helper.setText(R.id.tv_studio_duty_time, bean.openTime + "~" + bean.closeTime)  //上下班时间
            helper.setText(R.id.tv_studio_tel_num, bean.telephone)  //电话号码
            helper.addOnClickListener(R.id.iv_to_call)  //添加拨打电话监听

            // A dial listener is attached only when the studio has a number. The call icon is made
            // visible in either case.
            if (!bean.telephone.isNullOrEmpty()) {  //电话号码不为空，添加点击监听事件
                helper.getView<ImageView>(R.id.iv_to_call).setOnClickListener {
                    requestPermisionAndCall(bean.telephone)  //拨打电话
                }
            }
            ivToCall.visibility = View.VISIBLE
        }

        /**
         * Six null entries give six skeleton rows until real data replaces them.
         */
        fun initLoadData() {
            setNewData(ArrayList<StudioBean?>().apply {
                addAll(arrayOfNulls<StudioBean>(6))
            })
        }
    }

}

/*
 * Shows the user's profile page and sends every tap to a presenter that is attached to this
 * activity as a fragment. The presenter is built lazily and touched once in onCreate, so its
 * fragment is committed before any listener can fire; start() is then called on every onStart. The
 * presenter reports back through the MeContracts.View methods here to fill in profile data, the
 * message badge, the service dialog, errors and the loading view. Scrolling past a fixed offset
 * switches the toolbar and the status-bar ImageView between a drawable background and a
 * transparent one.
 */
package com.calderio.lazyfit.ui.me

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar

import com.bumptech.glide.Glide
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.util.StatusBarUtil

import de.hdodenhof.circleimageview.CircleImageView

class MeActivity : BaseActivity(),MeContracts.View {

    // The presenter is a headless fragment, added on first access
    val mPresenter: MeContracts.Presenter by lazy {
        val fragmentClass = MePresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        // The fragment's canonical class name is used as its tag, and the open transaction is
        // passed in so that the add is committed by the single commit on the next line.
        val presenter = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        // The result is cast to MePresenter, so a fragment of any other type under that tag throws
        // ClassCastException at first access.
        presenter as MePresenter
    }
    val civ_avatar by bindView<CircleImageView>(R.id.civ_user_avatar)
    val tv_user_nickname by bindView<TextView>(R.id.tv_user_nickname)
    val iv_user_sex by bindView<ImageView>(R.id.iv_user_sex)
    val tv_user_intro by bindView<TextView>(R.id.tv_user_intro)
    val imgBt_routing_message by bindView<ImageButton>(R.id.imgBt_routing_message)
    val imgBt_routing_userInfo by bindView<ImageButton>(R.id.imgBt_routing_userInfo)
    val scrollView by bindView<NestedScrollView>(R.id.scrollView_me)
    val mToolbar by bindView<Toolbar>(R.id.tb_me)
    val mStatusBarDisguise by bindView<ImageView>(R.id.iv_statusBar_disguise)

    val bt_routing_wallet by bindView<Button>(R.id.bt_me_routing_wallet)
    val bt_routing_order by bindView<Button>(R.id.bt_me_routing_purchase_hittory)
    val bt_me_routing_lazycoin by bindView<Button>(R.id.bt_me_routing_lazycoin)
    val bt_routing_couponManager by bindView<Button>(R.id.bt_me_routing_coupon)
    val bt_me_routing_box by bindView<Button>(R.id.bt_me_routing_box)
    val bt_routing_custom_service by bindView<Button>(R.id.bt_me_routing_custom_service)
    val bt_routing_setting by bindView<Button>(R.id.bt_me_routing_setting)

    val tv_left_private_course by bindView<TextView>(R.id.tv_left_private_course)
    val frameLayout_private_course by bindView<FrameLayout>(R.id.frameLayout_PrivateCourse)
    val tv_left_public_course by bindView<TextView>(R.id.tv_left_public_course)
    val frameLayout_public_course by bindView<FrameLayout>(R.id.frameLayout_publicCourse)

    /**
     * The toolbar changes only when one scroll step crosses the offset: going from oldScrollY 150
     * to scrollY 200 colours it, and going from 200 back to 100 makes it transparent. Steps that
     * stay on one side leave it unchanged.
     */
    private val onScrollChangeListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        if (oldScrollY<170&&scrollY>170) {
            showToolbarColor()
        }else if (oldScrollY>170&&scrollY<170) {
            showToolbarTran()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_me)
        StatusBarUtil.setTransparentForImageView(this, null)
        addBackAction(findViewById<View>(R.id.imgBt_arrow_back))
        // 在新的Activity中，会首次调用Presenter，在这里执行一些初始化操作
        mPresenter
        civ_avatar.setOnClickListener { mPresenter.onUserAvatarClick() }
        bt_routing_setting.setOnClickListener { mPresenter.onSettingButtonClick()  }
        bt_routing_order.setOnClickListener { mPresenter.onOrderButtonClick()  }
        bt_routing_wallet.setOnClickListener { mPresenter.onWalletButtonClick()  }
        bt_routing_couponManager.setOnClickListener { mPresenter.onCouponManagerClick()}
        bt_routing_custom_service.setOnClickListener { mPresenter.onCustomerServiceClick()}
        frameLayout_private_course.setOnClickListener { mPresenter.onUserPrivateCourseButtonClick() }
        frameLayout_public_course.setOnClickListener { mPresenter.onUserPublicCourseButtonClick() }
        bt_me_routing_lazycoin.setOnClickListener { mPresenter.onLazyCoinButtonClick() }
        imgBt_routing_userInfo.setOnClickListener{ mPresenter.onEditUserInfoButtonClick() }
        imgBt_routing_message.setOnClickListener{ mPresenter.onUserMsgButtonClick() }
        bt_me_routing_box.setOnClickListener { mPresenter.onBoxButtonClick() }
        // Every listener above captures mPresenter, which the bare access earlier in onCreate has
        // already created.
        scrollView.setOnScrollChangeListener(onScrollChangeListener)
    }

    private fun showToolbarColor() {
        // The same drawable goes on the toolbar and on the status-bar image, so the two read as
        // one coloured strip.
        mToolbar.background = getDrawable(R.drawable.bg_all_toolbar)
        mStatusBarDisguise.background = getDrawable(R.drawable.bg_all_toolbar)
    }

    private fun showToolbarTran() {
        mToolbar.setBackgroundColor(Color.TRANSPARENT)
        mStatusBarDisguise.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * onStart runs each time the page comes back to the foreground, so the presenter gets a chance
     * to reload after the user returns from a screen it opened.
     */
    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun showUserInfo(user: UserBean) {
        tv_user_nickname.text = user.petName
        // Only sex == 1 selects the male icon. Every other value, 0 included, gets the female
        // icon.
        if (user.sex==1) {
            iv_user_sex.background = getDrawable(R.mipmap.ic_sex_coach_man)
        }else{
            iv_user_sex.background = getDrawable(R.mipmap.ic_sex_coach_women)
        }
        // The counts are turned into strings first, because setText with an Int would be read as a
        // string resource id.
        tv_left_private_course.text = user.personalCount.toString()
        tv_left_public_course.text = user.teamCourseCount.toString()
        // The avatar loads asynchronously with the app-wide Glide options and is bound to this
        // activity's lifecycle.
        Glide.with(this)
                .load(user.definedPhoto)
                .apply(App.glideOptions)
                .into(civ_avatar)
    }

    override fun showUserMsgState(isShowSpot: Boolean) {
        if (isShowSpot) {
            imgBt_routing_message.setImageResource(R.mipmap.ic_message_more)
        } else {
            imgBt_routing_message.setImageResource(R.mipmap.ic_message)
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     * The negative button's empty listener only closes the dialog.
     */
    override fun showCustomerServiceDialog() {
        AlertDialog.Builder(this)
                .setTitle("客服电话：")
                .setMessage("0123-45678900")
                .setPositiveButton("拨号",object : DialogInterface.OnClickListener{
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        var intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: 0123-45678900"))
                        startActivity(intent)
                    }
                })
                .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which -> })
                .create().show()
    }

    /**
     * showError, showLoading and hideLoading pass straight to the helpers inherited from
     * BaseActivity.
     */
    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only when both the request code and RESULT_OK match. Cancelled or
        // unrelated results are ignored, and the presenter receives the "mobile" extra.
        if (requestCode== REQUEST_HAPPY_SHARE&&resultCode== Activity.RESULT_OK){
            mPresenter.onHappyShareChanged(data?.extras?.getString("mobile")!!)
        }
    }

    companion object {
        /**
         * This is the request code that onActivityResult matches to recognise a returning share
         * result.
         */
        val REQUEST_HAPPY_SHARE = 1
    }
}

/*
 * Opens the screens reachable from the Me screen. Each method builds an explicit Intent from the
 * held activity and starts the target from that same activity, attaching an extra only where the
 * target needs input. The login route also clears the stored user and closes the activities
 * tracked by ActivityManager.
 */
package com.calderio.lazyfit.ui.me

import android.app.Activity
import android.content.Intent

import com.calderio.data.dto.MermberPrivateBean
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.box.BoxActivity
import com.calderio.lazyfit.ui.happyshare.HappyShareActivity
import com.calderio.lazyfit.ui.lazycoin.LazyCoinActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.medal.MedalActivity
import com.calderio.lazyfit.ui.mycoupon.MyCouponActivity
import com.calderio.lazyfit.ui.myorder.MyOrderActivity
import com.calderio.lazyfit.ui.offertime.OfferTimeActivity
import com.calderio.lazyfit.ui.remainingcourse.RemainingCourseActivity
import com.calderio.lazyfit.ui.setting.SettingActivity
import com.calderio.lazyfit.ui.userinfo.UserInfoActivity
import com.calderio.lazyfit.ui.userinfoavatar.UserAvatarActivity
import com.calderio.lazyfit.ui.usermsg.UserMsgActivity
import com.calderio.lazyfit.ui.wallet.WalletActivity
import com.orhanobut.hawk.Hawk

/**
 * mView serves as both the Intent's context and the launcher, so any result from a started screen
 * returns to this activity.
 */
class MeRouter(val mView: Activity) : MeContracts.Router {
    /**
     * The flag travels under the key "isRemainingPrivate". The receiving screen must read the same
     * key, or it falls back to its own default.
     */
    override fun routingRemainingCourse(isRemainingPrivate: Boolean) {
        var intent = Intent(mView, RemainingCourseActivity::class.java)
        intent.putExtra("isRemainingPrivate", isRemainingPrivate)
        mView.startActivity(intent)
    }

    /**
     * putParcelableArrayListExtra only compiles because MermberPrivateBean is Parcelable. The
     * whole list is written into the Intent under "offerTimeList", so a very large list makes the
     * Intent large too.
     */
    override fun routingOfferTime(offerTimeList: ArrayList<MermberPrivateBean>) {
        var intent = Intent(mView, OfferTimeActivity::class.java)
        intent.putParcelableArrayListExtra("offerTimeList", offerTimeList)
        mView.startActivity(intent)
    }

    /**
     * This is the only route started for a result. The outcome arrives in mView's onActivityResult
     * tagged with MeActivity.REQUEST_HAPPY_SHARE, and that handler must check for the same
     * constant.
     */
    override fun routingHappyShare() {
        var intent = Intent(mView, HappyShareActivity::class.java)
        mView.startActivityForResult(intent, MeActivity.REQUEST_HAPPY_SHARE)
    }

    override fun routingBox() {
        var intent = Intent(mView, BoxActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingLazyCoin() {
        var intent = Intent(mView, LazyCoinActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingUserAvatar() {
        var intent = Intent(mView, UserAvatarActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingWallet() {
        var intent = Intent(mView, WalletActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingOrder() {
        var intent = Intent(mView, MyOrderActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingMedal() {
        var intent = Intent(mView, MedalActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingUserInfo() {
        var intent = Intent(mView, UserInfoActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingUserMsg() {
        var intent = Intent(mView, UserMsgActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingSetting() {
        var intent = Intent(mView, SettingActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingCardPackage() {
    }

    override fun routingCouponManager() {
        var intent = Intent(mView, MyCouponActivity::class.java)
        mView.startActivity(intent)
    }

    /**
     * The login screen is started first. Only then are the saved "user" entry removed and the
     * tracked activities finished.
     */
    override fun routingLogin() {
        var intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        Hawk.delete("user")
        // The !! throws if ActivityManager.instance is null, which leaves the stored user already
        // removed.
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun unregister() {

    }

}

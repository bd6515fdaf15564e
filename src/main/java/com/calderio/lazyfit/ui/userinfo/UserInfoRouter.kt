/*
 * Turns each navigation request from the presenter into an Intent started from the held Activity.
 * The goal and ability screens use startActivityForResult with request codes from
 * UserInfoActivity, so their results return to that activity, while the other screens are started
 * without a result. The login route also clears the cached user and finishes every activity
 * tracked by ActivityManager.
 */
package com.calderio.lazyfit.ui.userinfo

import android.app.Activity
import android.content.Intent

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.bindmobile.BindMobileActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.userinfoability.UserInfoAbilityActivity
import com.calderio.lazyfit.ui.userinfoavatar.UserAvatarActivity
import com.calderio.lazyfit.ui.userinfonickname.NickNameActivity
import com.calderio.lazyfit.ui.userinfosex.UserInfoSexActivity
import com.calderio.lazyfit.ui.userinfotarget.UserInfoTargetActivity
import com.calderio.lazyfit.ui.userinfotelephone.UserTeleNewActivity
import com.orhanobut.hawk.Hawk

class UserInfoRouter(val mView: Activity) : UserInfoContracts.Router {

    /**
     * Holds no listeners or resources, so there is nothing to release.
     */
    override fun unregister() {

    }

    override fun routingUserAvatar() {
        val intent = Intent(mView, UserAvatarActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingUserNickName(nickname: String) {
        val intent = Intent(mView, NickNameActivity::class.java)
        // The receiving screen must read the current name under the same "nickname" key.
        intent.putExtra("nickname", nickname)
        mView.startActivity(intent)
    }

    override fun routingUserSex(sex: Int) {
        val intent = Intent(mView, UserInfoSexActivity::class.java)
        // The sex is passed as an Int under "sex".
        intent.putExtra("sex", sex)
        mView.startActivity(intent)
    }

    override fun routingUserTelephone() {
        val intent = Intent(mView, UserTeleNewActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingBindMobile() {
        val intent = Intent(mView, BindMobileActivity::class.java)
        mView.startActivity(intent)
    }

    override fun onRoutingUserTarget(targets: List<UserBean.DictMapBean.HEALTHGOALSBean>) {
        val intent = Intent(mView, UserInfoTargetActivity::class.java)
        // Only the request code goes with this Intent, and the result arrives in mView's
        // onActivityResult under REQUEST_GOALS.
        mView.startActivityForResult(intent, UserInfoActivity.REQUEST_GOALS)
    }

    override fun onRoutingUserAbility(abilities: List<UserBean.DictMapBean.HEALTHGRADEBean>) {
        val intent = Intent(mView, UserInfoAbilityActivity::class.java)
        // The result comes back to mView's onActivityResult under REQUEST_ABILITY.
        mView.startActivityForResult(intent, UserInfoActivity.REQUEST_ABILITY)
    }

    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        // The login screen is started first, then the cached "user" is deleted and
        // finishAllActivity closes the tracked activities.
        mView.startActivity(intent)
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }
}

/*
 * Opens other screens from the activity held in mView: the cart, orders, the profile and phone
 * login. routingGoodCart puts the selected goods and summary into Intent extras. routingLogin also
 * deletes the stored "user" entry from Hawk and finishes activities through ActivityManager.
 */
package com.calderio.lazyfit.ui.good

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.data.dto.ItemListBeanX
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.goodorder.GoodOrderActivity
import com.calderio.lazyfit.ui.goodscart.GoodsCartActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.me.MeActivity
import com.orhanobut.hawk.Hawk

class RestaurantRouter constructor(val mView: Activity) : RestaurantConstracts.Router {
    override fun routingGoodCart(selectedGoodDatas: ArrayList<ItemListBeanX>, summary: Int) {
        val intent = Intent(mView, GoodsCartActivity::class.java)

        var bundle = Bundle()
        // The cart screen has to read back these same key strings; the goods travel as a
        // Parcelable list.
        bundle.putParcelableArrayList("selectedGoodDatas",selectedGoodDatas)
        bundle.putInt("summary",summary)

        intent.putExtras(bundle)

        mView.startActivity(intent)

    }

    override fun routingGoodOrder() {
        val intent = Intent(mView, GoodOrderActivity::class.java)

        mView.startActivity(intent)
    }

    override fun unregister() {
        TODO("not implemented")
    }

    override fun routingMe() {
        val intent = Intent(mView, MeActivity::class.java)

        mView.startActivity(intent)

    }

    /**
     * Starts login first, then clears the saved user, then finishes the activities.
     */
    override fun routingLogin() {
       //跳登录并结束所有页面
        val intent = Intent(mView, PhoneLoginActivity::class.java)

        mView.startActivity(intent)

        //清除已保存的用户信息
        Hawk.delete("user")

        // ActivityManager.instance is asserted non-null, so an unset singleton throws here, after
        // the user entry is already deleted.
        ActivityManager.instance!!.finishAllActivity()

    }

}

/*
 * Hosts the discover screen, which switches between a party list and a restaurant list and shows
 * an order button whose icon reflects pending deliveries. A presenter fragment is added as a child
 * on first access to mPresenter, and onStart starts it and picks the first tab from the arguments.
 * Both list fragments live in the activity's fragment manager under fixed tags, so a switch reuses
 * a tagged instance when one exists and hides the other.
 */
package com.calderio.lazyfit.ui.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BaseFragment
import com.calderio.lazyfit.ui.good.RestaurantFragment
import com.calderio.lazyfit.ui.goodorder.GoodOrderActivity
import com.calderio.lazyfit.ui.me.MeActivity
import com.calderio.lazyfit.ui.party.PartyFragment
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.bindView
import com.orhanobut.hawk.Hawk

import de.hdodenhof.circleimageview.CircleImageView

class DiscoverFragment : BaseFragment(), DiscoverContracts.View {
    val imgBtOrder by bindView<ImageButton>(R.id.imgBt_order)
    val tx_party by bindView<TextView>(R.id.tx_party)
    val tx_dining by bindView<TextView>(R.id.tx_dining)
    val civ_user_avatar by bindView<CircleImageView>(R.id.civ_user_avatar)
    /**
     * These fallback instances are used only when no fragment with the matching tag is found in
     * the activity's fragment manager.
     */
    val mRestaurantFragment = RestaurantFragment.newInstance()//餐厅列表页面
    val mPartyFragment = PartyFragment.newInstance()//趴列表页面
    /**
     * Built on first access by adding DiscoverPresenter as a child fragment tagged with its
     * canonical class name and committing at once. Later accesses return the same instance.
     */
    val mPresenter: DiscoverContracts.Presenter by lazy {
        val trans = childFragmentManager.beginTransaction()
        val fr = checkAndAddFragment(trans, 0, DiscoverPresenter::class.java.canonicalName, DiscoverPresenter::class.java, null)
        trans.commit()
        fr
    }

    companion object {
        fun newInstance(): DiscoverFragment {
            LogUtils.e("DiscoverFragment.newInstance()")
            val args = Bundle()
            val f = DiscoverFragment()
            f.arguments = args
            return f
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_discover, container, false)
    }

    /**
     * 初始化控件
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touched only to force the lazy presenter to be added here, before onStart calls start()
        // on it.
        mPresenter
        // Reads the stored user to load its photo into the avatar, which opens MeActivity when
        // clicked.
        val hUser = Hawk.get<UserBean>("user")
        Glide.with(this).load(hUser.definedPhoto).apply(App.glideOptions)
                .into(civ_user_avatar)
        tx_party.setOnClickListener {
            // Clicking the tab does nothing while its view is selected; otherwise it switches to
            // that tab.
            if (!tx_party.isSelected)
                routingPartyFragment()
        }
        tx_dining.setOnClickListener {
            if (!tx_dining.isSelected)
                routingRestaurantFragment()
        }
        imgBtOrder.setOnClickListener {
            val intent = Intent(activity, GoodOrderActivity::class.java)
            startActivity(intent)
        }
        civ_user_avatar.setOnClickListener { val intent = Intent(activity, MeActivity::class.java)
            startActivity(intent) }
    }

    /**
     * 加载PartyFragment
     */
    private fun routingPartyFragment() {
        val fragmentTransaction = activity!!.supportFragmentManager.beginTransaction()
        val partyFragment = activity!!.supportFragmentManager.findFragmentByTag("mPartyFragment")
        // Adds the field instance under the tag when none is found; otherwise the tagged fragment
        // already there is shown.
        if (partyFragment == null) {
            fragmentTransaction.add(R.id.frmelayout_content, mPartyFragment, "mPartyFragment")
            fragmentTransaction.show(mPartyFragment)
        } else {
            fragmentTransaction.show(partyFragment)
        }
        // Hides the restaurant list whether or not it was ever added, using the field instance
        // when no tagged one exists.
        fragmentTransaction.hide(activity!!.supportFragmentManager.findFragmentByTag("mRestaurantFragment") ?: mRestaurantFragment)
        fragmentTransaction.commit()
        tx_party.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.mipmap.ic_discover_title_selected)
        tx_dining.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.mipmap.ic_discover_title_unselected)
        imgBtOrder.visibility = View.GONE
    }

    /**
     * 加载RestaurantFragment
     */
    private fun routingRestaurantFragment() {
        val fragmentTransaction = activity!!.supportFragmentManager.beginTransaction()
        val restaurantFragment = activity!!.supportFragmentManager.findFragmentByTag("mRestaurantFragment")
        if (restaurantFragment == null) {
            fragmentTransaction.add(R.id.frmelayout_content, mRestaurantFragment, "mRestaurantFragment")
            fragmentTransaction.show(mRestaurantFragment)
        } else {
            fragmentTransaction.show(restaurantFragment)
        }
        fragmentTransaction.hide(activity!!.supportFragmentManager.findFragmentByTag("mPartyFragment") ?: mPartyFragment)
        fragmentTransaction.commit()
        tx_dining.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.mipmap.ic_discover_title_selected)
        tx_party.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.mipmap.ic_discover_title_unselected)
        imgBtOrder.visibility = View.VISIBLE
    }

    override fun showDeliveringCount(count: Int) {
        // Any positive count selects the delivering icon; zero or below restores the plain order
        // icon.
        if (count > 0) {
            imgBtOrder.setImageResource(R.mipmap.ic_shopping_order_deliver)
        } else {
            imgBtOrder.setImageResource(R.mipmap.ic_shopping_order)
        }
    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
        var bundle = Bundle()
        // isToParty defaults to 0, which opens the party tab. Any other value opens the restaurant
        // tab and passes isClearData and againGoods on to it.
        val discoverFragmentIntoState = arguments!!.getInt("isToParty", 0)
        if (discoverFragmentIntoState == 0) {
            routingPartyFragment()
        } else {
            routingRestaurantFragment()
            bundle.putBoolean("isClearData", arguments!!.getBoolean("isClearData", false))
            bundle.putParcelableArrayList("againGoods", arguments!!.getParcelableArrayList("againGoods"))
            (activity!!.supportFragmentManager.findFragmentByTag("mRestaurantFragment") ?: mRestaurantFragment).arguments = bundle
        }
        // Clearing the arguments makes every later onStart read isToParty as 0. A fragment created
        // with isToParty=1 shows restaurants on its first start and the party tab on any later
        // one.
        arguments!!.clear()
    }

    override fun showError(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        // The loading view is shown only when the host is a BaseActivity; any other host gets
        // nothing.
        if (activity is BaseActivity)
            (activity as BaseActivity).showLoadView()
    }

    override fun hideLoading() {
        if (activity is BaseActivity)
            (activity as BaseActivity).hideLoadView()
    }
}

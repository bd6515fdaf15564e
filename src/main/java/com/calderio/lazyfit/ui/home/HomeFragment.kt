/*
 * Shows the home screen, with a vertical pager of venue pages, a matching tab strip, and header
 * buttons for the avatar, body test, search and QR scan. The presenter is a child fragment that is
 * created lazily and forced into existence in onCreate. Every user action is passed to the
 * presenter. The presenter calls back through the view methods to load the avatar, show the
 * venues, toggle the error state, control the loading indicator and open one of two reusable
 * dialogs. Two listeners keep the tab strip and the pager on the same index in both directions.
 */
package com.calderio.lazyfit.ui.home

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast

import cn.torsanex.verticallyviewpager.VerticalViewPager
import cn.torsanex.verticallyviewpager.transforms.DefaultTransformer

import com.bumptech.glide.Glide
import com.google.zxing.integration.android.IntentIntegrator
import com.calderio.data.dto.StudioVenueBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BaseFragment
import com.calderio.lazyfit.ui.qrcode.CustomScanActivity
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.calderio.lazylistnavigtion.ListNavigation

import de.hdodenhof.circleimageview.CircleImageView

class HomeFragment : BaseFragment(), HomeContracts.View {
    /**
     * The presenter is a child fragment. checkAndAddFragment receives a transaction and the
     * presenter's canonical class name, and the transaction is committed before the instance is
     * returned, so each later access reuses the same object.
     */
    val mPresenter: HomeContracts.Presenter by lazy {
        val ft = childFragmentManager.beginTransaction()
        val presenter = checkAndAddFragment(ft, 0, HomePresenter::class.java.canonicalName, HomePresenter::class.java, null)
        ft.commit()
        return@lazy presenter
    }

    /**
     * The bound views resolve against the fragment's view, so they are only usable from
     * onViewCreated onward.
     */
    val civ_user_avatar: CircleImageView by bindView(R.id.civ_user_avatar)
    val imgBt_test: ImageButton by bindView(R.id.imgBt_test)
    val imgBt_search: ImageButton by bindView(R.id.imgBt_search)
    val imgBt_scan:ImageButton by bindView(R.id.imgBt_scan)
    val emptyView_requestError: LinearLayout by bindView(R.id.emptyView_requestError)
    val bt_refresh: Button by bindView(R.id.bt_refresh1)
    val frameLayout_content: FrameLayout by bindView(R.id.frameLayout_content)
    var mAdapter:HomeViewPagerAdapter? = null

    /**
     * 使用listNavigation完成导航功能
     */
    var mListNavigation: ListNavigation? = null

    var mVerticalViewPager: VerticalViewPager? = null

    /**
     * 大事件Dialog
     */
    var bigSaleDialog: CommonDialogFragment? = null
    /**
     * 身体测试Dialog,用于提示
     */
    var bodyTestDialog:CommonDialogFragment?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the property here runs the lazy block, so the presenter fragment is registered
        // before the views exist and before onStart calls start().
        mPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater!!.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVerticalViewPager = view!!.findViewById(R.id.verticalVp_home)
        mListNavigation = view.findViewById(R.id.listNav_home)
        mListNavigation!!.setOnTabSelectedListener(listNavTabSelectedListener)
        // Pages are child fragments, so the adapter uses the child fragment manager and their
        // lifetime follows this fragment.
        mAdapter = HomeViewPagerAdapter(this.childFragmentManager)
        mVerticalViewPager!!.adapter = mAdapter
        mVerticalViewPager!!.setPageTransformer(false, DefaultTransformer())
        mVerticalViewPager!!.overScrollMode = View.OVER_SCROLL_NEVER
        mVerticalViewPager!!.addOnPageChangeListener(verticalPagerChangeListener)
        // Tapping a page and reselecting the tab for that page both report the same index to
        // onSelectVenue.
        mVerticalViewPager!!.setItemClick(object : VerticalViewPager.OnItemClick {
            override fun onItemClick(pos: Int) {
                mPresenter.onSelectVenue(pos)
            }
        })
        civ_user_avatar.setOnClickListener {
            mPresenter.onUserAvatarClick()
        }
        imgBt_test.setOnClickListener{
            mPresenter.onBodyTestClick()
        }
        imgBt_search.setOnClickListener{
            mPresenter.onHomeSearch()
        }
        imgBt_scan.setOnClickListener{
            customScan()
        }
        bt_refresh.setOnClickListener {
            mPresenter.onRefreshHome()

        }
}

/**
 * The scan goes through CustomScanActivity, keeps a barcode image and gives up after 60 * 1000 ms,
 * which is 60 seconds. The integrator is built from the host activity, so the result goes to that
 * activity rather than to this fragment.
 */
fun customScan(){
    //        setOrientationLocked  扫描方向固定
    //        setCaptureActivity  自定义的CaptureActivity
    //        setBarcodeImageEnabled  扫描成功后是否保留截图
    IntentIntegrator(activity)
            .setOrientationLocked(false)
            .setTimeout(60 * 1000L)
            .setBeepEnabled(true)
            .setCaptureActivity(CustomScanActivity::class.java)
            .setBarcodeImageEnabled(true)
            .initiateScan()
}

val listNavTabSelectedListener = object : ListNavigation.OnTabSelectedListener {
    override fun onTabSelected(position: Int, prePosition: Int) {
        // Picking a tab scrolls the pager with animation. The pager's onPageSelected then sets the
        // tab again, which keeps both in sync.
        mVerticalViewPager!!.setCurrentItem(position, true)
    }

    override fun onTabUnselected(position: Int) {

    }

    override fun onTabReselected(position: Int) {
        // Tapping the tab that is already selected does not move the pager, so it acts as opening
        // that venue.
        mPresenter.onSelectVenue(position)
    }
}


val verticalPagerChangeListener = object : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Swiping the pager moves the tab highlight to the same index.
        mListNavigation!!.setSelectTab(position)
    }

}
    override fun onStart() {
        super.onStart()
        // This runs on every start, so the presenter's start() is called again each time the
        // fragment returns to the foreground.
        mPresenter.start()
    }

    override fun showUserAvatar(url: String?) {
        // Glide is bound to this fragment, so the load is tied to the fragment's lifecycle, and
        // App.glideOptions is applied to every avatar load.
        Glide.with(this).load(url).apply(App.glideOptions).into(civ_user_avatar)
    }
    /**
     * 展示大事件Dialog
     */
    override fun showBigSale() {
        // The dialog is built only once and kept. Later calls just show the same instance again
        // under the tag dialog_big_sale.
        if (bigSaleDialog == null) {
            bigSaleDialog = CommonDialogFragment.Builder(activity)
                    .setView(R.layout.popup_big_sale)
                    .setGravity(Gravity.CENTER)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface{
                        override fun getChildView(view: View, layoutResId: Int) {
                            view.findViewById<ImageButton>(R.id.imgBt_get_bigsale).setOnClickListener {
                                // The dialog is dismissed before the presenter is told about the
                                // click, so any screen the presenter opens is not covered by the
                                // popup.
                                bigSaleDialog!!.dismiss()
                                mPresenter.onBigSaleButtonClick()
                            }
                            view.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener{
                                bigSaleDialog!!.dismiss()
                            }
                        }
                    })
                    .create()
        }

        bigSaleDialog!!.show(activity!!.supportFragmentManager, "dialog_big_sale")
    }

    override fun showBodyTestDialog() {
    // The same one-time build is used here, with the dialog placed at the top and slid in with
    // Animation_dialog_top.
    if (bodyTestDialog == null){
        bodyTestDialog = CommonDialogFragment.Builder(activity)
                .setView(R.layout.popup_body_test)
                .setAnimationStyle(R.style.Animation_dialog_top)
                .setGravity(Gravity.TOP  or Gravity.CENTER)
                .setDialogStyle(R.style.Dialog_reservation)
                .setChildViewAction(object : CommonDialogFragment.ViewInterface{
                    override fun getChildView(view: View, layoutResId: Int) {
                        view.findViewById<Button>(R.id.bt_body_test).setOnClickListener{
                            bodyTestDialog!!.dismiss()
                            // Confirming works like the sale dialog: dismiss first, then hand the
                            // action to the presenter.
                            mPresenter.onBodyTestDialogConfirm()
                        }
                        view.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener{
                            bodyTestDialog!!.dismiss()
                        }
                    }
                })
                .create()
    }
        bodyTestDialog!!.show(activity!!.supportFragmentManager, "dialog_body_test")

}
    /**
     * 展示订课场馆信息
     */
    override fun showStudioVenues(studioVenueBeen: List<StudioVenueBean>) {
        // isShown is true only when the error view and all its parents are visible. In that case
        // the content frame is restored in its place.
        if (emptyView_requestError.isShown){
            emptyView_requestError.visibility = View.GONE
            frameLayout_content.visibility = View.VISIBLE
        }
        // Tabs and pages are rebuilt only when the venue count changes. With an equal count, both
        // the tabs and the adapter keep their old data. Types by count: three venues give 0, 1, 2;
        // two give 0, 2; one gives only 0, because the first-index check wins. An empty list adds
        // no tabs and passes an empty list to the adapter.
        if (mListNavigation!!.getChildCount() != studioVenueBeen.size) {
            mListNavigation!!.removeAllViews()
            // tab type: 0 first, 1 middle, 2 last
            (0..studioVenueBeen.size-1).forEach { i ->
                if (i == 0) {
                    mListNavigation!!.addItme(studioVenueBeen.get(i).name, 0)
                } else if (i == studioVenueBeen.size - 1) {
                    mListNavigation!!.addItme(studioVenueBeen.get(i).name, 2)
                } else {
                    mListNavigation!!.addItme(studioVenueBeen.get(i).name, 1)
                }
            }
            // The adapter is refreshed after the tabs, so tab positions and page positions share
            // the same indices.
            mAdapter!!.setNewData(studioVenueBeen)
        }
    }

    override fun showRequestError() {
        // This hides the pager area completely until showStudioVenues switches it back.
        emptyView_requestError.visibility = View.VISIBLE
        frameLayout_content.visibility = View.GONE
    }

    override fun showError(msg: String) {
    Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
    // The loading view belongs to the host. If the host is not a BaseActivity, showLoading and
    // hideLoading do nothing.
    if (activity is BaseActivity){
        (activity as BaseActivity).showLoadView()
    }
}

override fun hideLoading() {
    if (activity is BaseActivity){
        (activity as BaseActivity).hideLoadView()
    }
}

    companion object {
        fun newInstance(): HomeFragment {
            LogUtils.e("HomeFragment.newInstance()")
            // The fragment is given an empty arguments bundle, so no parameters reach it through
            // this factory.
            val fragment = HomeFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}

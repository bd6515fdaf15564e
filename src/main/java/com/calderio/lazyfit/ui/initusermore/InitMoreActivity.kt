/*
 * Collects the user's birthday, height and weight through three bottom-sheet pickers and hands
 * each raw value to the presenter, which reports back through the View callbacks that fill the
 * matching text views. The presenter is a lazily created fragment, so the order in onCreate
 * matters: it is touched before initView wires up the click listeners that call into it. Sign-in,
 * loading and error handling are forwarded to the presenter or to the BaseActivity helpers.
 */
package com.calderio.lazyfit.ui.initusermore

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.BirthdayBottomSheet
import com.calderio.lazyfit.widget.HeightBottomSheet
import com.calderio.lazyfit.widget.WeightBottomSheet

class InitMoreActivity : BaseActivity(), InitMoreContracts.View {

    // The presenter is a fragment without a container, attached to this activity
    val mPresenter: InitMoreContracts.Presenter by lazy {
        val args: Bundle? = null
        val fragmentClass = InitMorePresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        // The canonical name is passed to checkAndAddFragment along with container id 0, and the
        // result is cast to BasePresenter and then to InitMorePresenter, so any other fragment
        // type returned here would throw ClassCastException.
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, args) as BasePresenter
        // commit() only schedules the transaction, so the fragment is attached when the main
        // thread runs it, not at this line.
        trans.commit()
        fragment as InitMorePresenter
    }

    val bt_birthday by bindView<Button>(R.id.bt_birthday)

    val bt_height by bindView<Button>(R.id.bt_height)

    val bt_weight by bindView<Button>(R.id.bt_weight)

    val tv_birthday by bindView<TextView>(R.id.tv_birthday)

    val tv_height by bindView<TextView>(R.id.tv_height)

    val tv_weight by bindView<TextView>(R.id.tv_weight)

    val bt_signin by bindView<Button>(R.id.bt_signin)

    var mBirthdayBottomSheet: BirthdayBottomSheet? = null

    var mHeightBottomSheet: HeightBottomSheet? = null

    var mWeightBottomSheet: WeightBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_user_more)

        val imgBt_arrow_back = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(imgBt_arrow_back)

        // Reading the lazy property forces the presenter fragment to be created and committed
        // during onCreate rather than on the first button tap.
        mPresenter
        initView()
    }

    private fun initView() {

        bt_birthday.setOnClickListener {

            // Each sheet is built on the first tap and kept in its field, so later taps show the
            // same instance again.
            if (mBirthdayBottomSheet == null) {
                mBirthdayBottomSheet = BirthdayBottomSheet()
            }
            mBirthdayBottomSheet!!.show(supportFragmentManager, "birthdayBottomSheet")
            // The callback is installed again on every tap, replacing the earlier one; the date
            // goes to the presenter as three separate ints with no formatting here.
            mBirthdayBottomSheet!!.setBirthdayBottomSheetImpl(object : BirthdayBottomSheet.BirthdayBottomSheetImpl {
                override fun getBirthday(year: Int, month: Int, day: Int) {
                    mPresenter.onSelectBirthday(year, month, day)
                }

            })
        }

        bt_height.setOnClickListener {

            if (mHeightBottomSheet == null) {
                mHeightBottomSheet = HeightBottomSheet()
            }
            mHeightBottomSheet!!.show(supportFragmentManager, "heightBottomSheet")
            // Same pattern as birthday: the reused sheet reports a single int height, which goes
            // straight to the presenter.
            mHeightBottomSheet!!.setHeightBottomSheetImpl(object : HeightBottomSheet.HeightBottomSheetImpl {

                override fun getHeight(height: Int) {
                    mPresenter.onSelectHeight(height)
                }

            })
        }
        bt_weight.setOnClickListener {

            if (mWeightBottomSheet == null) {
                mWeightBottomSheet = WeightBottomSheet()
            }
            mWeightBottomSheet!!.show(supportFragmentManager, "weightBottomSheet")
            mWeightBottomSheet!!.setWeightBottomSheetImpl(object : WeightBottomSheet.WeightBottomSheetImpl {

                override fun getWeight(weight: Int) {
                    mPresenter.onSelectWeight(weight)
                }

            })
        }
        // Submission and any validation of the picked values happen in the presenter, not in this
        // activity.
        bt_signin.setOnClickListener {
            mPresenter.onSignInButtonClick()
        }
    }

    /**
     * The value arrives as a String, so turning the picked ints into display text happens outside
     * this class.
     */
    override fun showBirthday(birthday: String) {
        tv_birthday.text = birthday
    }

    override fun showHeight(height: String) {
        tv_height.text = height
    }

    override fun showWeight(weight: String) {
        tv_weight.text = weight
    }

    /**
     * Loading state only toggles the BaseActivity load view and does not block the buttons in this
     * class.
     */
    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }
}

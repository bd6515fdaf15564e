/*
 * Lets the user pick a fitness goal from a radio group filled with goals loaded by the presenter.
 * The presenter lives in a fragment attached by the lazy delegate, which onCreate forces so that
 * the fragment is attached before any callbacks run. onStart asks the presenter to load goals, and
 * the presenter answers through showTargets. Each goal becomes one radio button whose id is its
 * list index, so selecting a button passes that index straight to the presenter. tempIndex and
 * oldIndex let a tap on an already-checked button, after the screen has been paused, select that
 * goal again.
 */
package com.calderio.lazyfit.ui.initusertarget

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView

class InitUserTargetActivity : BaseActivity(), InitUserTargetContracts.View {

    /**
     * Looks up or adds the presenter fragment, tagged with its class's canonical name, in its own
     * committed transaction on first access.
     */
    val mPresenter: InitUserTargetContracts.Presenter by lazy {
        val fragmentClass = InitUserTargetPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(transaction, 0, fragmentClass.canonicalName,
                fragmentClass, null) as BasePresenter
        transaction.commit()
        fragment as InitUserTargetPresenter
    }
    val mTargetRadioGroup: RadioGroup by bindView(R.id.radioGroup_signin_target)
    var oldIndex = -1
    var tempIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_user_target)
        addBackAction(findViewById<View>(R.id.imgBt_arrow_back))
        // touch the lazy delegate so the presenter fragment gets attached
        mPresenter
        mTargetRadioGroup.setOnCheckedChangeListener { _, id ->
            tempIndex = id
            mPresenter.onSelectTarget(id)
        }
    }

    override fun onStart() {
        super.onStart()
        // An empty group means goals were never shown, so returning to the screen neither
        // refetches nor adds duplicate buttons.
        if (mTargetRadioGroup.childCount == 0) {
            mPresenter.start()
        }
    }

    override fun showTargets(targets: List<UserBean.DictMapBean.HEALTHGOALSBean>) {
        for (i in targets.indices) {
            val target = LayoutInflater.from(this).inflate(R.layout.item_radio_button_target,
                    mTargetRadioGroup, false) as RadioButton
            target.text = targets[i].typeName
            // Using the index as the view id makes the checked id a direct index into the
            // presenter's targetList; for example, the third goal gets id 2.
            target.id = i
            target.setOnClickListener {
                // Re-tapping the button that is already checked does not change the checked state,
                // so only this click path repeats the selection, for example after coming back
                // from the next screen.
                if (oldIndex == target.id) {
                    mPresenter.onSelectTarget(i)
                }
            }
            mTargetRadioGroup.addView(target)
        }
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun onPause() {
        super.onPause()
        // Saved only when leaving the screen, so a re-tap is treated as a re-selection only after
        // a pause.
        oldIndex = tempIndex
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }
}

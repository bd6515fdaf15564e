/*
 * Lets the user pick one health goal from a radio group and forwards each pick to a presenter that
 * is a fragment. The presenter is built and attached in onCreate, started in onStart, and calls
 * back through showTargets and the loading and error methods. Each button's id is its index in the
 * goals list, so onSelectTarget receives a list position.
 */
package com.calderio.lazyfit.ui.userinfotarget

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.ui.userinfoability.UserInfoTargetContracts
import com.calderio.lazyfit.ui.userinfoability.UserInfoTargetPresenter
import com.calderio.lazyfit.util.bindView

import me.shihao.library.XRadioGroup

class UserInfoTargetActivity : BaseActivity(), UserInfoTargetContracts.View{

    val mTargetRadioGroup: XRadioGroup by bindView(R.id.radioGroup_userinfo_target)

    /**
     * Built on first access by calling checkAndAddFragment with the presenter class and its
     * canonical name as tag, then committing the transaction. The result is cached, so this runs
     * once per activity instance.
     */
    val mPresenter: UserInfoTargetContracts.Presenter by lazy {
        val fragment_class = UserInfoTargetPresenter::class.java
        Log.d("TAG", "fragment_class " + fragment_class.canonicalName)
        val transaction = supportFragmentManager.beginTransaction()
        val presenter = checkAndAddFragment(transaction, containerId = 0,tag = fragment_class.canonicalName,fragmentClass = fragment_class,args = null)
        transaction.commit()
        return@lazy presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_userinfo_target)

        setStatusBarGradiant()
        val toolbar_back = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(toolbar_back)
        addToolbarShadows(findViewById<View>(R.id.tb_userinfo_target) as Toolbar)

        // Forces the presenter fragment to be attached
        mPresenter

        // Registered only after the presenter has been forced, so every checked change reaches an
        // existing presenter.
        mTargetRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            mPresenter.onSelectTarget(checkedId)
        }

    }


    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
       hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun showTargets(abilities: List<UserBean.DictMapBean.HEALTHGOALSBean>, typeName: String?) {
        // Buttons are added only into an empty group, so any later call keeps the existing buttons
        // and their checked state.
        if(mTargetRadioGroup.childCount == 0) {

            for(i in 0..(abilities.size-1)) {
                val child = LayoutInflater.from(this).inflate(R.layout.item_radio_button_target_user, mTargetRadioGroup, false)
                val radioBt =  child.findViewById<RadioButton>(R.id.radioBt_target_user)
                // The id equals the list index, so the third goal gets id 2, and the listener
                // passes that to onSelectTarget.
                radioBt.id = i
                val tv_ability_name =  child.findViewById<TextView>(R.id.tv_user_ability_name)
                val ability = abilities[i]
                tv_ability_name.text = ability.typeName
                mTargetRadioGroup.addView(child, i)
                // Pre-checks the goal whose typeCode equals the typeName argument. If none
                // matches, no button starts checked.
                if(typeName == ability.typeCode) radioBt.isChecked = true
            }

        }
    }

}

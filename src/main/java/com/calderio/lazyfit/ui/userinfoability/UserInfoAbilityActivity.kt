/*
 * Shows the exercise-ability choice screen: onCreate sets up the layout, back button and toolbar,
 * then touches the lazy presenter so its fragment is added before the radio group listener
 * forwards picks to onSelectAbility. onStart calls the presenter's start each time the activity
 * becomes visible. showAbilities fills the radio group once, one row per entry, with each button's
 * id equal to its list index. The other View callbacks map straight onto BaseActivity's loading
 * view and toast.
 */
package com.calderio.lazyfit.ui.userinfoability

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
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView

import me.shihao.library.XRadioGroup

class UserInfoAbilityActivity : BaseActivity(), UserInfoAbilityContracts.View {


    // The presenter is attached to this activity as a fragment
    val mPresenter: UserInfoAbilityContracts.Presenter by lazy {
        val args: Bundle? = null
        val fragmentClass = UserInfoAbilityPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, args) as BasePresenter
        trans.commit()
        fragment as UserInfoAbilityPresenter
    }

    /**
     * Resolved through bindView, so it is first read after setContentView in onCreate.
     */
    val mAbilityRadioGroup: XRadioGroup by bindView(R.id.radioGroup_userinfo_ability)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_ability)
        setStatusBarGradiant()

        val imgBtArrowBack = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(imgBtArrowBack)

        val toolbar = findViewById<View>(R.id.tb_userinfo_ability) as Toolbar
        addToolbarShadows(toolbar)

        // Touch the lazy presenter so its fragment is created
        mPresenter

        //选择运动能力
        mAbilityRadioGroup.setOnCheckedChangeListener { _, userSelect ->
            mPresenter.onSelectAbility(userSelect)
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

    /**
     * Rows are built only while the group is empty, so a later call keeps the first list and its
     * checked state.
     */
    override fun showAbilities(abilities: List<UserBean.DictMapBean.HEALTHGRADEBean>, typeCode: String?) {
        //如果界面上不存在子级
        if (mAbilityRadioGroup.childCount == 0) {
            (0..abilities.size - 1).forEach {
                val item_radiobt_user_ability: View = LayoutInflater.from(this)
                        .inflate(R.layout.item_radio_button_ability_user, mAbilityRadioGroup, false)
                val radioBt = item_radiobt_user_ability.findViewById<RadioButton>(R.id.radioBt_ablility_user)
                val tv_ability_name: TextView = item_radiobt_user_ability.findViewById(R.id.tv_user_ability_name)
                val tv_ability: TextView = item_radiobt_user_ability.findViewById(R.id.tv_user_ability)

                // The id equals the list index, so the listener's userSelect indexes abilities
                // directly; for example, the third row gets id 2.
                radioBt.id = it
                tv_ability_name.text = abilities[it].typeName
                tv_ability.text = abilities[it].description
                // Inserting at index it keeps the rows in the same order as the list.
                mAbilityRadioGroup.addView(item_radiobt_user_ability, it) //在对应位置添加

                // Pre-checks the row whose typeCode matches the current one; with a null typeCode,
                // only an entry whose own typeCode is null matches.
                if (typeCode == abilities[it].typeCode) {
                    radioBt.isChecked = true
                }

            }
        }
    }

}

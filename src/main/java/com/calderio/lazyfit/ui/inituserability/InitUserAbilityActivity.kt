/*
 * Shows the fitness ability choices as radio items and passes the chosen index to a presenter kept
 * as a fragment of this activity. mPresenter is touched in onCreate so the fragment exists before
 * onStart, which starts a load only while the group is empty; the presenter then calls
 * showAbilities. A check change recolors the previous and new items and forwards the index, which
 * leads on to the next screen.
 */
package com.calderio.lazyfit.ui.inituserability

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jaouan.compoundlayout.RadioLayout
import com.jaouan.compoundlayout.RadioLayoutGroup
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView

class InitUserAbilityActivity : BaseActivity(), InitUserAbilityContracts.View{
    /**
     * Created on first access: the presenter fragment is obtained through checkAndAddFragment,
     * tagged with the presenter's canonical class name, and the transaction is committed before
     * the result is cast back to the presenter type.
     */
    val mPresenter: InitUserAbilityContracts.Presenter by lazy {
        val fragmentClass = InitUserAbilityPresenter::class.java
        Log.d("TAG", "fragment_class ${fragmentClass.canonicalName}")
        val trans = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        fragment as InitUserAbilityPresenter
    }

    val mAbilityRadioGroup:RadioLayoutGroup by bindView(R.id.radioGroup_signin_ability)

    /**
     * Position of the currently highlighted item; -1 means none yet, so the first selection has no
     * previous item to restore.
     */
    var lastSelectIndex = -1
    /**
     * Set only in onPause from tempIndex, so it holds the selection made before the screen was
     * last left.
     */
    var oldIndex = -1
    var tempIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_user_ability)
        val mBackButton = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(mBackButton)
        // Touch the lazy presenter so its fragment gets attached
        mPresenter
        mAbilityRadioGroup.setOnCheckedChangeListener(object :RadioLayoutGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(radioLayoutGroup: RadioLayoutGroup, i: Int) {
                if (lastSelectIndex != -1){
                    becomeTheNorm(radioLayoutGroup.getChildAt(lastSelectIndex))
                }
                becomeTheSelect(radioLayoutGroup.getChildAt(i))
                tempIndex = i
                lastSelectIndex = i
                mPresenter.onSelectAbility(i)
            }
        })

    }

    override fun onStart() {
        super.onStart()
        // Guards against a second load and duplicate items when the activity is started again, for
        // example after returning from the next screen.
        if (mAbilityRadioGroup.childCount==0) {
            mPresenter.start()
        }
    }


    private fun becomeTheNorm(view: View){
        val tv_ability_name = view.findViewById<TextView>(R.id.tv_user_ability_name)
        val tv_ability = view.findViewById<TextView>(R.id.tv_user_ability)
        tv_ability_name.setTextColor(Color.parseColor("#01C688"))
        tv_ability.setTextColor(Color.parseColor("#999999"))
    }

    private fun becomeTheSelect(view: View){
        val tv_ability_name = view.findViewById<TextView>(R.id.tv_user_ability_name)
        val tv_ability = view.findViewById<TextView>(R.id.tv_user_ability)
        tv_ability_name.setTextColor(Color.parseColor("#FFFFFF"))
        tv_ability.setTextColor(Color.parseColor("#FFFFFF"))
    }

    override fun showAbilities(abilities: List<UserBean.DictMapBean.HEALTHGRADEBean>) {
        for(i in 0.. abilities.size-1){
            val radioButton = LayoutInflater.from(this).inflate(R.layout.item_radio_button_ability,mAbilityRadioGroup,false) as RadioLayout
            // The id equals the insertion position, so three abilities get ids 0, 1 and 2, and the
            // value reported on a check change serves both as a child index and as an index into
            // the presenter's list.
            radioButton.id = i
            val tv_ability_name = radioButton.findViewById<TextView>(R.id.tv_user_ability_name)
            val tv_ability = radioButton.findViewById<TextView>(R.id.tv_user_ability)
            tv_ability.text = abilities[i].description
            tv_ability_name.text = abilities[i].typeName
            radioButton.setOnClickListener(object :View.OnClickListener{
                override fun onClick(it: View) {
                    // Clicking the already checked item fires no checked change, so route again here
                    if (oldIndex==radioButton.id){
                        mPresenter.onSelectAbility(i)
                    }

                }

            })

            mAbilityRadioGroup.addView(radioButton,i)
        }

    }

    override fun onPause() {
        super.onPause()
        oldIndex = tempIndex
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
}

/*
 * Lets the user pick a sex with two radio buttons and hands each choice to a presenter that runs
 * as a fragment of this activity. A new choice comes in through the group's checked-change
 * listener. A tap on the button that was already checked comes in through its click listener,
 * because re-checking a checked button fires no checked-change event. tempIndex tracks the current
 * choice, and onPause copies it into oldIndex, so this works when the user comes back to the
 * screen.
 */
package com.calderio.lazyfit.ui.initusersex

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import android.util.Log
import android.widget.RadioButton
import android.widget.RadioGroup
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView

class InitUserSexActivity : BaseActivity(), InitUserSexContracts.View {


    val mSexRadioGroup: RadioGroup by bindView(R.id.radioGroup_signin_sex)


    val raidoBt_man: RadioButton by bindView(R.id.radioBt_sex_man)
    val radioBt_woman: RadioButton by bindView(R.id.radioBt_sex_women)


    // Attaches the presenter as a headless fragment of this activity
    val mPresenter: InitUserSexContracts.Presenter by lazy {
        val fragmentClass = InitUserSexPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The presenter's onAttach sets its view only after this transaction, committed below,
        // attaches the fragment.
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        fragment as InitUserSexPresenter
    }

    // Checked button id as of the last pause, so re-tapping it selects the sex again
    var oldIndex = -1
    /**
     * Latest checked id; it becomes oldIndex only in onPause.
     */
    var tempIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_user_sex)
        addBackAction(findViewById(R.id.imgBt_arrow_back))

        // Reading the lazy property here adds the presenter fragment during onCreate, before any
        // tap can reach it.
        mPresenter
        mSexRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            tempIndex = checkedId
            // Man maps to 1 and woman to 2; any other id, such as -1 from a cleared group, sends
            // nothing.
            when (checkedId) {
                R.id.radioBt_sex_man -> mPresenter.onSelectSex(1)
                R.id.radioBt_sex_women -> mPresenter.onSelectSex(2)
                else -> {

                }
            }
        }
        // Example: the user picks man, moves on (onPause sets oldIndex to the man id), comes back
        // and taps man again. This listener then resends 1. Before the first pause oldIndex is -1,
        // so a first tap is not sent twice.
        raidoBt_man.setOnClickListener {
            if (oldIndex == R.id.radioBt_sex_man) {
                mPresenter.onSelectSex(1)
            }
        }
        radioBt_woman.setOnClickListener {
            if (oldIndex == R.id.radioBt_sex_women) {
                mPresenter.onSelectSex(2)
            }
        }
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun onPause() {
        super.onPause()
        // Copied here so oldIndex reflects what was checked when the user left the screen.
        oldIndex = tempIndex
    }
}

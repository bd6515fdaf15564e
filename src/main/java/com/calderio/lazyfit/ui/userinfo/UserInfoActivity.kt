/*
 * Displays a user profile read from the Hawk store under key "user" and sends edits to a presenter
 * that lives as a fragment. onCreate sets the layout, forces the lazy presenter to be created,
 * then wires the rows; onStart calls start on the presenter each time. Most rows call a presenter
 * method directly. Birthday, height and weight open bottom sheets filled from the stored user, and
 * the picked values go to the presenter. The presenter reports back through the View methods,
 * which write into the bound labels; goal and ability results from other screens reach it through
 * onActivityResult.
 */
package com.calderio.lazyfit.ui.userinfo

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toolbar

import com.bumptech.glide.Glide
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.BirthdayBottomSheet
import com.calderio.lazyfit.widget.HeightBottomSheet
import com.calderio.lazyfit.widget.WeightBottomSheet
import com.orhanobut.hawk.Hawk

import de.hdodenhof.circleimageview.CircleImageView

class UserInfoActivity : BaseActivity(), UserInfoContracts.View {

    /**
     * Created on first access: the presenter class and its canonical name are passed to
     * checkAndAddFragment, and whatever it returns becomes the presenter. Because a fragment
     * transaction is committed inside this block, the first access must happen while the activity
     * can commit, which is why onCreate touches it.
     */
    val mPresenter: UserInfoContracts.Presenter by lazy {
        val fragment_class = UserInfoPresenter::class.java
        Log.d("TAG", "fragment_class " + fragment_class.getCanonicalName())
        val trans = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragment_class.canonicalName, fragment_class, null)
        // commit only schedules the transaction, so the fragment's own lifecycle callbacks run
        // after this block returns.
        trans.commit()
        return@lazy fragment
    }

    /**
     * Each row and label is delegated to bindView with an id from activity_userinfo; initView, the
     * first reader, runs after setContentView.
     */
    val item_nickname: ConstraintLayout by bindView(R.id.item_nickname)
    val item_sex: ConstraintLayout by bindView(R.id.item_sex)
    val item_birth: ConstraintLayout by bindView(R.id.item_birth)
    val item_tele: ConstraintLayout by bindView(R.id.item_tele)
    val item_height: ConstraintLayout by bindView(R.id.item_height)
    val item_weight: ConstraintLayout by bindView(R.id.item_weight)
    val item_goals: ConstraintLayout by bindView(R.id.item_goals)
    val item_ability: ConstraintLayout by bindView(R.id.item_ability)

    val civ_user_avatar: CircleImageView by bindView(R.id.civ_user_avatar)
    val tx_userinfo_nickname: TextView by bindView(R.id.tx_userinfo_nickname)
    val tx_userinfo_sex: TextView by bindView(R.id.tx_userinfo_sex)
    val tx_userinfo_birth: TextView by bindView(R.id.tx_userinfo_birth)
    val tx_userinfo_mobile: TextView by bindView(R.id.tx_userinfo_telephone)
    val tx_userinfo_height: TextView by bindView(R.id.tx_userinfo_height)
    val tx_userinfo_weight: TextView by bindView(R.id.tx_userinfo_weight)
    val tx_userinfo_targe: TextView by bindView(R.id.tx_userinfo_forwhat)
    val tx_userinfo_ability: TextView by bindView(R.id.tx_userinfo_level)

    /**
     * BottomSheet
     */
    var mBirthdayBottomSheet: BirthdayBottomSheet? = null
    /**
     * Each sheet is built on the first tap of its row and reused afterwards.
     */
    var mHeightBottomSheet: HeightBottomSheet? = null
    var mWeightBottomSheet: WeightBottomSheet?= null


    /**
     * setContentView must come before initView so the bound views exist, and the presenter is
     * touched here so its fragment is added during creation rather than on the first click.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_userinfo)
        //沉浸状态栏
        setStatusBarGradiant()
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_userinfo) as Toolbar)
        //触发 presenter 初始化
        mPresenter
        //init views
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the goal or ability screens.
        mPresenter.start()
    }

    private fun initView() {
        //点击头像
        civ_user_avatar.setOnClickListener { mPresenter.onAvatarReplace() }
        //点击昵称
        item_nickname.setOnClickListener { mPresenter.onNickNameReplace() }
        //更换性别
        item_sex.setOnClickListener { mPresenter.onSexClick() }
        //更换电话
        item_tele.setOnClickListener { mPresenter.onTelephoneExchange() }
        //更换关注目标
        item_goals.setOnClickListener { mPresenter.onTargetReplace() }
        //更换自我评估
        item_ability.setOnClickListener { mPresenter.onAbilityReplace() }
        //更换出生日期
        item_birth.setOnClickListener {
            //抽屉
            if (mBirthdayBottomSheet == null) {
                mBirthdayBottomSheet = BirthdayBottomSheet()
            }
            // The sheet is shown first, then given the stored birthday as its preset and a fresh
            // listener that replaces the one from any earlier tap.
            mBirthdayBottomSheet!!.show(supportFragmentManager, "birthdayBottomSheet")
            val user = Hawk.get<UserBean>("user")
            if (user.birthday != null) {
                mBirthdayBottomSheet!!.setDefaultValue(user.birthday!!)
            }
            mBirthdayBottomSheet!!.setBirthdayBottomSheetImpl(object : BirthdayBottomSheet.BirthdayBottomSheetImpl {
                override fun getBirthday(year: Int, month: Int, day: Int) {
                    mPresenter.onSelectBirthday(year, month, day)
                }
            })
        }
        //更换身高
        item_height.setOnClickListener {
            if (mHeightBottomSheet == null) {
                mHeightBottomSheet = HeightBottomSheet()
            }
            mHeightBottomSheet!!.show(supportFragmentManager, "heightBottomSheet")
            val user = Hawk.get<UserBean>("user")
            // A height of 0 counts as unset, so the sheet is left without a preset.
            if (user.height != 0) {
                mHeightBottomSheet!!.setDefaultValue(user.height)
            }
            mHeightBottomSheet!!.setHeightBottomSheetImpl(object : HeightBottomSheet.HeightBottomSheetImpl {
                override fun getHeight(height: Int) {
                    mPresenter.onSelectHeight(height)
                }
            })
        }
        //更换体重
        item_weight.setOnClickListener {
            if (mWeightBottomSheet == null) {
                mWeightBottomSheet = WeightBottomSheet()
            }
            mWeightBottomSheet!!.show(supportFragmentManager,"weightBottomSheet")
            val user = Hawk.get<UserBean>("user")
            // Weight is stored as a Double and 0.0 counts as unset; otherwise it is cut to a whole
            // number for the sheet, so 62.8 becomes 62.
            if (user.weight != 0.0) {
                mWeightBottomSheet!!.setDefaultValue(user.weight.toInt())
            }
            mWeightBottomSheet!!.setWeightBottomSheetImpl(object : WeightBottomSheet.WeightBottomSheetImpl {
                override fun getWeight(weight: Int) {
                    mPresenter.onSelectWeight(weight)
                }
            })
        }
    }

    /**
     * Rebuilds every label from a fresh read of the stored user rather than from values passed in.
     */
    override fun showRefreshedView() {
        val user = Hawk.get<UserBean>("user")
        //头像
        Glide.with(this).load(user.definedPhoto).apply(App.glideOptions).into(civ_user_avatar)
        //昵称
        tx_userinfo_nickname.text = user.petName
        //性别
        when (user.sex) {
            // Sex code 1 shows male, 2 shows female, and any other code leaves the label blank.
            1 -> tx_userinfo_sex.text = "男"
            2 -> tx_userinfo_sex.text = "女"
            else -> tx_userinfo_sex.text = ""
        }
        //生日
        if (user.birthday == null) {
            tx_userinfo_birth.text = ""
        } else {
            tx_userinfo_birth.text = user.birthday
        }
        //手机号码
        if (user.mobile?.length != 11) {
            tx_userinfo_mobile.text = "去绑定手机号"
        } else {
            tx_userinfo_mobile.text = user.mobile
        }
        //身高（eg:177cm）
        tx_userinfo_height.text = user.height.toString() + "cm"
        //体重 (eg:60kg)
        tx_userinfo_weight.text = user.weight.toInt().toString() + "kg"
    }

    /**
     * Writes the same label as showGoal.
     */
    override fun showTargetView(target: String) {
        tx_userinfo_targe.text = target
    }

    /**
     * Writes the same label as showAbility.
     */
    override fun showAbilityView(ability: String) {
        tx_userinfo_ability.text = ability
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    /**
     * A null birthday clears the label.
     */
    override fun showBirthday(birthday: String?) {
        tx_userinfo_birth.text = birthday
    }

    override fun showHeight(height: String) {
        //身高
        tx_userinfo_height.text = height
    }

    override fun showWeight(weight: String) {
        //体重
        tx_userinfo_weight.text = weight
    }

    override fun showGoal(goal: String) {
        tx_userinfo_targe.text = goal
    }

    override fun showAbility(ability: String) {
        tx_userinfo_ability.text = ability
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    /**
     * Only the goals and ability request codes are handled, and only when the result is RESULT_OK;
     * the extra is read under "goal" or "ability" and passed to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GOALS) {
            if (resultCode == RESULT_OK) {
                mPresenter.onGoalsBind(data!!.getStringExtra("goal"))
            }
        } else if (requestCode == REQUEST_ABILITY) {
            if (resultCode == RESULT_OK) {
                mPresenter.onAbilityBind(data!!.getStringExtra("ability"))
            }
        }
    }

    /**
     * Six request codes, 1 to 6, are declared; only REQUEST_GOALS and REQUEST_ABILITY are checked
     * in this activity.
     */
    companion object {
        /**
         * 更换头像请求码
         */
        val REQUEST_AVATAR = 1
        /**
         * 更换昵称请求码
         */
        val REQUEST_NICKNAME = 2
        /**
         * 更换性别请求码
         */
        val REQUEST_SEX = 3
        /**
         * 更换关注目标请求码
         */
        val REQUEST_GOALS = 4
        /**
         * 更换自我评估请求码
         */
        val REQUEST_ABILITY = 5
        /**
         * 更换电话请求码
         */
        val REQUEST_MOBILE = 6

    }
}

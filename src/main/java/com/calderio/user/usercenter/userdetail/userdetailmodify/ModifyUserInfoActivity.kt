/*
 * Edits one user profile field, chosen by the integer "tag" extra. Tag 1 shows a nickname text box
 * with a save button, while 2 and 3 show a selectable list of training goals or health grades.
 * User actions go to ModifyUserInfoPresenter, which calls back into the view methods to fill the
 * list, show errors or report success. In list mode the current selection comes from the
 * "typeCode" extra and is highlighted by the inner HealthAdapter. A successful update posts an
 * EventBus message and closes the screen.
 */
package com.calderio.user.usercenter.userdetail.userdetailmodify

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityModifyUserInfoBinding
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger

@Route(path = "/user/modifyUserInfo")
class ModifyUserInfoActivity : BaseActivity<UserActivityModifyUserInfoBinding>(), ModifyUserInfoContract.View {

    private val mPresenter: ModifyUserInfoPresenter = bindPresenter(ModifyUserInfoPresenter(this))
    /**
     * Screen mode from the "tag" extra; it defaults to 0 when absent, which matches no branch in
     * initData and leaves the layout's default visibilities.
     */
    private var mTag: Int = 0
    /**
     * Type code of the current selection, compared by HealthAdapter against each row's typeCode;
     * it stays null in nickname mode.
     */
    private var mTypeCode: String ?= null
    private var mAdapter = HealthAdapter(R.layout.user_item_modify_health, arrayListOf())

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    override val trackPageName: String get() {
        return "modify_user_info"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*
        设置沉浸式状态栏
         */
        initView()
        initData()
    }

    private fun initData() {
        mTag = getIntExtra("tag", 0)
        when (mTag) {
            1 -> {
                // Prefills the field with the current nickname; the save button is visible only in
                // this mode.
                binding.etModifyNickname.text = Editable.Factory.getInstance().newEditable(getStringExtra("nickname"))
                binding.tvUserModifySave.visibility = View.VISIBLE
                binding.rlInputNickname.visibility = View.VISIBLE
                binding.rvHealthGoalsOrLevels.visibility = View.GONE
                binding.tvUserModifyTitle.text = "昵称"
            }
            // 训练目的
            2 -> {
                initHealthData("训练目的")
            }
            // 健康等级
            3 -> {
                initHealthData("健康等级")
            }
        }
    }

    private fun initHealthData(title: String) {
        binding.tvUserModifySave.visibility = View.GONE
        binding.rlInputNickname.visibility = View.GONE
        binding.rvHealthGoalsOrLevels.visibility = View.VISIBLE
        mTypeCode = getStringExtra("typeCode")

        binding.tvUserModifyTitle.text = title

        // The list is requested before the adapter is attached; rows appear when the presenter
        // calls showHealthGradesListSuccess, which picks the list by mTag.
        mPresenter.getHealthList()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvHealthGoalsOrLevels.layoutManager = layoutManager
        binding.rvHealthGoalsOrLevels.adapter = mAdapter
        mAdapter.bindToRecyclerView(binding.rvHealthGoalsOrLevels)
        // A tap saves at once: tag 2 updates "healthGoals" and tag 3 updates "healthGrade", each
        // with the tapped item's typeCode, which must be non-null. For example, tapping row 0 in
        // mode 3 sends that row's code as the new health grade.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var dataList = adapter.data as ArrayList<UserBean.DictMapBean.HEALTHBean>
            var item: UserBean.DictMapBean.HEALTHBean = dataList.get(position)
            val typeCode = item.typeCode
            // 修改训练目标
            if (mTag == 2) {
                mPresenter.onUpdateHealthGoals(this, "healthGoals", typeCode!!)
                return@setOnItemClickListener
            }
            // 修改训练等级
            if (mTag == 3) {
                mPresenter.onUpdateHealthGoals(this, "healthGrade", typeCode!!)
            }
        }
    }

    private fun initView() {
        // 沉浸式
        val window = window
        val decorView = window.decorView
        // Assigning replaces all other system UI flags with the light-status-bar flag, which draws
        // dark status-bar icons.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        //2.设置状态栏的颜色
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)

        binding.ibNavBack.setOnClickListener { onNavBackClick(this@ModifyUserInfoActivity, it) }

        // All three callbacks re-read the field instead of using their arguments, so the clear
        // button tracks whether the field is non-empty. beforeTextChanged sees the text before the
        // edit, and the later callbacks correct it.
        binding.etModifyNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                showCleanButton(binding.etModifyNickname.text.toString().isNotEmpty())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showCleanButton(binding.etModifyNickname.text.toString().isNotEmpty())

            }

            override fun afterTextChanged(s: Editable?) {
                showCleanButton(binding.etModifyNickname.text.toString().isNotEmpty())
            }

        })

        binding.ibCancel.setOnClickListener {
            clearNickname(this@ModifyUserInfoActivity, it)
        }

        binding.tvUserModifySave.setOnClickListener { saveNickname(this@ModifyUserInfoActivity, it) }
    }

    private fun clearNickname(activity: ModifyUserInfoActivity, it: View) {
        // Replacing the text fires the TextWatcher, which then hides the clear button.
        activity.binding.etModifyNickname.text = Editable.Factory.getInstance().newEditable("")
    }

    private fun showCleanButton(isShow: Boolean) {
        if (isShow) {
            binding.ibCancel.visibility = View.VISIBLE
        } else {
            binding.ibCancel.visibility = View.GONE
        }
    }

    private fun onNavBackClick(activity: ModifyUserInfoActivity, it: View) {
        mPresenter.onBackClick(activity)
    }

    private fun saveNickname(activity: ModifyUserInfoActivity, it: View) {
        mPresenter.onUpdateNicknameClick(activity, binding.etModifyNickname.text.toString())
    }

    override fun showHealthGradesListError(errorMsg: String) {
        showToast(errorMsg)

    }

    override fun showHealthGradesListSuccess(healthgradeBean: UserBean.DictMapBean) {
        Logger.i("healthgradeBean === " + healthgradeBean)
        if (mTag == 2) {
            // Mode 2 shows HEALTH_GOALS and mode 3 shows HEALTH_GRADE; a null list throws here.
            mAdapter.replaceData(healthgradeBean.HEALTH_GOALS!!)
            return
        }
        if (mTag == 3) {
            mAdapter.replaceData(healthgradeBean.HEALTH_GRADE!!)
        }
    }

    override fun updateUserInfoSuccess() {
        // The message is posted before finish so that subscribers to "updateSuccess" are notified
        // as this screen closes.
        EventBus.getDefault().post(MessageWrap.getInstance("updateSuccess"))
        finish()
    }

    /**
     * Inner class so that convert can read the activity's mTypeCode and use the activity as the
     * context for colors.
     */
    inner class HealthAdapter(private val layoutId: Int,
                              data: List<UserBean.DictMapBean.HEALTHBean>)
        : BaseQuickAdapter<UserBean.DictMapBean.HEALTHBean, BaseViewHolder>(layoutId, data)  {

        override fun convert(helper: BaseViewHolder?, item: UserBean.DictMapBean.HEALTHBean?) {
            helper!!.setText(R.id.tv_health_typeName, item!!.typeName)

            // Only the row whose typeCode equals mTypeCode gets the check icon and green text.
            // Every other row is reset explicitly, because recycled views keep their previous
            // state.
            if (this@ModifyUserInfoActivity.mTypeCode == item.typeCode) {
                helper.getView<IconButton>(R.id.ib_nav_checked).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_health_typeName).setTextColor(ContextCompat.getColor(this@ModifyUserInfoActivity, R.color.user_green_FF00C3AA))
            } else {
                helper.getView<IconButton>(R.id.ib_nav_checked).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_health_typeName).setTextColor(ContextCompat.getColor(this@ModifyUserInfoActivity, R.color.user_black_4A4A4A))
            }

        }



    }

}

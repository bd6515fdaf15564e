/*
 * Shows the user's reservation history as a refreshable, paged list with tabs that filter by
 * course state. Each user action goes to a presenter Fragment, which answers through the View
 * contract methods below. onCreate wires the toolbar, tabs, refresh layout and list and forces the
 * lazy presenter into existence; onStart then tells it to start. Tapping a row's status button
 * leads either to confirmation through a payment-password sheet or to a rating sheet, and the
 * presenter then shows success, error or set-password dialogs. Every dialog and sheet is built on
 * first use, cached in a field and reused, so the show methods update only what must change
 * between uses.
 */
package com.calderio.lazyfit.ui.reservationhistory

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toolbar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calderio.data.dto.CoachCommentBean
import com.calderio.data.dto.CourseHistoryBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.ThreadHandler
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.calderio.lazyfit.widget.CommonPopupWindow
import com.calderio.lazypassword.PasswordView
import com.calderio.lazypassword.VirtualKeyboardView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import de.hdodenhof.circleimageview.CircleImageView
import me.shihao.library.XRadioGroup
import java.util.ArrayList

class ReservationHistoryActivity : BaseActivity(), ReservationHistoryContracts.View {

    /**
     * Cached dialogs and popups, each null until its show method first builds it and then kept for
     * the activity's lifetime.
     */
    var dialog_network_error: CommonDialogFragment? = null
    var mConfirmBottomSheet: CommonPopupWindow? = null
    var mActionErrorDialog: CommonDialogFragment? = null
    var mActionSuccessDialog: CommonDialogFragment? = null
    var dialog_toSetPassword: CommonDialogFragment? = null
    /**
     * Views captured from the success and error dialogs when their child-view callbacks run. They
     * stay null until then, which is why every access goes through a safe call.
     */
    var tv_errorPopup_title: TextView? = null
    var tv_errorPopup_prompt: TextView? = null
    var bt_errorPopup_action: Button? = null
    var tv_successPopup_prompt: TextView? = null
    var bt_successPopup_acton: Button? = null

    private var keyHeight = 0

    /**
     * Rating sheets are constructed with the coach label list from their first show. Later shows
     * reuse the same instance, so a different list passed afterwards is not applied.
     */
    private var mEvaluationPrivateBottomSheet: EvaluationPrivateBottomSheet? = null
    private var mEvaluationPublicBottomSheet: EvaluationPublicBottomSheet? = null

    /**
     * The presenter is a Fragment rather than a plain object. First access begins a transaction,
     * adds an instance of ReservationHistoryPresenter through checkAndAddFragment, tagged with its
     * canonical class name, commits, and casts the result. Thanks to lazy this happens once. A
     * returned object of another type would throw ClassCastException at the casts.
     */
    val mPresenter: ReservationHistoryContracts.Presenter by lazy {
        val fragmentClass: Class<ReservationHistoryPresenter> = ReservationHistoryPresenter::class.java
        val args: Bundle? = null
        Log.d("TAG","fragment_class " + fragmentClass.canonicalName)
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        val framgnet = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, args) as BasePresenter
        trans.commit()
        framgnet as ReservationHistoryPresenter
    }

    val smart_layout: SmartRefreshLayout by bindView(R.id.smart_layout)

    /* 预约状态列表 */
    val mRecyclerView: RecyclerView by bindView(R.id.recyclerView_reservation_history)

    /* 切换课程选择按钮 */
    val mRadioGroup: XRadioGroup by bindView(R.id.radioGroup_reservation_history)

    /* 用户头像 */
    val civ_user_avatar: CircleImageView by bindView(R.id.civ_user_avatar)

    val contentView: View by bindView(R.id.activity_reservation_history)

    /**
     * Starts with an empty list; rows arrive only through showCurrentCourseList.
     */
    private val mAdapter = ReservationHistoryAdapter(R.layout.item_reservation_history, ArrayList())

    val itemClickListener: BaseQuickAdapter.OnItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position -> }

    /**
     * Only the status button inside a row is handled. Its view tag is compared with the adapter's
     * ACTION_TO_PAY and ACTION_TO_VALUE constants to choose between confirmation and evaluation,
     * and any other tag does nothing. The adapter position is passed on so the presenter can find
     * that row's course.
     */
    val itemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        when (view.id) {
            R.id.bt_course_status -> {
                val tag = view.tag
                if (tag == ReservationHistoryAdapter.ACTION_TO_PAY) {
                    mPresenter.onGoToConfirm(position)
                } else if (tag == ReservationHistoryAdapter.ACTION_TO_VALUE) {
                    mPresenter.onGoToEvaluation(position)
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be in place before the findViewById calls below and before any
        // view-bound property is read.
        setContentView(R.layout.activity_reservation_history)

        /**
         * 返回按钮
         */
        val bt_arrow_back = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(bt_arrow_back)

        /**
         * 标题栏阴影
         */
        addToolbarShadows(findViewById<View>(R.id.tb_reservation_history) as Toolbar)

        /**
         * 渐变色状态栏
         */
        setStatusBarGradiant()

        /**
         * 初始化
         */
        mPresenter

        /**
         * 点击用户头像
         */
        civ_user_avatar.setOnClickListener { mPresenter.onUserAvatarClick() }

        /**
         * 切换课程列表
         */
        mRadioGroup.setOnCheckedChangeListener(object : XRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(xRadioGroup: XRadioGroup, i: Int) {
                // Each tab id maps to the filter value given to onSwitchCourseType: null for the
                // all tab, then 3, 4 and 5 for the wait-confirm, wait-rating and truancy tabs. An
                // id not listed here is ignored.
                when (i) {
                    R.id.radioBt_courses_all
                    -> mPresenter.onSwitchCourseType(null)
                    R.id.radioBt_courses_waitConfirm
                    -> mPresenter.onSwitchCourseType(3)
                    R.id.radioBt_courses_waitRating
                    -> mPresenter.onSwitchCourseType(4)
                    R.id.radioBt_courses_truancy
                    -> mPresenter.onSwitchCourseType(5)
                }
            }
        })

        /**
         * 课程数据分页加载刷新
         */
        smart_layout.setOnRefreshListener { mPresenter.onRefreshCourseData() }
        // Pull-to-refresh and load-more both hand off to the presenter, which stops the indicators
        // again through finishRefresh and finishLoadMore.
        smart_layout.setOnLoadmoreListener{ mPresenter.onLoadMoreCourseData() }

        /**
         * 预约列表
         */
            mRecyclerView.layoutManager = LinearLayoutManager(this)
            mRecyclerView.adapter = mAdapter

            // The adapter is bound to this RecyclerView before the empty view is set. The empty
            // layout is inflated with the RecyclerView as parent but not attached, so it gets
            // matching layout params. It appears whenever the data list is empty.
            mAdapter.bindToRecyclerView(mRecyclerView)
            mAdapter.emptyView = LayoutInflater.from(this).inflate(R.layout.recycler_reservationhistory_null, mRecyclerView, false)
            mAdapter.onItemClickListener = itemClickListener
            mAdapter.onItemChildClickListener = itemChildClickListener

    }

    /**
     * Stops the load-more indicator that the listener set in onCreate started.
     */
    override fun finishLoadMore() {
        smart_layout.finishLoadmore()
    }

    override fun finishRefresh() {
        smart_layout.finishRefresh()
    }

    /**
     * Runs every time the activity comes back to the foreground, not only after onCreate, so the
     * presenter's start() is invoked again on each return.
     */
    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun showUserAvatar(url: String?) {
        Glide.with(this).load(url).apply(App.glideOptions).into(civ_user_avatar)
    }

    /**
     * replaceData swaps the whole list rather than appending. For paging, the presenter therefore
     * has to pass the accumulated list, and an empty list brings up the empty view.
     */
    override fun showCurrentCourseList(data: ArrayList<CourseHistoryBean>) {
        mAdapter.replaceData(data)
    }

    /**
     * The popup is built once. Its child-view callback wires the close button and connects the
     * PasswordView to the VirtualKeyboardView from the same layout.
     */
    override fun showConfirmBottomSheet() {
        if (mConfirmBottomSheet == null) {
            mConfirmBottomSheet = CommonPopupWindow.Builder(this).setView(R.layout.popup_password)
                    .setAnimationStyle(R.style.Animation_dialog_bottom)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.5f)
                    .setChildViewAction(object : CommonPopupWindow.ViewInterface {
                        override fun getChildView(view: View, layoutResId: Int) {
                            view.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener { mConfirmBottomSheet?.dismiss() }
                            val passwordView = view.findViewById<PasswordView>(R.id.passwordView)
                            val keyboard = view.findViewById<VirtualKeyboardView>(R.id.PaskeyBoard)
                            passwordView.setupView(keyboard)
                            passwordView.setOnFinishInput(object : PasswordView.OnPasswordInputFinish {
                                // When the password is complete it goes to onConfirmCourse and the
                                // sheet closes. The digits are cleared on the UI thread 1000 ms
                                // later, so the cached popup opens empty the next time.
                                override fun inputFinish(it: String) {
                                    mPresenter.onConfirmCourse(it)
                                    mConfirmBottomSheet?.dismiss()

                                    ThreadHandler.postUiThread(object : Runnable {
                                        override fun run() {
                                            passwordView.clearData()
                                        }
                                    }, 1000)
                                }
                            })
                        }
                    })
                    .create()
        }

        // The dim level is set again before every show, not only at build time, and the sheet is
        // anchored to the bottom of the root content view with zero offsets.
        mConfirmBottomSheet!!.setBackGroundLevel(0.5f)
        mConfirmBottomSheet!!.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Private-course rating sheet, created on first call with that call's label list.
     */
    override fun showEvaluationPrivateBottomSheet(coachLabelList: ArrayList<CoachCommentBean>?) {
        if (mEvaluationPrivateBottomSheet == null) {
            mEvaluationPrivateBottomSheet = EvaluationPrivateBottomSheet(this, coachLabelList)
        }
        mEvaluationPrivateBottomSheet!!.setBackGroundLevel(0.5f)
        mEvaluationPrivateBottomSheet!!.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
        // The upload listener is replaced on each show. The rating, the selected label texts and
        // the free-text evaluation are forwarded unchanged to onUpLoadEvaluation.
        mEvaluationPrivateBottomSheet!!.setUploadDataInterface(object : EvaluationPrivateBottomSheet.onUploadDataInterface {
            override fun onUploadData(ratingNumber: Float, selectLabelList: List<String>, evaluation: String) {
                mPresenter.onUpLoadEvaluation(ratingNumber, selectLabelList, evaluation)
            }

        })
    }

    /**
     * Same pattern as the private sheet. Both sheets feed the same presenter method, so the
     * presenter's own state decides how the upload is handled.
     */
    override fun showEvaluationPublicBottomSheet(coachLabelList: ArrayList<CoachCommentBean>?) {
        if (mEvaluationPublicBottomSheet == null) {
            mEvaluationPublicBottomSheet = EvaluationPublicBottomSheet(this, coachLabelList)
        }

        mEvaluationPublicBottomSheet!!.setBackGroundLevel(0.5f)
        mEvaluationPublicBottomSheet!!.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
        mEvaluationPublicBottomSheet!!.setUploadDataInterface(object : EvaluationPublicBottomSheet.onUploadDataInterface {
            override fun onUploadData(ratingNumber: Float, selectLabelList: List<String>, evaluation: String) {
                mPresenter.onUpLoadEvaluation(ratingNumber, selectLabelList, evaluation)
            }
        })


    }

    /**
     * Closes whichever rating sheet is open, then shows the shared success dialog. On reuse the
     * labels are rewritten here, because the first build picked its labels from whatever action
     * was current at that moment.
     */
    override fun showEvaluationSuccess() {
        mEvaluationPrivateBottomSheet?.dismiss()
        mEvaluationPublicBottomSheet?.dismiss()
        if (mActionSuccessDialog == null) {
            mActionSuccessDialog = createActionSuccessDialog()
        } else {
            tv_successPopup_prompt?.setText("感谢您的评价，让我们变得更好")
            bt_successPopup_acton?.setText("完成")
        }
        mActionSuccessDialog?.show(supportFragmentManager, "actionSuccessDialog")
    }

    /**
     * Uses the error dialog it shares with confirmation. On first build the labels come from
     * getCurrentAction, so the presenter must already report evaluation; on reuse they are set
     * directly here.
     */
    override fun showEvaluationError() {
        if (mActionErrorDialog == null) {
            mActionErrorDialog = createActionErrorDialog()
        } else {
            tv_errorPopup_title?.setText("评价失败")
            tv_errorPopup_prompt?.setText("抱歉！您的网络可能不太好")
            bt_errorPopup_action?.setText("重新评价")
        }
        mActionErrorDialog?.show(supportFragmentManager, "actionErrorDialog")
    }

    /**
     * On reuse the button reads "确定", the same label the first build from currentAction sets.
     * The label does not depend on whether the dialog already exists.
     */
    override fun showConfirmSuccess() {
        // Uses the same instance and the same "actionSuccessDialog" tag as the evaluation success
        // path.
        if (mActionSuccessDialog == null) {
            mActionSuccessDialog = createActionSuccessDialog()
        } else {
            tv_successPopup_prompt?.setText("对方已收到您的付款")
            bt_successPopup_acton?.setText("确定")
        }
        mActionSuccessDialog?.show(supportFragmentManager, "actionSuccessDialog")
    }

    /**
     * Mirrors showEvaluationError with the confirmation labels. On reuse it also overwrites the
     * set-password text that a first build may have applied.
     */
    override fun showConfirmError() {
        if (mActionErrorDialog == null) {
            mActionErrorDialog = createActionErrorDialog()
        } else {
            tv_errorPopup_title?.setText("确认失败")
            tv_errorPopup_prompt?.setText("抱歉！您的网络可能不太好")
            bt_errorPopup_action?.setText("重新确认")
        }
        mActionErrorDialog?.show(supportFragmentManager, "actionErrorDialog")
    }

    /**
     * The view callback stores the prompt and button in fields, so the show methods can relabel
     * the cached dialog later. The close button dismisses the dialog and reloads the course list
     * through onRefreshCourseData.
     */
    private fun createActionSuccessDialog(): CommonDialogFragment {
        val dialog = CommonDialogFragment.Builder(this)
                .setView(R.layout.popup_course_action_success)
                .setDialogStyle(R.style.Dialog_reservation)
                .setAnimationStyle(R.style.Animation_dialog_top)
                .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                    override fun getChildView(view: View, layoutResId: Int) {
                        view.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener {
                            mActionSuccessDialog?.dismiss()
                            mPresenter.onRefreshCourseData()
                        }

                        tv_successPopup_prompt = view.findViewById(R.id.tv_popup_course_action_prompt)
                        bt_successPopup_acton = view.findViewById(R.id.bt_popup_action_success)

                        // Chooses the initial labels from the presenter's current action. If the
                        // action is neither confirm nor evaluation, the layout's own text stays.
                        val currentAction = mPresenter.getCurrentAction()
                        if (currentAction == ReservationHistoryPresenter.ACTION_CONFIRM) {
                            tv_successPopup_prompt?.setText("对方已收到您的付款")
                            bt_successPopup_acton?.setText("确定")
                        } else if (currentAction == ReservationHistoryPresenter.ACTION_EVALUATION) {
                            tv_successPopup_prompt?.setText("感谢您的评价，让我们变得更好")
                            bt_successPopup_acton?.setText("完成")
                        }

                        // The action is read again at click time, not at build time. Confirm and
                        // evaluation both dismiss and reload; any other action leaves the dialog
                        // open.
                        bt_successPopup_acton?.setOnClickListener{
                            val currentAction = mPresenter.getCurrentAction()
                            if (currentAction == ReservationHistoryPresenter.ACTION_CONFIRM) {
                                mActionSuccessDialog?.dismiss()
                                mPresenter.onRefreshCourseData()
                            } else if (currentAction == ReservationHistoryPresenter.ACTION_EVALUATION) {
                                mActionSuccessDialog?.dismiss()
                                mPresenter.onRefreshCourseData()
                            }
                        }
                    }
                })
                .create()
        return dialog
    }

    /**
     * The error dialog has three label sets, for confirm, evaluation and set password, chosen from
     * the current action when its view is built. Unlike the success dialog, its close button only
     * dismisses and does not reload.
     */
    private fun createActionErrorDialog(): CommonDialogFragment {
        val dialog = CommonDialogFragment.Builder(this)
                .setView(R.layout.popup_course_action_error)
                .setDialogStyle(R.style.Dialog_reservation)
                .setAnimationStyle(R.style.Animation_dialog_top)
                .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                    override fun getChildView(view: View, layoutResId: Int) {
                        view.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener { mActionErrorDialog?.dismiss() }

                        tv_errorPopup_title = view.findViewById(R.id.tv_popup_title)
                        tv_errorPopup_prompt = view.findViewById(R.id.tv_popup_course_action_prompt)
                        bt_errorPopup_action = view.findViewById(R.id.bt_popup_action_error)

                        val currentAction = mPresenter.getCurrentAction()
                        if (currentAction == ReservationHistoryPresenter.ACTION_CONFIRM) {
                            tv_errorPopup_title?.setText("确认失败")
                            tv_errorPopup_prompt?.setText("抱歉！您的网络可能不太好")
                            bt_errorPopup_action?.setText("重新确认")
                        } else if (currentAction == ReservationHistoryPresenter.ACTION_EVALUATION) {
                            tv_errorPopup_title?.setText("评价失败")
                            tv_errorPopup_prompt?.setText("抱歉！您的网络可能不太好")
                            bt_errorPopup_action?.setText("重新评价")
                        } else if (currentAction == ReservationHistoryPresenter.ACTION_SET_PASSWORD) {
                            tv_errorPopup_title?.setText("温馨提示")
                            tv_errorPopup_prompt?.setText("需要您先设置支付密码\n再行确认\n对您造成的不便敬请谅解！")
                            bt_errorPopup_action?.setText("去设置")
                        }

                        // Retry also reads the current action at click time. Confirm and
                        // evaluation are re-run with -1 instead of a list position, which leaves
                        // it to the presenter to decide which course is retried. Set password
                        // continues to onGoToSetPassword.
                        bt_errorPopup_action?.setOnClickListener{
                            val currentAction = mPresenter.getCurrentAction()
                            if (currentAction == ReservationHistoryPresenter.ACTION_CONFIRM) {
                                mActionErrorDialog!!.dismiss()
                                mPresenter.onGoToConfirm(-1)
                            } else if (currentAction == ReservationHistoryPresenter.ACTION_EVALUATION) {
                                mActionErrorDialog!!.dismiss()
                                mPresenter.onGoToEvaluation(-1)
                            } else if (currentAction == ReservationHistoryPresenter.ACTION_SET_PASSWORD) {
                                mActionErrorDialog!!.dismiss()
                                mPresenter.onGoToSetPassword()
                            }
                        }
                    }
                })
                .create()
        return dialog
    }

    /**
     * Separate from the error dialog's set-password variant, and built once with fixed layout
     * text. Both buttons dismiss it, and only the action button continues to onGoToSetPassword.
     */
    override fun showToSetPassword() {
        if (dialog_toSetPassword == null) {
            dialog_toSetPassword = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_to_set_password)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                        override fun getChildView(view: View, layoutResId: Int) {
                            view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener { dialog_toSetPassword!!.dismiss() }
                            view.findViewById<View>(R.id.bt_popup_action_error).setOnClickListener {
                                dialog_toSetPassword!!.dismiss()
                                mPresenter.onGoToSetPassword()
                            }
                        }
                    })
                    .create()
        }

        dialog_toSetPassword!!.show(supportFragmentManager, "dialog_toSetPassword")
    }


    /**
     * Loading and error display are delegated to the BaseActivity helpers showLoadView,
     * hideLoadView and showToast.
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

    /**
     * A single refresh button dismisses the dialog and reloads the course data. The same instance
     * is shown again on later failures.
     */
    override fun showNetworkErrorDialog() {
        if (dialog_network_error == null) {
            dialog_network_error = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_refresh_common)
                    .setDialogStyle(R.style.progress_dialog)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                        override fun getChildView(view: View, layoutResId: Int) {
                            val bt_refresh = view.findViewById<Button>(R.id.bt_refresh)
                            bt_refresh.setOnClickListener {
                                dialog_network_error?.dismiss()
                                mPresenter.onRefreshCourseData()
                            }
                        }
                    })
                    .create()
        }

        dialog_network_error!!.show(supportFragmentManager, "dialog_network_error")
    }

    /**
     * Dismisses the cached network, rating, confirm and action dialogs before the base teardown.
     * The null-safe calls skip any dialog that was never built.
     */
    override fun onDestroy() {
        dialog_network_error?.dismiss()
        mEvaluationPrivateBottomSheet?.dismiss()
        mEvaluationPublicBottomSheet?.dismiss()
        mConfirmBottomSheet?.dismiss()
        mActionErrorDialog?.dismiss()
        mActionSuccessDialog?.dismiss()
        super.onDestroy()
    }

}

/*
 * Settings screen that routes each button to another screen, a dialog or a share action. It reads
 * the stored "user" from Hawk in onStart and on the face button to decide between face enrolment
 * and an already-enrolled popup. Logout starts LauncherActivity, deletes the stored user and
 * finishes every activity tracked by ActivityManager. Invites go through a reused bottom sheet
 * that sends WeChat requests via App.WXAPI or QQ shares via App.QQAPI. QQ results return through
 * onActivityResult to Tencent.onActivityResultData, where QQShareListener turns them into toasts.
 */
package com.calderio.lazyfit.ui.setting

import com.calderio.lazyfit.util.ActivityManager
import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import android.widget.Toolbar

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.ui.aboutus.AboutUsActivity
import com.calderio.lazyfit.ui.accountbind.AccountBindActivity
import com.calderio.lazyfit.ui.facerecognition.FaceRecognitionActivity
import com.calderio.lazyfit.ui.helpcenter.HelpCenterActivity
import com.calderio.lazyfit.ui.launcher.LauncherActivity
import com.calderio.lazyfit.ui.paypasswordsetting.PayPwdSettingActivity
import com.calderio.lazyfit.ui.suggestion.SuggestionActivity
import com.calderio.lazyfit.ui.userinfo.UserInfoActivity
import com.calderio.lazyfit.util.ImageUtil
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.calderio.lazyfit.widget.InviteBottomSheet
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class SettingActivity : BaseActivity() {

    /**
     * Created on the first shareFriend call and reused afterwards, so its click listeners are
     * attached only once.
     */
    private var inviteBottomSheet: InviteBottomSheet? = null
    /**
     * Used both as the WeChat webpage URL and as the QQ targetUrl.
     */
    val SHARE_URL = "https://www.app.example/" //分享地址

    /**
     * Sent only by share2Qzone, as the single entry of the imageUrl list.
     */
    var SHARE_QQZONE_URL = "https://cdn.app.example/logo192x192.png" //分享图片（远程）
    /**
     * TITLE and CONTENT are reused unchanged by every WeChat and QQ share path.
     */
    val TITLE = "我在【示例运动】，邀你和我一起体验更好更专业的私教课程" //分享标题
    val CONTENT = "健身，也要享乐主义" //分享描述


    /**
     * Built once by showHasFaceRecognized and then only shown again.
     */
    private var faceRecognitionBottomSheet: CommonDialogFragment? = null
    val bt_setting_loginOut by bindView<Button>(R.id.bt_setting_loginOut)
    val bt_setting_userInfo by bindView<Button>(R.id.bt_setting_userInfo)
    val bt_setting_accountBind by bindView<Button>(R.id.bt_setting_accountBind)
    val bt_setting_payPassword by bindView<Button>(R.id.bt_setting_payPassword)
    val bt_setting_facetrack by bindView<Button>(R.id.bt_setting_facetrack)

    /**
     * Visible only when the stored user has at least one face photo id; onStart sets it each time.
     */
    val tx_facetrack by bindView<TextView>(R.id.tx_facetrack)

    val bt_setting_inviteFriend by bindView<Button>(R.id.bt_setting_inviteFriend)
    val bt_setting_cacheManagerment by bindView<Button>(R.id.bt_setting_cacheManagerment)
    val bt_setting_helpCenter by bindView<Button>(R.id.bt_setting_helpCenter)
    val bt_setting_complaintsAndSuggesion by bindView<Button>(R.id.bt_setting_complaintsAndSuggesion)
    val bt_setting_aboutUs by bindView<Button>(R.id.bt_setting_aboutUs)


    /**
     * Filled from getCacheSize in onStart and set to "0.0M" after a clear.
     */
    val tx_cache_amout by bindView<TextView>(R.id.tx_cache_amout)

    /**
     * setContentView must come before the findViewById calls and initViews, which look up views in
     * this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setStatusBarGradiant()
        addBackAction(findViewById<View>(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_setting) as Toolbar)
        initViews()


    }

    /**
     * Runs in onStart rather than onCreate, so returning from another screen (such as face
     * recognition) refreshes the face label and cache size.
     */
    override fun onStart() {
        super.onStart()
        val user = Hawk.get<UserBean>("user")
        LogUtils.e("user.facePhotoId.size: " + user.facePhotoId.size)
        // An empty facePhotoId list hides the label; a list of one or more ids shows it.
        if (user.facePhotoId.size == 0) {
            tx_facetrack.visibility = View.GONE
        } else {
            tx_facetrack.visibility = View.VISIBLE
        }
        tx_cache_amout.text = getCacheSize(this)
    }

    /**
     * Navigation buttons start their screens with plain intents and no extras.
     */
    private fun initViews() {


        bt_setting_userInfo.setOnClickListener {
            val intent = Intent(this, UserInfoActivity::class.java)
            startActivity(intent)
        }

        bt_setting_accountBind.setOnClickListener {
            val intent = Intent(this, AccountBindActivity::class.java)
            startActivity(intent)
        }

        bt_setting_payPassword.setOnClickListener {
            val intent = Intent(this, PayPwdSettingActivity::class.java)
            startActivity(intent)
        }

        bt_setting_inviteFriend.setOnClickListener {
            shareFriend()
        }
        bt_setting_facetrack.setOnClickListener {
            // The user is re-read at click time, so an enrolment made since onStart is seen here.
            val user = Hawk.get<UserBean>("user")
            if (user.facePhotoId.size == 0) {
                val intent = Intent(this, FaceRecognitionActivity::class.java)
                startActivity(intent)
            } else {
                showHasFaceRecognized()
            }

        }

        bt_setting_cacheManagerment.setOnClickListener {
            cacheManager()
        }

        bt_setting_helpCenter.setOnClickListener {
            val intent = Intent(this, HelpCenterActivity::class.java)
            startActivity(intent)
        }
        bt_setting_complaintsAndSuggesion.setOnClickListener {
            val intent = Intent(this, SuggestionActivity::class.java)
            startActivity(intent)
        }

        bt_setting_aboutUs.setOnClickListener {
            val intent = Intent(this, AboutUsActivity::class.java)
            startActivity(intent)
        }

        bt_setting_loginOut.setOnClickListener {
            exitApplication()
        }


    }

    /**
     * Logout confirmation that cannot be cancelled with back or an outside tap; its layout reuses
     * the bt_cache_clear and bt_cache_cancel ids for confirm and cancel.
     */
    private fun exitApplication() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_exit_app, null, false)
        val cacheDialog = AlertDialog.Builder(this).setView(view).create()
        cacheDialog.setCancelable(false)
        val bt_cache_clear = view.findViewById<Button>(R.id.bt_cache_clear)
        val bt_cache_cancel = view.findViewById<Button>(R.id.bt_cache_cancel)
        bt_cache_clear.setOnClickListener {
            // The dialog is closed before exitAppConfirm starts finishing activities.
            cacheDialog.dismiss()
            exitAppConfirm()
        }

        bt_cache_cancel.setOnClickListener {
            cacheDialog.dismiss()
        }

        cacheDialog.show()
    }

    /**
     * Order: the launcher is started first, then the stored user is deleted, then all tracked
     * activities are finished.
     */
    private fun exitAppConfirm() {
        val intent = Intent(this, LauncherActivity::class.java)
        startActivity(intent)
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }


    /**
     * Same non-cancellable dialog pattern as exitApplication, but the confirm button clears the
     * cache.
     */
    private fun cacheManager() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_cachemanager, null, false)
        val cacheDialog = AlertDialog.Builder(this).setView(view).create()
        cacheDialog.setCancelable(false)
        val bt_cache_clear = view.findViewById<Button>(R.id.bt_cache_clear)
        val bt_cache_cancel = view.findViewById<Button>(R.id.bt_cache_cancel)
        bt_cache_clear.setOnClickListener {
            cleanCache(this);
            Toast.makeText(this, "清理完毕", Toast.LENGTH_SHORT).show()
            cacheDialog.dismiss()
            // The label is set to a fixed "0.0M" instead of being measured again with
            // getCacheSize.
            tx_cache_amout.text = "0.0M"
        }

        bt_cache_cancel.setOnClickListener {
            cacheDialog.dismiss()
        }

        cacheDialog.show()
    }

    /**
     * The first call builds the sheet and wires its six buttons; later calls only show the
     * existing instance under the "avatarBottomSheet" tag.
     */
    private fun shareFriend() {
        if (inviteBottomSheet == null) {
            inviteBottomSheet = InviteBottomSheet()
            inviteBottomSheet!!.setOnWeFriendButtonClickListener(View.OnClickListener {
                share2WeFriend()
            })

            inviteBottomSheet!!.setOnWeCircleButtonClickListener(View.OnClickListener {
                share2WeCircle()
            })

            inviteBottomSheet!!.setOnqqFriendButtonClickListener(View.OnClickListener {
                share2QQFriend()
            })

            inviteBottomSheet!!.setOnqqCircleButtonClickListener(View.OnClickListener {
                share2Qzone()
            })

            inviteBottomSheet!!.setOnSinaButtonClickListener(View.OnClickListener {
                // The Sina button shares nothing and only shows a toast.
                showToast("此功能尚未开放！")
            })
            inviteBottomSheet!!.setOnCancelButtonClickListener(View.OnClickListener {
                inviteBottomSheet!!.dismiss()
            })
        }
        inviteBottomSheet!!.show(supportFragmentManager, "avatarBottomSheet")

    }

    /**
     * Differs from share2WeFriend only in the scene: WXSceneTimeline here, WXSceneSession there.
     * Both dismiss the sheet right after sendReq.
     */
    private fun share2WeCircle() {
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = createWechatMessage()
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        App.WXAPI.sendReq(req)
        inviteBottomSheet?.dismiss()
    }

    private fun share2WeFriend() {
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = createWechatMessage()
        req.scene = SendMessageToWX.Req.WXSceneSession
        App.WXAPI.sendReq(req)
        inviteBottomSheet?.dismiss()
    }

    /**
     * Builds the shared webpage message from SHARE_URL, TITLE and CONTENT, with the launcher icon
     * decoded and converted by ImageUtil.bmpToByteArray as the thumbnail.
     */
    private fun createWechatMessage(): WXMediaMessage {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = SHARE_URL
        val msg = WXMediaMessage(webpage)
        msg.title = TITLE
        msg.description = CONTENT
        val thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)
        msg.thumbData = ImageUtil.bmpToByteArray(thumbBmp, true)
        return msg
    }

    /**
     * Appends the current millisecond time to the type, e.g. "webpage" at 12345 ms gives
     * "webpage12345"; a null type gives just "12345".
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Qzone bundle: the same title, summary and target URL as the QQ friend share, plus the remote
     * image list and cflag, passed as fixed values.
     */
    private fun share2Qzone() {
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", TITLE)
        params.putString("summary", CONTENT)
        params.putString("targetUrl", SHARE_URL)
        val path_arr = ArrayList<String>()
        path_arr.add(SHARE_QQZONE_URL)
        params.putStringArrayList("imageUrl", path_arr)
        params.putInt("cflag", 1)
        App.QQAPI.shareToQzone(this, params, QQShareListener())
        inviteBottomSheet?.dismiss()
    }

    /**
     * QQ friend share sends no image and no cflag, only the text fields and the target URL.
     */
    private fun share2QQFriend() {
        //QQ
        val bundle = Bundle()
        bundle.putInt("req_type", 1)
        bundle.putString("title", TITLE)
        bundle.putString("summary", CONTENT)
        bundle.putString("targetUrl", SHARE_URL)
        App.QQAPI.shareToQQ(this, bundle, QQShareListener())
        inviteBottomSheet?.dismiss()
    }

    /**
     * Holds no state and only maps cancel, complete and error to toasts, so a fresh instance is
     * made for each call.
     */
    inner class QQShareListener : IUiListener {
        override fun onCancel() {
            showToast("取消分享")
        }

        override fun onComplete(response: Any) {
            showToast("分享成功")
        }

        override fun onError(uiError: UiError) {
            showToast("分享失败")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands activity results to the Tencent SDK so that QQ share outcomes reach a
        // QQShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, QQShareListener())
    }

    override fun onDestroy() {
        // The invite sheet is dismissed before the activity is torn down.
        inviteBottomSheet?.dismiss()
        super.onDestroy()
    }

    /**
     * Shows a top-anchored popup whose close and detail buttons both just dismiss it.
     */
    private fun showHasFaceRecognized() {

        if (faceRecognitionBottomSheet == null) {
            faceRecognitionBottomSheet = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_has_face_recognized)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                        override fun getChildView(view: View, layoutResId: Int) {
                            view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener {
                                faceRecognitionBottomSheet!!.dismiss()
                            }
                            view.findViewById<View>(R.id.bt_popup_action_detail).setOnClickListener {
                                faceRecognitionBottomSheet!!.dismiss()
                            }
                        }
                    })
                    .create()
        }
        // Shown under the "faceRecognitionBottomSheet" tag each time the user already has face
        // photos.
        faceRecognitionBottomSheet!!.show(supportFragmentManager, "faceRecognitionBottomSheet")

    }

}

/*
 * Lets the user rename their handprint and open a delete prompt. The current name arrives as the
 * "print" intent extra and fills the text field. Tapping done sends the uid of the user stored in
 * Hawk, together with the new name, to UserModel.updateUserInfo on an IO thread. The screen closes
 * only when the server reports success.
 */
package com.calderio.lazyfit.ui.boxoperation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import android.widget.Toolbar

import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.orhanobut.hawk.Hawk

import io.reactivex.schedulers.Schedulers

class BoxOperationActivity:BaseActivity() {

    /**
     * Tapped like a button, it checks the edited name and then uploads it.
     */
    val tx_print_done:TextView by bindView(R.id.tx_print_done)
    val bt_user_printdel:Button by bindView(R.id.bt_user_printdel)
    val et_user_print: EditText by bindView(R.id.et_user_print)
    val bt_delete:Button by bindView(R.id.bt_delete)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_box_operation)

        setStatusBarGradiant()
        val back_box_operation: View = findViewById(R.id.imgBt_arrow_back)
        addBackAction(back_box_operation)
        val toolbar = findViewById<View>(R.id.tb_box_operation) as Toolbar
        addToolbarShadows(toolbar)

        // A missing extra gives null, which leaves the field empty. The caret is then moved to the
        // end of whatever text was set.
        et_user_print.setText(intent.getStringExtra("print"))
        et_user_print.setSelection(et_user_print.length())
        bt_user_printdel.setOnClickListener { et_user_print.setText("") }
        tx_print_done.setOnClickListener{
            var printName:String = et_user_print.text.toString()
            // Only blank input is rejected. For example, "  " shows the toast, but "  ab " passes
            // and is sent untrimmed, with its spaces.
            if(printName.trim()==""){
                showToast("掌纹不能为空！")
            }else{
                updateUserPrintname(printName)
            }
        }
        bt_delete.setOnClickListener { showToCourseDetailDialog() }
    }

    /**
     * The dialog is built on the first delete tap and reused afterwards, so later taps show the
     * same fragment instance.
     */
    var dialog_toCourseDetail: CommonDialogFragment?=null
    private fun showToCourseDetailDialog(){
        if (dialog_toCourseDetail == null) {
            dialog_toCourseDetail = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_delete_handprint)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                        @Override
                        override fun getChildView(view: View, layoutResId: Int) {
                            // The close icon and the action button in the popup both just dismiss
                            // it.
                            view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener { dialog_toCourseDetail!!.dismiss() }
                            view.findViewById<View>(R.id.bt_popup_action_detail).setOnClickListener {dialog_toCourseDetail!!.dismiss() }
                        }
                    }).create()
        }
        dialog_toCourseDetail!!.show(supportFragmentManager,"dialog_toCourseDetail")
    }

    private fun updateUserPrintname(printName:String){
        // Requires a UserBean already stored under the "user" key. Only its uid is read, to say
        // whose print name changes.
        val user:UserBean = Hawk.get("user")
        //上传个人信息
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid",user.uid)
        jsonObj.addProperty("printName",printName)
        // The request body is a JSON object with exactly two fields, uid and printName.
        val json = jsonObj.toString()
        // The request is subscribed on the IO scheduler so the network work stays off the main
        // thread. Results pass through onUI before the handlers below run.
        UserModel.updateUserInfo(json).subscribeOn(Schedulers.io()).onUI()
                .subscribe({
                    // A result code of 1 means success: a toast is shown and the screen closes.
                    // Any other value shows the server's errorMsg and keeps the editor open.
                    if(it!!.isSuccess==1){
                        showToast("更新掌纹成功！")
                        finish()
                    }else{
                        showToast(it.errorMsg)
                    }
                },{
                    // An error without a message falls back to the error's own description.
                    Toast.makeText(this,it?.message ?: it.toString(),Toast.LENGTH_SHORT).show()
                })
    }



}

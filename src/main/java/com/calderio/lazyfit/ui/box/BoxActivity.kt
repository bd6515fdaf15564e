/*
 * Sets up the smart locker screen. onCreate applies the layout, gradient status bar, back button
 * and toolbar shadow, then wires the views, and every onStart calls queryPrint. The rules text
 * opens BoxRulesActivity, and the management button opens BoxOperationActivity with result
 * attached.
 */
package com.calderio.lazyfit.ui.box

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.ui.boxoperation.BoxOperationActivity
import com.calderio.lazyfit.ui.boxrules.BoxRulesActivity
import com.calderio.lazyfit.util.bindView

/**
 *描述：智能柜
 */
class BoxActivity : BaseActivity() {
    val tx_box_print_empty: TextView by bindView(this, R.id.tx_box_print_empty)
    val bt_setting_userInfo: Button by bindView(this, R.id.bt_setting_userInfo)
    val tx_box_rules: TextView by bindView(this, R.id.tx_box_rules)
    val result: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_box)
        setStatusBarGradiant()
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_box) as Toolbar)
        initViews()

    }

    override fun onStart() {
        super.onStart()
        queryPrint()
    }

    private fun queryPrint() {
    }

    private fun initViews() {

        tx_box_rules.setOnClickListener {
            //智能柜使用规则
            val intent = Intent(this, BoxRulesActivity::class.java)
            startActivity(intent)

        }
        bt_setting_userInfo.setOnClickListener {
            //智能柜管理
            val intent = Intent(this, BoxOperationActivity::class.java)
            // Sends result under the key "result", so the receiving screen must read it by that
            // same name.
            intent.putExtra("result", result)
            startActivity(intent)
        }

        // Made visible every time the views are set up, with no condition.
        tx_box_print_empty.visibility = View.VISIBLE
    }
}

/*
 * Checks where the pay-password setting screen's two buttons lead. Each test builds the setting
 * activity and reads the intent it started from its shadow. In the first test, that same intent
 * builds the old-password screen, so the screen gets the extras the setting screen put in. The
 * digits are then typed by pressing the on-screen keyboard's own buttons. A signed-in user is
 * stored before every test.
 */
package com.calderio.lazyfit.ui

import android.widget.Button
import android.widget.TextView
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.paypasswdsmsverify.PayPwdSmsVerifyActivity
import com.calderio.lazyfit.ui.paypasswordsetting.PayPwdNewActivity
import com.calderio.lazyfit.ui.paypasswordsetting.PayPwdOldActivity
import com.calderio.lazyfit.ui.paypasswordsetting.PayPwdSettingActivity
import com.calderio.lazypassword.VirtualKeyboardView
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J162 (older version): the pay-password setting leads to the old-password pad, or to SMS verification when forgotten. */
@RunWith(RobolectricTestRunner::class)
class PayPasswordTest {
    @Before
    fun setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // Hawk must be initialised before put, and the user must be stored before any activity is
        // built so that each screen finds it when it is created; isPayPwd is set to "1" for every
        // test.
        Hawk.put("user", UserBean().apply { uid = 7; isPayPwd = "1" })
    }

    @Test
    fun sixDigitsOfTheRememberedPasswordGoOnToTheNewPassword() {
        val setting = Robolectric.buildActivity(PayPwdSettingActivity::class.java).setup().get()
        setting.findViewById<Button>(R.id.bt_paypassword_remember).performClick()
        val toOld = shadowOf(setting).nextStartedActivity
        assertEquals(PayPwdOldActivity::class.java.name, toOld.component!!.className)
        assertTrue(toOld.getBooleanExtra("isFromSetting", false))

        val old = Robolectric.buildActivity(PayPwdOldActivity::class.java, toOld).setup().get()
        assertEquals("输入支付密码，完成身份验证", old.findViewById<TextView>(R.id.tx_paypassrember_top).text.toString())
        val keys = old.findViewById<VirtualKeyboardView>(R.id.vk_paypassword_remeber)
        // For each character of the six-digit string, presses the keyboard child whose label is
        // that digit. After the sixth press, the old-password screen must start the new-password
        // screen and pass the typed digits as mOldPassword.
        for (digit in "123450") {
            (0 until keys.childCount).map { keys.getChildAt(it) as Button }.first { it.text == digit.toString() }.performClick()
        }
        val toNew = shadowOf(old).nextStartedActivity
        assertEquals(PayPwdNewActivity::class.java.name, toNew.component!!.className)
        assertEquals("123450", toNew.getStringExtra("mOldPassword"))
    }

    @Test
    fun aForgottenPasswordGoesToSmsVerification() {
        val setting = Robolectric.buildActivity(PayPwdSettingActivity::class.java).setup().get()
        setting.findViewById<Button>(R.id.bt_paypassword_forget).performClick()
        assertEquals(PayPwdSmsVerifyActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)
    }
}

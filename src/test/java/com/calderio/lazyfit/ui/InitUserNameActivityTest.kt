package com.calderio.lazyfit.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.initusername.InitUserNameActivity
import com.calderio.lazyfit.ui.initusersex.InitUserSexActivity
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J137 (older version): a new user's name and avatar page, as the launcher opens it after a third-party sign-in. */
@RunWith(RobolectricTestRunner::class)
class InitUserNameActivityTest {
    @Before
    fun setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        Hawk.put("user", UserBean().apply { uid = 7 })
    }

    @Test
    fun theThirdPartyNameAndAvatarAreKeptAndTheSexPageFollows() {
        val intent = Intent(RuntimeEnvironment.getApplication(), InitUserNameActivity::class.java)
                .putExtra("isFromThird", true).putExtra("NICKNAME", "Ann").putExtra("HEADIMG", "https://img.example/a.jpg")
        val page = Robolectric.buildActivity(InitUserNameActivity::class.java, intent).setup().get()
        assertEquals("Ann", page.findViewById<EditText>(R.id.ed_nickname).text.toString())
        page.findViewById<View>(R.id.bt_init_name_confirmation).performClick()

        assertEquals(InitUserSexActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertEquals("https://img.example/a.jpg", Hawk.get<UserBean>("user").definedPhoto)
        assertEquals("Ann", Hawk.get<UserBean>("user").petName)
    }

    @Test
    fun aNameWithoutAnAvatarIsRefused() {
        val page = Robolectric.buildActivity(InitUserNameActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.ed_nickname).setText("Ann")
        page.findViewById<View>(R.id.bt_init_name_confirmation).performClick()

        assertEquals("头像不能为空", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(page).nextStartedActivity)
    }
}

/*
 * Walks the new-user pages in Robolectric: the name and avatar page, the sex, goal and level
 * pickers, the birthday sheet and the two camera entry points. Answers come from the
 * OldVersionServer rule. Its companions until and started wait for views, fragments and started
 * pages that appear only after looper work. Each picker test checks both the value written into
 * the Hawk user and the page started next, starting from the uid-7 user that setUp stores.
 */
package com.calderio.lazyfit.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer.Companion.started
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.inituserability.InitUserAbilityActivity
import com.calderio.lazyfit.ui.initusermore.InitMoreActivity
import com.calderio.lazyfit.ui.initusername.InitUserNameActivity
import com.calderio.lazyfit.ui.initusersex.InitUserSexActivity
import com.calderio.lazyfit.ui.initusertarget.InitUserTargetActivity
import com.calderio.lazyfit.ui.userinfoability.UserInfoAbilityActivity
import com.calderio.lazyfit.ui.userinfoavatar.UserAvatarActivity
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J137 (older version): a new user's name and avatar page, as the launcher opens it after a third-party sign-in; sex, goal, level, birthday. */
@RunWith(RobolectricTestRunner::class)
class InitUserNameActivityTest {
    @get:Rule val server = OldVersionServer()

    @Before
    fun setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        Hawk.put("user", UserBean().apply { uid = 7 })
    }

    @Test
    fun theThirdPartyNameAndAvatarAreKeptAndTheSexPageFollows() {
        // The extras mimic a third-party sign-in that hands over a nickname and an avatar URL.
        val intent = Intent(RuntimeEnvironment.getApplication(), InitUserNameActivity::class.java)
                .putExtra("isFromThird", true).putExtra("NICKNAME", "Ann").putExtra("HEADIMG", "https://img.example/a.jpg")
        val page = Robolectric.buildActivity(InitUserNameActivity::class.java, intent).setup().get()
        assertEquals("Ann", page.findViewById<EditText>(R.id.ed_nickname).text.toString())
        page.findViewById<View>(R.id.bt_init_name_confirmation).performClick()

        // Confirming with a prefilled avatar moves on to the sex page and writes both extras into
        // the Hawk user, with no server answer needed.
        assertEquals(InitUserSexActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertEquals("https://img.example/a.jpg", Hawk.get<UserBean>("user").definedPhoto)
        assertEquals("Ann", Hawk.get<UserBean>("user").petName)
    }

    @Test
    fun aNameWithoutAnAvatarIsRefused() {
        // Opened without extras, so once a name is typed the page has a name but no avatar.
        val page = Robolectric.buildActivity(InitUserNameActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.ed_nickname).setText("Ann")
        page.findViewById<View>(R.id.bt_init_name_confirmation).performClick()

        assertEquals("头像不能为空", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun aStoredLevelTheServerNoLongerListsStillOffersTheLevels() {
        // L9 is absent from the levels the server lists below.
        Hawk.put("user", UserBean().apply { uid = 7; healthGrade = "L9" })
        server.ok("/app/v1/lazyUsers/findGoalsGradeList", """{"HEALTH_GOALS":[],
            "HEALTH_GRADE":[{"typeCode":"L1","typeName":"新手","description":"a"},{"typeCode":"L2","typeName":"进阶","description":"b"}]}""")
        val page = Robolectric.buildActivity(UserInfoAbilityActivity::class.java).setup().get()
        // takeIf turns an empty group into null so that until keeps waiting; the count must be the
        // two listed levels, not zero because the stored level matches none of them.
        assertEquals(2, until { page.findViewById<ViewGroup>(R.id.radioGroup_userinfo_ability).childCount.takeIf { it > 0 } })
    }

    @Test
    fun theSexGoalLevelAndBirthdayChosenAreKept() {
        val sex = Robolectric.buildActivity(InitUserSexActivity::class.java).setup().get()
        sex.findViewById<View>(R.id.radioBt_sex_women).performClick()
        assertEquals(2, Hawk.get<UserBean>("user").sex)
        assertEquals(InitUserTargetActivity::class.java.name, started(sex)!!.component!!.className)

        // Registered before the goal page is built; the ability page further down gets no answer
        // of its own and relies on this one, which carries both lists.
        server.ok("/app/v1/lazyUsers/findGoalsGradeList", """{"HEALTH_GOALS":[{"typeCode":"G1","typeName":"减脂"},{"typeCode":"G2","typeName":"增肌"}],
            "HEALTH_GRADE":[{"typeCode":"L1","typeName":"新手","description":"a"},{"typeCode":"L2","typeName":"进阶","description":"b"}]}""")
        val target = Robolectric.buildActivity(InitUserTargetActivity::class.java).setup().get()
        // Child 1 is the second goal, G2; until waits for the radio group to be filled from the
        // answer.
        until { target.findViewById<ViewGroup>(R.id.radioGroup_signin_target).getChildAt(1) }!!.performClick()
        assertEquals("G2", Hawk.get<UserBean>("user").healthGoals)
        assertEquals(InitUserAbilityActivity::class.java.name, started(target)!!.component!!.className)

        val ability = Robolectric.buildActivity(InitUserAbilityActivity::class.java).setup().get()
        // Child 1 here is the second level, L2.
        until { ability.findViewById<ViewGroup>(R.id.radioGroup_signin_ability).getChildAt(1) }!!.performClick()
        assertEquals("L2", Hawk.get<UserBean>("user").healthGrade)
        assertEquals(InitMoreActivity::class.java.name, started(ability)!!.component!!.className)

        val more = Robolectric.buildActivity(InitMoreActivity::class.java).setup().get()
        more.findViewById<View>(R.id.bt_birthday).performClick()
        // The sheet's view stays null until the dialog fragment has been shown, so until waits for
        // it; its OK button confirms the date the sheet opens on.
        until { (more.supportFragmentManager.findFragmentByTag("birthdayBottomSheet") as DialogFragment?)?.view }!!
                .findViewById<View>(R.id.bt_popup_ok).performClick()
        // The expected text keeps a trailing space after the day.
        assertEquals("2010 年 5 月 27 日 ", more.findViewById<TextView>(R.id.tv_birthday).text.toString())
    }

    @Test
    fun takingAnAvatarPhotoOpensTheCameraOnBothAvatarPages() {
        // Granted up front, because the test expects the camera tap to start the capture intent
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val page = Robolectric.buildActivity(InitUserNameActivity::class.java).setup().get()
        page.findViewById<View>(R.id.civ_user_avatar).performClick()
        until { (page.supportFragmentManager.findFragmentByTag("avatarBottomSheet") as DialogFragment?)?.view }!!
                .findViewById<View>(R.id.bt_camera).performClick()
        val camera = shadowOf(page).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The photo target is a content Uri from the app's FileProvider, checked by its authority.
        assertEquals("com.calderio.lazyfit.fileProvider", camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)

        val avatar = Robolectric.buildActivity(UserAvatarActivity::class.java).setup().get()
        // On this page the button starts the capture directly, with no bottom sheet in between.
        avatar.findViewById<View>(R.id.bt_avatar_bypicture).performClick()
        val again = shadowOf(avatar).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, again.action)
        assertEquals("com.calderio.lazyfit.fileProvider", again.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
    }
}

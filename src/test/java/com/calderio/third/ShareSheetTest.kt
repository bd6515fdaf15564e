/*
 * Builds an AppCompat-themed activity and takes the share bottom sheet from the third-party
 * service. It sets only the two WeChat flags in the sheet's arguments. It then shows the sheet and
 * runs the main looper so the sheet's view exists. It checks that the circle target is visible,
 * the QQ targets are gone, and a tap on the friend target reaches the listener set on the sheet.
 */
package com.calderio.third

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calderio.componentservice.ServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J95: the share sheet from ThirdPartyService shows the asked-for targets and hands taps to the caller. */
@RunWith(RobolectricTestRunner::class)
class ShareSheetTest {
    @Test
    fun sheetShowsOnlyAskedTargetsAndReportsTheTap() {
        ThirdPartyLayer().initModuleApp(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because AppCompat requires a Theme.AppCompat descendant
        // when the activity creates its views.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()

        val sheet = ServiceFactory.get().thirdPartyService.getShareBottomSheetImpl()
        sheet.arguments = Bundle().apply {
            putBoolean("isShowWeFriend", true)
            putBoolean("isShowWeCircle", true)
        }
        val tapped = ArrayList<Int>()
        sheet.onWeFriendButtonClickListener = View.OnClickListener { tapped.add(it.id) }
        sheet.showSheet(activity, "share")
        // Idling the main looper runs the pending show so requireView has a view to return.
        shadowOf(Looper.getMainLooper()).idle()

        val root = sheet.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tx_invite_wechatcircle).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.tx_invite_qqfriend).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.tx_invite_qqcircle).visibility)
        root.findViewById<View>(R.id.tx_invite_wechatfriend).performClick()
        // The list holds the id of each view passed to the listener, so exactly one entry proves
        // one call from the friend target.
        assertEquals(listOf(R.id.tx_invite_wechatfriend), tapped)
    }
}

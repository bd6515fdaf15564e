/*
 * Checks that the picture service's scan route starts the zxing CaptureActivity for a result when
 * it is navigated through ARouter from a plain activity with request code 0x11. The route and the
 * service must be in place before the lookup: AppRoutes.start runs first, then PictureServiceImpl
 * is registered, because toScanQRCodeUrl is read from the service factory.
 */
package com.calderio.picture

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.componentservice.ServiceFactory
import com.calderio.stubserver.AppRoutes
import com.google.zxing.client.android.decode.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScanRouteTest {
    // J89: a page that scans a coach's QR code (InBody report, H5 scanQRCode) opens the scanner for its answer
    @Test
    fun scanRouteOpensTheScannerForAResult() {
        val app = RuntimeEnvironment.getApplication()
        AppRoutes.start(app)
        ServiceFactory.get().setPictureService(PictureServiceImpl())
        val report = Robolectric.buildActivity(Activity::class.java).setup().get()
        // navigation(activity, requestCode) starts the page for a result, which is why the shadow
        // below is read with nextStartedActivityForResult and the code comes back unchanged.
        ARouter.getInstance().build(ServiceFactory.get().pictureService.toScanQRCodeUrl()).navigation(report, 0x11)
        val started = shadowOf(report).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, started.intent.component!!.className)
        assertEquals(0x11, started.requestCode)
    }
}

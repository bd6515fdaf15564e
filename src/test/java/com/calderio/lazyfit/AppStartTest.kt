/*
 * Checks what starting the application under Robolectric has already done, without opening any
 * screen. The application instance must be App, and AppServiceImpl must be registered with
 * ServiceFactory. ModuleManager must resolve four routes to their activities, and the package's
 * launcher intent must point at LaunchActivity.
 */
package com.calderio.lazyfit

import com.calderio.componentservice.ServiceFactory
import com.calderio.lazyfit.advertisement.AdvertisementActivity
import com.calderio.lazyfit.landing.LandingActivity
import com.calderio.lazyfit.launch.LaunchActivity
import com.calderio.lazyfit.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ModuleManager

/** J1: the manifest's Application starts the modules; the launcher is the launch screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { ShellServer.server }
    }

    @Test
    fun manifestApplicationRegistersTheAppRoutesAndService() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertTrue(ServiceFactory.get().getAppService() is AppServiceImpl)
        assertEquals(LaunchActivity::class.java, ModuleManager.lookup("/app/launch")!!.getActivityClz())
        assertEquals(LandingActivity::class.java, ModuleManager.lookup("/main/landingActivity")!!.getActivityClz())
        assertEquals(AdvertisementActivity::class.java, ModuleManager.lookup("/main/advertisement")!!.getActivityClz())
        // A route given with a tabIndex query still resolves to MainActivity.
        assertEquals(MainActivity::class.java, ModuleManager.lookup("/main/MainActivity?tabIndex=2")!!.getActivityClz())
    }

    @Test
    fun launcherIntentOpensTheLaunchScreen() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage builds the intent from the activity that the manifest marks as
        // MAIN and LAUNCHER.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LaunchActivity::class.java.name, launch.component!!.className)
    }
}

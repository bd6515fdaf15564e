package com.calderio.basicres.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start rules (J1, J2) rest on: consent is kept, and a process that skipped the launch screen counts as killed. */
@RunWith(RobolectricTestRunner.class)
public class AppStateRulesTest {
    @Test
    public void protocolConsentIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(SharedPreferencesUtils.getInstances().isAgreeProtocol(app));
        SharedPreferencesUtils.getInstances().setAgreeProtocol(app, true);
        assertTrue(SharedPreferencesUtils.getInstances().isAgreeProtocol(app));
    }

    @Test
    public void processStartsAsForceKilledUntilLaunchSetsNormal() {
        assertEquals(RestartUtils.STATUS_FORCE_KILLED, RestartUtils.getInstance().getAppStatus());
    }
}

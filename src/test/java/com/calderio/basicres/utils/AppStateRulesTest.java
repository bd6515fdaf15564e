/*
 * Checks three utility rules: the consent flag starts false and stays true once set, the restart
 * status starts as force-killed, and ComparableUtils' nulls-first order sorts nulls before values.
 * Each test reads the state as the app starts, with nothing run beforehand.
 */
package com.calderio.basicres.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ComparableUtils;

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
        // Nothing here sets the status, so this is its value before any launch screen runs.
        assertEquals(RestartUtils.STATUS_FORCE_KILLED, RestartUtils.getInstance().getAppStatus());
    }

    @Test
    public void naturalOrderNullsFirstPutsNullsFirst() {
        // Sorting 3, null, 1 with nulls first gives null, 1, 3; the list is copied into an
        // ArrayList because the sort works in place.
        List<Integer> values = new ArrayList<>(Arrays.asList(3, null, 1));
        Collections.sort(values, ComparableUtils.naturalOrderNullsFirst());
        assertEquals(Arrays.asList(null, 1, 3), values);
    }
}

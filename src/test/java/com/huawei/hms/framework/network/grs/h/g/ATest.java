package com.huawei.hms.framework.network.grs.h.g;

import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J130: without the bundled trust store there is no socket factory (null, not a crash). */
@RunWith(RobolectricTestRunner.class)
public class ATest {

    @Test
    public void missingTrustStoreGivesNull() {
        assertNull(a.a(RuntimeEnvironment.getApplication()));
    }
}

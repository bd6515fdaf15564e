/*
 * Checks that the lazyfit.server property, when set before BaseUrl.initUrl, replaces the host of
 * each BaseUrl value while its path stays, and that without the property the release hosts are
 * kept. tearDown clears the property because it is process-wide.
 */
package com.calderio.basicres.http;

import static org.junit.Assert.assertEquals;

import com.calderio.basicres.statics.BaseUrl;
import org.junit.After;
import org.junit.Test;

/** -Dlazyfit.server points every BaseUrl host at one origin, each URL keeping its path. */
public class BaseUrlServerTest {
    @After
    public void tearDown() {
        System.clearProperty("lazyfit.server");
    }

    @Test
    public void hostsResolveToTheLocalServer() {
        System.setProperty("lazyfit.server", "http://127.0.0.1:9999/");
        BaseUrl.INSTANCE.initUrl(BaseUrl.Env.RELEASE);
        assertEquals("http://127.0.0.1:9999/api/app/v3/", BaseUrl.HOST);
        assertEquals("http://127.0.0.1:9999/", BaseUrl.FOOD);
        // USRPLAN has no path, so it becomes the bare origin without a trailing slash.
        assertEquals("http://127.0.0.1:9999", BaseUrl.USRPLAN);
        assertEquals("http://127.0.0.1:9999/app/club/#/today", BaseUrl.LYAI);
    }

    @Test
    public void withoutTheSettingTheCodesOwnHostsStay() {
        // Relies on tearDown having cleared the property that the other test set.
        BaseUrl.INSTANCE.initUrl(BaseUrl.Env.RELEASE);
        assertEquals("https://apis.appcloud.example/api/app/v3/", BaseUrl.HOST);
    }
}

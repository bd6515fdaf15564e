package com.calderio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calderio.basicres.http.HttpResult;
import com.calderio.basicres.http.RetrofitHelper;
import com.calderio.basicres.statics.BaseUrl;
import com.calderio.home.models.Studio;
import com.calderio.home.ui.city.CityViewModel;
import com.calderio.home.ui.guidance.GuidanceViewModel;
import com.calderio.stubserver.StubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home screens' remote calls (J17 studio list, J29 guidance), answered by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeRemoteCallsTest {
    // the suite's one server: home's WebService keeps the Retrofit service it made first
    private static StubServer server;

    @Before
    public void setUp() throws Exception {
        if (server == null) server = com.calderio.stubserver.SuiteServer.getServer();
        server.useForApp();
        BaseUrl.INSTANCE.initUrl(BaseUrl.Env.RELEASE);
        RetrofitHelper.init(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        System.clearProperty("lazyfit.server");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // J17: the studios of a city come back in the list the city screen shows
    @Test
    public void studioListOfCity() {
        server.answer("/api/app/v3/studio/findAllByCityIdAndLocation",
                "{\"status\":0,\"msg\":\"ok\",\"data\":[{\"studioName\":\"Studio A\",\"address\":\"1 Road\"}]}");
        CityViewModel vm = new CityViewModel();
        vm.loadNearGym("310100", "", "121.4");
        idle();
        HttpResult<List<Studio>> result = vm.getNearGym().getValue();
        assertEquals(0, result.status);
        assertEquals("Studio A", result.getData().get(0).getStudioName());
        List<StubServer.Request> received = server.received();
        String body = received.get(received.size() - 1).body;
        // missing coordinates are sent as "0"
        assertTrue(body, body.contains("\"cityId\":\"310100\"") && body.contains("\"latitude\":\"0\""));
    }

    // J17 rule: a refusal from the server reaches the screen as its status and message, with no data
    @Test
    public void studioListRefused() {
        server.answer("/api/app/v3/studio/findAllByCityIdAndLocation", "{\"status\":500,\"msg\":\"城市未开通\",\"data\":null}");
        CityViewModel vm = new CityViewModel();
        vm.loadNearGym("1", "31.2", "121.4");
        idle();
        HttpResult<List<Studio>> result = vm.getNearGym().getValue();
        assertEquals(500, result.status);
        assertEquals("城市未开通", result.getMsg());
        assertNull(result.getData());
    }

    // J29: the expectations to choose from; a refusal goes to the error data instead
    @Test
    public void guidanceExpectations() {
        server.answer("/api/app/v3/guide/expect/query", "{\"status\":0,\"msg\":\"ok\",\"data\":{\"expectList\":[\"减脂\"]}}");
        GuidanceViewModel vm = new GuidanceViewModel();
        vm.initData("7", "310100");
        idle();
        Map<String, Object> data = vm.getMGuidanceExpectData().getValue();
        assertEquals("[减脂]", String.valueOf(data.get("expectList")));
        assertNull(vm.getMInitDataError().getValue());

        server.answer("/api/app/v3/guide/expect/query", "{\"status\":403,\"msg\":\"no\",\"data\":null}");
        vm.initData("7", "310100");
        idle();
        assertEquals("403", vm.getMInitDataError().getValue().get("code"));
    }
}

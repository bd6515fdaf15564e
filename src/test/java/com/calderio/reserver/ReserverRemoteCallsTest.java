package com.calderio.reserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.calderio.basicres.http.HttpResult;
import com.calderio.basicres.http.RetrofitHelper;
import com.calderio.basicres.statics.BaseUrl;
import com.calderio.reserver.models.CourseDetailBean;
import com.calderio.reserver.models.SeatResult;
import com.calderio.reserver.reserver.reserverdetail.ReserverDetailViewModel;
import com.calderio.reserver.reserver.selectseat.SelectSeatViewModel;
import com.calderio.lazyfit.ShellServer;
import com.calderio.stubserver.StubServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reserver screens' models against the stand-in server (J48 seat map, J50 reservation detail).
 * ReserverWebService is a singleton bound to the server's origin when first used, so every
 * reserver test uses the one shell server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserverRemoteCallsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = ShellServer.INSTANCE.getServer();
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 100 && data.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    private static void initHttp() {
        BaseUrl.INSTANCE.initUrl(BaseUrl.Env.RELEASE);
        RetrofitHelper.init(RuntimeEnvironment.getApplication());
    }

    /** J48: the seat screen asks lazySeatService/querySeatInfo for the course and gets its seat map. */
    @Test
    public void seatMapOfTheCourseReachesTheSeatScreen() throws Exception {
        initHttp();
        server.answer("/api/app/v3/lazySeatService/querySeatInfo",
                "{\"status\":0,\"msg\":\"ok\",\"data\":{\"course_id\":7,\"seat_line_count\":3}}");
        SelectSeatViewModel model = new SelectSeatViewModel();
        model.requestSeatData(7);
        HttpResult<SeatResult> result = await(model.getSeatResultData());
        assertTrue(result.isOK());
        assertEquals(7, result.getData().getCourse_id());
        assertEquals(3, result.getData().getSeat_line_count());
        StubServer.Request request = server.received().get(server.received().size() - 1);
        assertTrue(request.body.contains("\"courseId\":7"));
    }

    /** J48 rule: a refusal from the server is handed on with its status and message, not dropped. */
    @Test
    public void refusedSeatMapIsHandedOnWithTheServersMessage() throws Exception {
        initHttp();
        server.answer("/api/app/v3/lazySeatService/querySeatInfo",
                "{\"status\":500,\"msg\":\"课程已取消\",\"data\":null}");
        SelectSeatViewModel model = new SelectSeatViewModel();
        model.requestSeatData(8);
        HttpResult<SeatResult> result = await(model.getSeatResultData());
        assertFalse(result.isOK());
        assertEquals("课程已取消", result.getMsg());
    }

    /** J48 rule: a seat map that can't be read is handed on as a failure, so the screen hides its loading. */
    @Test
    public void unreadableSeatMapIsHandedOnAsAFailure() throws Exception {
        initHttp();
        server.answer("/api/app/v3/lazySeatService/querySeatInfo", "<html>busy</html>");
        SelectSeatViewModel model = new SelectSeatViewModel();
        model.requestSeatData(9);
        HttpResult<SeatResult> result = await(model.getSeatResultData());
        assertNotNull(result);
        assertFalse(result.isOK());
    }

    /** J48: a seat lock that can't be read is handed on as a failure, so the screen hides its loading and says so. */
    @Test
    public void unreadableSeatLockIsHandedOnAsAFailure() throws Exception {
        initHttp();
        server.answer("/lazyFaceNew/trans/course/v2LockSeatBeforeOrder", "<html>busy</html>");
        SelectSeatViewModel model = new SelectSeatViewModel();
        model.requestLockSeat("42", 7, "S-1");
        HttpResult<String> result = await(model.getLockSeatResult());
        assertNotNull(result);
        assertFalse(result.isOK());
    }

    /** J50: the detail screen reads course/smallGroups/details for the reservation. */
    @Test
    public void reservationDetailReachesTheDetailScreen() throws Exception {
        initHttp();
        server.answer("/api/app/v3/course/smallGroups/details",
                "{\"status\":0,\"msg\":\"ok\",\"data\":{\"courseTitle\":\"燃脂单车\"}}");
        ReserverDetailViewModel model = new ReserverDetailViewModel();
        model.requestCourseBean(11L, 1, 0L, 5L);
        HttpResult<CourseDetailBean> result = await(model.getCourseBean());
        assertTrue(result.isOK());
        assertEquals("燃脂单车", result.getData().getCourseTitle());
    }

    /** J50 error path: an answer that can't be read reaches the detail screen as status 1. */
    @Test
    public void failedDetailCallIsPublishedAsStatusOne() throws Exception {
        initHttp();
        ReserverDetailViewModel model = new ReserverDetailViewModel();
        server.answer("/api/app/v3/course/smallGroups/details", "<html>busy</html>");
        model.requestCourseBean(12L, 1, 0L, 5L);
        HttpResult<CourseDetailBean> result = await(model.getCourseBean());
        assertEquals(1, result.status);
    }
}

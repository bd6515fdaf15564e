/*
 * Drives four user-module view models against the suite server. Each test registers an answer for
 * one path, calls the view model's request method and waits on its LiveData. The server and base
 * URL are set once per class, and the lazyfit.server property is cleared after all tests. The
 * cases cover a parsed success, a request-body field, a non-zero status carrying the server's
 * message, and a path with no answer.
 */
package com.calderio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.calderio.basicres.http.HttpResult;
import com.calderio.basicres.statics.BaseUrl;
import com.calderio.stubserver.StubServer;
import com.calderio.user.models.OrderDetailBean;
import com.calderio.user.usercenter.resetpassword.changepassword.ChangePasswordViewModel;
import com.calderio.user.usercenter.studiocontact.StudioContactViewModel;
import com.calderio.user.usercenter.userorder.refundcoupon.RefundCouponViewModel;
import com.calderio.user.usercenter.userorder.userorderdetail.OrderDetailViewModel;
import com.calderio.reserver.models.StudioBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The user module's requests, through its view models, answered by the loopback server. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // useForApp returns the server itself, so the same instance is kept for every test in the
        // class.
        server = com.calderio.stubserver.SuiteServer.getServer().useForApp();
        BaseUrl.INSTANCE.initUrl(BaseUrl.Env.RELEASE);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("lazyfit.server");
    }

    private static <T> HttpResult<T> await(LiveData<HttpResult<T>> data) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; if nothing arrives it returns null, and
        // the caller's isOK call then throws.
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(10);
            // Values posted from a background thread reach LiveData only when the main looper
            // runs, so it is idled on each round.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    /** J64: the studio contact list of the user's city. */
    @Test
    public void studioContactsOfTheCity() throws Exception {
        server.answer("/api/app/v3/studio/findAllByCityId",
                "{\"status\":0,\"data\":[{\"studioName\":\"West Lake\",\"telephone\":\"0571-1234\"}]}");
        StudioContactViewModel vm = new StudioContactViewModel();
        vm.requestStudioBean();
        HttpResult<List<StudioBean>> result = await(vm.getStudioBean());
        assertTrue(result.isOK());
        assertEquals("0571-1234", result.getData().get(0).getTelephone());
        // The last received request is taken as this test's own; only the presence of the cityId
        // key is checked, not its value.
        StubServer.Request sent = server.received().get(server.received().size() - 1);
        assertTrue(sent.body.contains("\"cityId\""));
    }

    /** J70: an order's detail, with the plan it was paid with. */
    @Test
    public void orderDetailCarriesItsPlan() throws Exception {
        server.answer("/api/app/v3/order/queryUserOrderDetail",
                "{\"status\":0,\"data\":{\"orderNum\":\"N1\",\"packetTitle\":\"6-week plan\",\"payTime\":\"2026-01-02\"}}");
        OrderDetailViewModel vm = new OrderDetailViewModel();
        // The order number matches the canned orderNum, although the answer is chosen by path
        // alone.
        vm.requestUserOrderDetail("N1", 1);
        HttpResult<OrderDetailBean> result = await(vm.getUserOrderDetail());
        assertEquals("6-week plan", result.getData().getPacketTitle());
        assertEquals("2026-01-02", result.getData().getPayTime());
    }

    /** J63: the SMS code check answers with a plain string. */
    @Test
    public void smsCodeCheckPasses() throws Exception {
        // The data field is a bare string, not an object; success rests on status 0.
        server.answer("/api/app/v3/lazyUsers/validationMobileCode", "{\"status\":0,\"data\":\"ok\"}");
        ChangePasswordViewModel vm = new ChangePasswordViewModel();
        vm.requestVerifyCode("13800000000", "1234");
        assertTrue(await(vm.verifyCode()).isOK());
    }

    /** J73: a refused request for the refund reasons reaches the screen as a failed result with the server's message. */
    @Test
    public void refundReasonsRefused() throws Exception {
        // Status 1 is non-zero, so the result must fail while keeping msg.
        server.answer("/api/app/v3/lazyCourseOrder/getPackPriCouponRefundDesc",
                "{\"status\":1,\"msg\":\"no refund for this order\"}");
        RefundCouponViewModel vm = new RefundCouponViewModel();
        vm.requestPackPriCouponRefundDesc();
        HttpResult<?> result = await(vm.getPackPriCouponRefundDesc());
        assertFalse(result.isOK());
        assertEquals("no refund for this order", result.getMsg());
    }

    /** The server not answering a path still ends in a failed result, not a silent screen. */
    @Test
    public void unansweredRequestFails() throws Exception {
        // No answer is registered for the cancel path, yet await must still get a value, and that
        // value must not be OK.
        OrderDetailViewModel vm = new OrderDetailViewModel();
        vm.requestCancelOrder("N2");
        assertFalse(await(vm.cancelOrder()).isOK());
    }
}

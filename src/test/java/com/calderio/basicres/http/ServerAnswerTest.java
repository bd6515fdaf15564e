/*
 * Sends a request through the host Retrofit client to a local stub server and records what reaches
 * a BaseObserver subclass. The cases are a status error in the body, a success, an unreachable
 * server and an unanswered path. Each test starts a fresh server and points the app's hosts at it
 * before Retrofit is initialised. The assertions read the observer right after subscribe, so the
 * call completes inside subscribe here.
 */
package com.calderio.basicres.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calderio.basicres.base.rx.BaseObserver;
import com.calderio.basicres.statics.BaseUrl;
import com.calderio.basicres.statics.OAuthStatic;
import com.calderio.stubserver.StubServer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.http.POST;

/** A server answer reaches the caller through BaseObserver and RetrofitException, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerAnswerTest {
    interface Api {
        @POST("user/info")
        Observable<HttpResult<String>> info();
    }

    /**
     * Keeps the success or failure it receives, so each test can see which path the answer took.
     */
    static class Seen extends BaseObserver<String> {
        HttpResult<String> success;
        RetrofitException.ResponeThrowable fail;

        /**
         * The path given to BaseObserver is the same endpoint the Api declares.
         */
        Seen() { super("/user/info"); }
        @Override public void dOnSubscribe(Disposable disposable) { }
        @Override public void onSuccess(HttpResult<String> result) { success = result; }
        @Override public void onFail(RetrofitException.ResponeThrowable error) { fail = error; }
        @Override public void dOnCompleted() { }
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes a free port; useForApp points the hosts at it, so initUrl and Retrofit
        // setup follow.
        server = StubServer.start(0, null).useForApp();
        BaseUrl.INSTANCE.initUrl(BaseUrl.Env.RELEASE);
        RetrofitHelper.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lazyfit.server");
    }

    private Seen call() {
        Seen seen = new Seen();
        RetrofitHelper.getHostRetrofit().create(Api.class).info().subscribe(seen);
        return seen;
    }

    @Test
    public void tokenInvalidAnswerReachesCallerWithServerStatusAndMessage() {
        // A token is set so the test can check that it is sent in the auth header.
        OAuthStatic.token = "t-1";
        // The HTTP exchange succeeds, but the 401 status inside the body becomes the failure's
        // code and msg becomes its message.
        server.answer("/api/app/v3/user/info", "{\"status\":401,\"msg\":\"登录已失效\",\"data\":null}");
        Seen seen = call();
        assertEquals(null, seen.success);
        assertEquals(401, seen.fail.getCode());
        assertEquals("登录已失效", seen.fail.getMessage());
        StubServer.Request request = server.received().get(0);
        assertEquals("/api/app/v3/user/info", request.path);
        assertEquals("t-1", request.header(OAuthStatic.AUTHOR_TOKEN));
    }

    @Test
    public void okAnswerReachesOnSuccess() {
        server.answer("/api/app/v3/user/info", "{\"status\":0,\"msg\":\"ok\",\"data\":\"u1\"}");
        Seen seen = call();
        assertEquals("u1", seen.success.getData());
        assertEquals(null, seen.fail);
    }

    @Test
    public void unreachableServerIsANetworkError() {
        // The server is stopped before the call, so the connection fails and maps to the network
        // error code.
        server.stop();
        Seen seen = call();
        assertEquals(RetrofitException.ERROR.NETWORD_ERROR, seen.fail.getCode());
    }

    @Test
    public void unansweredPathIsAnHttpError() {
        // No answer is registered for the path, so the failure is the HTTP error code with 404 in
        // its message.
        Seen seen = call();
        assertEquals(RetrofitException.ERROR.HTTP_ERROR, seen.fail.getCode());
        assertTrue(seen.fail.getMessage().contains("404"));
    }
}

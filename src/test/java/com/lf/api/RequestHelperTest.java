/*
 * Tests RequestHelper.makeRequestJsonResponse against a local MockWebServer that setUp starts and
 * publishes as the lf.api.baseUrl system property. The first test queues a JSON body and sends a
 * request with a body and a regular OAuth header. It then checks the parsed answer and the one
 * recorded request: its path, its body and its Authorization header. The second test queues a 500
 * answer whose body is an HTML page and expects ServerDownException instead of a parse of that
 * page.
 */
package com.lf.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lf.api.exceptions.ServerDownException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** J125: signed requests to the LF web service. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

	private final MockWebServer server = new MockWebServer();

	@Before
	public void setUp() throws Exception {
		server.start();
		System.setProperty("lf.api.baseUrl", "http://" + server.getHostName() + ":" + server.getPort());
	}

	@After
	public void tearDown() throws Exception {
		// The property is cleared before the server stops, so later test classes in the same JVM
		// do not pick up a base URL whose port is already closed.
		System.clearProperty("lf.api.baseUrl");
		server.shutdown();
	}

	@Test
	public void signedPostReturnsTheJson() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"name\":\"Ann\"}"));
		OauthProfile profile = new OauthProfile();

		JSONObject answer = RequestHelper.makeRequestJsonResponse(RuntimeEnvironment.getApplication(), true, "user/profile",
				new JSONObject().put("id", 5), OauthProfile.createRegularHeaderString(profile, "KEY", "SECRET"), false, ENVIRONMENT.useProd(), null);

		assertEquals("Ann", answer.getString("name"));
		// takeRequest returns the first request the server recorded, which is the only one in this
		// test.
		RecordedRequest request = server.takeRequest();
		// The relative path "user/profile" is expected to arrive under /web/api/, so the helper
		// puts that prefix between the base URL and the path.
		assertEquals("/web/api/user/profile", request.getPath());
		assertEquals("{\"id\":5}", request.getBody().readUtf8());
		assertTrue(request.getHeader("Authorization").startsWith("OAuth oauth_consumer_key=\"KEY\",oauth_nonce=\""));
	}

	@Test(expected = ServerDownException.class)
	public void jettyErrorPageMeansServerDown() throws Exception {
		// The status alone is not what the test relies on: the body is an HTML page rather than
		// JSON, and that pair is expected to become ServerDownException.
		server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>jetty</html>"));

		RequestHelper.makeRequestJsonResponse(RuntimeEnvironment.getApplication(), false, "user/profile", null,
				Oauth.createSignInHeaderString("KEY", "SECRET"), false, ENVIRONMENT.useProd(), null);
	}
}

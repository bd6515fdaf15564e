/*
 * Tests how LfconnectDataService starts up. One test follows the app's consent path and checks
 * that the service is ready and that the shell server saw a validate_license request carrying the
 * app's key. The other points the SDK at a local MockWebServer through the lf.api.baseUrl
 * property, refuses the licence and checks the listener's outcome. The listener writes either
 * success or code:message into a one-element array, which that test polls until it is set.
 */
package com.lf.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.calderio.lazyfit.ConsentStartKt;
import com.calderio.lazyfit.ShellServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** J120: initialise the LF connect data service. */
@RunWith(RobolectricTestRunner.class)
public class LfconnectDataServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final MockWebServer server = new MockWebServer();
	private final String[] outcome = new String[1];

	private final DataServiceConnectionListener listener = new DataServiceConnectionListener() {
		@Override
		public void onSuccess() {
			outcome[0] = "success";
		}

		@Override
		public void onError(int errorCode, String message) {
			outcome[0] = errorCode + ":" + message;
		}
	};

	@Before
	public void setUp() throws Exception {
		server.start();
		// Set before initialize runs, so the SDK's requests go to this server; tearDown clears the
		// property and stops the server.
		System.setProperty("lf.api.baseUrl", "http://" + server.getHostName() + ":" + server.getPort());
	}

	@After
	public void tearDown() throws Exception {
		System.clearProperty("lf.api.baseUrl");
		server.shutdown();
	}

	/** The app starts the SDK once the user agrees: the licence stand-in refuses its key, and the first refusal's grace binds the declared WorkoutManager. */
	@Test
	public void agreeingAtTheFirstStartBindsTheWorkoutManager() throws Exception {
		ConsentStartKt.agreeAtFirstStart();
		assertTrue(ConsentStartKt.awaitEquipmentSdk());
		assertTrue(LfconnectDataService.isReady());
		assertTrue(ShellServer.INSTANCE.getServer().received().stream()
				.anyMatch(r -> r.path.endsWith("validate_license") && "licenseKey=YOUR_LF_CONNECT_APP_ID".equals(r.query)));
	}

	@Test
	public void licenseRefusedPastTheTwoWeeksIsAnError() throws Exception {
		// The licence check is answered with the refusing status body.
		server.enqueue(new MockResponse().setBody("{\"status\":\"1\"}"));
		long fifteenDays = 15L * 24 * 60 * 60 * 1000;
		// Moves the cached time under key kcehctsal in lfconnectCache back 15 days, past the two
		// weeks, so this refusal is expected to end in an error.
		app.getSharedPreferences("lfconnectCache", 0).edit().putLong("kcehctsal", System.currentTimeMillis() - fifteenDays).commit();

		new LfconnectDataService().initialize(app, "APP_KEY", ENVIRONMENT.useProd(), listener);
		LfTestSupport.await(() -> outcome[0] != null);

		// The expected outcome is error code 0 with Invalid License; the recorded request shows
		// the key is sent as the licenseKey query parameter.
		assertEquals("0:Invalid License", outcome[0]);
		RecordedRequest request = server.takeRequest();
		assertEquals("/web/api_developer/developer_service/validate_license?licenseKey=APP_KEY", request.getPath());
	}
}

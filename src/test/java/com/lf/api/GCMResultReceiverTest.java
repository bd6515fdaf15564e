/*
 * Feeds intents to an anonymous GCMResultReceiver whose callbacks store either the parsed
 * WorkoutResult or the error text in fields. An intent whose resultId extra holds JSON is parsed
 * into a result once the equipment SDK has been started through the consent path. An intent with
 * another extra, or with no extras, gives the same fixed error message.
 */
package com.lf.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.calderio.lazyfit.ConsentStartKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J124: a workout result pushed from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class GCMResultReceiverTest {

	private WorkoutResult result;
	private String error;

	/**
	 * JUnit makes a new instance for each test, so every test gets a fresh receiver and empty
	 * fields.
	 */
	private final GCMResultReceiver receiver = new GCMResultReceiver() {
		@Override
		public void receivedResults(Context c, WorkoutResult r) {
			result = r;
		}

		@Override
		public void error(String e) {
			error = e;
		}
	};

	/** Parsing reads the running SDK's profile: the app has started it after the user agreed. */
	@Test
	public void resultPushIsParsed() {
		ConsentStartKt.agreeAtFirstStart();
		assertTrue(ConsentStartKt.awaitEquipmentSdk());
		// resultId carries the whole result as JSON; equipmentName, resultId, distance and calorie
		// are read back as the name, server id, distance and calories.
		String json = "{\"equipmentName\":\"Treadmill\",\"modelId\":3,\"resultId\":77,\"distance\":4.5,\"duration\":1200,\"calorie\":310}";
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("resultId", json));

		assertEquals("Treadmill", result.getWorkoutname());
		assertEquals(77, result.getWorkoutServerId());
		assertEquals(4.5, result.getDistance(), 0);
		assertEquals(310, result.getCalories(), 0);
	}

	@Test
	public void otherPushIsAnError() {
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("message", "hello"));

		assertEquals("Received is not a  result", error);
	}

	@Test
	public void pushWithoutExtrasIsAnError() {
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent());

		assertEquals("Received is not a  result", error);
	}
}

package com.lf.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GCMResultReceiver extends BroadcastReceiver {

	public GCMResultReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		BaseBundle extras = intent.getExtras();
		if (extras != null && extras.containsKey("resultId")) {
			try {
				JSONObject obj = new JSONObject(extras.getString("resultId"));
				WorkoutResult resultFromJson = new WorkoutResult();
				resultFromJson.setEquipmentResultFromGCMJson(obj);
				receivedResults(context, resultFromJson);
			} catch (JSONException e) {

				e.printStackTrace();
				error("Received result could not be parsed");
			}
		} else {
			error("Received is not a  result");
		}
	}

	/**
	 * this is called when the results are received, from the cloud
	 * @param c
	 * -The context
	 * @param result
	 * -The {@link WorkoutResult}
	 */
	public abstract void receivedResults(Context c, WorkoutResult result);

	/**
	 * this is called If there was an error in the processing of the data
	 * @param error
	 * -The error string
	 */
	public abstract void error(String error);

}

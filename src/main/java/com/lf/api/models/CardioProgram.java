/*
 * Workout category parsed from JSON: a name, an id, and the preset workouts listed under
 * "workOuts", each built with the equipment model passed in and this category's id.
 */
package com.lf.api.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardioProgram {
	public String categoryName;
	public ArrayList<PresetWorkout> workouts;
	public int categoryId;

	public CardioProgram() {

	}

	public CardioProgram(JSONObject jsonObject, int equipmentModel) {
		initByJson(jsonObject, equipmentModel);

	}

	public void initByJson(JSONObject jsonObject, int equipmentModel) {

		try {
			// A missing name is ignored silently and leaves categoryName as it was.
			categoryName = jsonObject.getString("Workout_Name");
		} catch (JSONException e) {

		}
		try {
			// Read before the workouts, because each PresetWorkout receives categoryId as its goal
			// type.
			categoryId = jsonObject.getInt("Workout_ID");
		} catch (JSONException e) {
			e.printStackTrace();

		}
		if (jsonObject.has("workOuts")) {
			workouts = new ArrayList<PresetWorkout>();
			try {
				JSONArray arr;
				// A single object in place of an array is wrapped in a one-element array, so both
				// shapes parse alike.
				if (jsonObject.get("workOuts").getClass().equals(JSONArray.class)) {
					arr = jsonObject.getJSONArray("workOuts");

				} else {
					arr = new JSONArray();
					arr.put(jsonObject.getJSONObject("workOuts"));

				}

				int len = arr.length();
				for (int i = 0; i < len; i++) {
					workouts.add(new PresetWorkout(arr.getJSONObject(i), equipmentModel, categoryId));

				}

			} catch (JSONException e) {

				// On a parse error, workouts keeps the entries added so far; without the key it
				// stays null.
				e.printStackTrace();
			}

		}

	}
}

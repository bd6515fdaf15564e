/*
 * Preset workout parsed from JSON: its name, a workout id taken from the "type" key, and two
 * parameter lists, "parameters" and "User_Parameters", each turned entry by entry into
 * PresetWorkoutParam. The equipment model and goal type come from the caller, not from the JSON.
 */
package com.lf.api.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresetWorkout {
	public String workoutName;
	public int workoutId;
	public int equipmentModel;
	public int goalType;
	public ArrayList<PresetWorkoutParam> params;
	public ArrayList<PresetWorkoutParam> userParams;

	public PresetWorkout() {

	}

	public PresetWorkout(JSONObject jsonObject, int equipmentModel, int _goalType) {
		// Parsing comes first; the equipment model and goal type are then taken from the
		// arguments, which CardioProgram fills with its model and its category id.
		initByJson(jsonObject);
		this.equipmentModel = equipmentModel;
		this.goalType = _goalType;

	}

	public void initByJson(JSONObject jsonObject) {
		try {
			workoutName = jsonObject.getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// A missing name or type is printed and leaves the field at its previous value, 0 for
			// a new workoutId.
			workoutId = jsonObject.getInt("type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonObject.has("parameters")) {
			params = new ArrayList<PresetWorkoutParam>();
			try {
				JSONArray arr;
				// A lone object is wrapped so that a single parameter parses like a list of one.
				if (jsonObject.get("parameters").getClass().equals(JSONArray.class)) {
					arr = jsonObject.getJSONArray("parameters");

				} else {
					arr = new JSONArray();
					arr.put(jsonObject.getJSONObject("parameters"));

				}

				int len = arr.length();
				for (int i = 0; i < len; i++) {
					params.add(new PresetWorkoutParam(arr.getJSONObject(i)));

				}

			} catch (JSONException e) {

				// A bad entry stops the loop and params keeps what was parsed before it; params
				// stays null if the key is absent.
				e.printStackTrace();
			}
		}
		// Parsed the same way as parameters but independently, so a failure in one list leaves the
		// other intact.
		if (jsonObject.has("User_Parameters")) {
			userParams = new ArrayList<PresetWorkoutParam>();
			try {
				JSONArray arr;
				if (jsonObject.get("User_Parameters").getClass().equals(JSONArray.class)) {
					arr = jsonObject.getJSONArray("User_Parameters");

				} else {
					arr = new JSONArray();
					arr.put(jsonObject.getJSONObject("User_Parameters"));

				}

				int len = arr.length();
				for (int i = 0; i < len; i++) {
					userParams.add(new PresetWorkoutParam(arr.getJSONObject(i)));

				}

			} catch (JSONException e) {

				e.printStackTrace();
			}
		}

	}
}

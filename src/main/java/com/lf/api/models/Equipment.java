/*
 * Serializable description of a piece of equipment built from JSON: its name, model id and the
 * workout categories under "Workouts". Each category is parsed by CardioProgram with modelId as
 * its equipment model, so the model id flows down to every preset workout. The version and serial
 * fields are not filled from JSON here.
 */
package com.lf.api.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Equipment implements Serializable {

	/**
	 * Only manufactureID has an initializer, though both fields default to 0 as ints.
	 */
	public int modelId, manufactureID = 0;

	/**
	 * Only serialNo starts as ""; deviceName stays null until set.
	 */
	public String deviceName, serialNo = "";
	public int deviceType = 0;
	public String softwareVersion = "", buildVersion = "", osVersion = "", mibVersion = "",
			motorControllerVersion = "";

	public ArrayList<CardioProgram> categories;

	public Equipment() {

	}

	public Equipment(JSONObject jsonObj) {
		initByJson(jsonObj);

	}

	public void initByJson(JSONObject jsonObj) {

		try {
			deviceName = jsonObj.getString("Equipment_Name");
		} catch (JSONException e) {

		}
		try {
			// Must be read before the categories, which receive modelId.
			modelId = jsonObj.getInt("Model_ID");
		} catch (JSONException e) {
			e.printStackTrace();

		}
		if (jsonObj.has("Workouts")) {
			categories = new ArrayList<CardioProgram>();
			try {
				JSONArray arr;
				// Accepts either an array or a lone object under "Workouts".
				if (jsonObj.get("Workouts").getClass().equals(JSONArray.class)) {
					arr = jsonObj.getJSONArray("Workouts");

				} else {
					arr = new JSONArray();
					arr.put(jsonObj.getJSONObject("Workouts"));

				}

				int len = arr.length();
				for (int i = 0; i < len; i++) {
					categories.add(new CardioProgram(arr.getJSONObject(i), modelId));

				}

			} catch (JSONException e) {

				e.printStackTrace();
			}

		}

	}

	public String toString() {
		// Leaves out deviceName, modelId, the categories and the other version fields.
		return "manufactureId:" + manufactureID + "\nserialNo:" + serialNo + "\ndeviceType:" + deviceType
				+ "\nsoftwareVersion:" + softwareVersion + "\n";

	}

}

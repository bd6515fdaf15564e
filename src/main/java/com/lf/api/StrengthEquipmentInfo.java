/*
 * Holds equipment metadata deserialized from JSON by Gson, with weights in two unit sets.
 * LFcodeSettings entries go through a custom deserializer.
 */
package com.lf.api;

import java.io.Serializable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class StrengthEquipmentInfo implements Serializable {
	public String name;
	public String officialTitle;
	public String[] musclesWorked;
	public String[] preview_image;
	public String[] video;
	public String[] videoAlt;
	public String jsonFormat;
	public String input;
	public String[] workoutName;
	public LFcodeSettings[] settings;

	public StrengthEquipmentInfo() {

	}

	public Double weighStackMT;
	public Double totalWeightMT;

	public Double weightStackIM;

	public Double totalWeightIM;

	public static Gson gson;

	public static StrengthEquipmentInfo createFromJson(String rawJson) {
		// The Gson instance is built lazily on first use and then reused by later calls.
		if (gson == null) {
			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.registerTypeAdapter(LFcodeSettings.class, new LFcodeSettingsDeserializer());
			gson = gsonBuilder.create();
		}

		return gson.fromJson(rawJson, StrengthEquipmentInfo.class);
	}
}

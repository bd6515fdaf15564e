/*
 * One named, typed workout parameter read from a JSON object's "name", "type" and "value" keys.
 */
package com.lf.api.models;

import org.json.JSONException;
import org.json.JSONObject;

public class PresetWorkoutParam {
	private String paramName;
	private int type;
	private Object value;

	public PresetWorkoutParam() {
	}

	public PresetWorkoutParam(JSONObject jsonObject) {
		initByJson(jsonObject);

	}

	public String getParamName() {
		return paramName;
	}

	public int getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Each key is read in its own try, so a missing one is printed and skipped without stopping
	 * the others.
	 */
	public void initByJson(JSONObject jsonObject) {
		try {
			setParamName(jsonObject.getString("name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			setType(jsonObject.getInt("type"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Stored as whatever Object the JSON library returned, so callers must check its
			// runtime type.
			setValue(jsonObject.get("value"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}

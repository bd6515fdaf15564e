/*
 * Workout preset read from a JSON object and written back by toJson, with isDeviceCompatible
 * checking a device code against the parsed deviceType list. The JSON constructor catches any
 * parse failure, passes "error json parse" to LogWriter's addToLog and prints the stack trace;
 * keys read before the failure stay set. The unit is stored as 1 for "I" and 0 otherwise, and
 * toJson turns 1 back into "I" and anything else into "M".
 */
package com.lf.api.models;

import com.lf.api.controller.usb.LogWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutPreset {

	private int			_workoutId;
	private String		_workoutName;
	private String		_equipment;
	private int			_unit;
	private double		_time;
	private double		_level;
	private int			_goal;
	private String		_fileName;
	private String		_presetXMLString;

	private int[]		_deviceType;

	public WorkoutPreset()
	{}

	public WorkoutPreset(JSONObject json) {
		try {
			initByJsonObject(json);
		}catch (Exception e) {
			LogWriter.getInstance(null).addToLog("error json parse");
			e.printStackTrace();
		}

	}

	private void initByJsonObject(JSONObject json) throws JSONException {

		if(json.has("workoutId")){
			int workoutId = Integer.parseInt(json.getInt("workoutId")+"");
			setWorkoutId(workoutId);
		}

		if(json.has("workoutName")){
			String workoutName = json.getString("workoutName");
			setWorkoutName(workoutName);
		}

		if(json.has("equipment")){
			String equipment = json.getString("equipment");
			setEquipment(equipment);
		}

		if(json.has("unit")){
			// Here 1 means "I", while User stores 1 for "M"; any other text, including lower-case
			// "i", gives 0.
			int unit = json.getString("unit").equals("I")?1:0;
			setUnit(unit);
		}

		if(json.has("time")){
			double time = json.getDouble("time");
			setTime(time);
		}

		if(json.has("level")){
			double level = (json.getDouble("level"));
			setLevel(level);
		}

		if(json.has("goal")){
			int goal = (json.getInt("goal"));
			setGoal(goal);
		}
		// The device list has its own try: a non-int entry or a value that is not an array is
		// dropped silently, _deviceType stays as it was, and filename and presetFile are still
		// read. The array is stored only after the loop completes, so a partial list is never
		// kept.
		try{
			if(json.has("deviceType")){

				JSONArray deviceTypes = json.getJSONArray("deviceType");
				int[] deviceTypeArray = new int[deviceTypes != null ? deviceTypes.length() : 0];
				for (int j = 0; j < deviceTypeArray.length; j++) {
					int typeInt = deviceTypes.getInt(j);
					deviceTypeArray[j] = typeInt;
				}
				setDeviceType(deviceTypeArray);
			}
		}catch (Exception e){

		}

		if(json.has("filename")){
			String fileName = json.getString("filename");
			setFileName(fileName);
		}

		if(json.has("presetFile")){
			String xmlString = json.getString("presetFile");
			setPresetXMLString(xmlString);
		}
	}

	public int[] getDeviceType() {
		return _deviceType;
	}
	public String getEquipment() {
		return _equipment;
	}
	public String getFileName() {
		return _fileName;
	}
	public int getGoal() {
		return _goal;
	}

	public double getLevel() {
		return _level;
	}
	public String getPresetXMLString() {
		return _presetXMLString;
	}
	public double getTime() {
		return _time;
	}
	public int getUnit() {
		return _unit;
	}
	public int getWorkoutID() {
		return _workoutId;
	}
	public String getWorkoutName() {
		return _workoutName;
	}

	/**
	 * Linear scan for an exact match: with _deviceType {3, 7}, 7 gives true and 5 gives false. A
	 * null or empty list makes every device incompatible.
	 */
	public boolean isDeviceCompatible(int deviceIntType) {

		if (_deviceType!=null&& _deviceType.length!=0) {
			for (int i = 0; i < _deviceType.length; i++) {
				if (deviceIntType==_deviceType[i]) {
					return true;
				}
			}
		}
		return false;

	}

	public void setDeviceType(int[] _deviceType) {
		this._deviceType = _deviceType;
	}

	public void setEquipment(String _equipment) {
		this._equipment = _equipment;
	}

	public void setFileName(String _fileName) {
		this._fileName = _fileName;
	}

	public void setGoal(int _goal) {
		this._goal = _goal;
	}

	public void setLevel(double _level) {
		this._level = _level;
	}

	public void setPresetXMLString(String _presetXMLString) {
		this._presetXMLString = _presetXMLString;
	}

	public void setTime(double _time) {
		this._time = _time;
	}

	public void setUnit(int _unit) {
		this._unit = _unit;
	}

	public void setWorkoutId(int _workoutId) {
		this._workoutId = _workoutId;
	}

	public void setWorkoutName(String _workoutName) {
		this._workoutName = _workoutName;
	}

	/**
	 * Writes the same keys the parser reads except deviceType, so a preset rebuilt from this JSON
	 * has no device list and isDeviceCompatible returns false for it; org.json's put drops keys
	 * whose value is null.
	 */
	public JSONObject toJson(){

		JSONObject obj = new JSONObject();
		try {
			obj.put("workoutId", _workoutId);
			obj.put("workoutName", _workoutName);
			obj.put("equipment", _equipment);
			obj.put("unit", _unit==1?"I":"M");
			obj.put("time",_time);
			obj.put("level", _level);
			obj.put("goal", _goal);
			obj.put("filename", _fileName);
			obj.put("presetFile", _presetXMLString);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}

	@Override
	public String toString() {

		return "_workoutId"+_workoutId+	"\n"+	"_workoutName"+_workoutName+"\n"+
				"_equipment"+_equipment+	"\n"+
				"_unit"+_unit+"\n"+
				"_time"+_time+"\n"+
				"_level"+_level+"\n"+
				"_level"+_goal+"\n"+
				"_fileName"+_fileName+"\n";
	}

}

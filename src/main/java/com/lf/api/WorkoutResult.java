/*
 * Holds the summary of one equipment workout and fills it from one of several inputs: an XML
 * result document, a compact JSON object with short keys, a JSON payload keyed by names like
 * equipmentName and resultId, a device workout summary, or a workout stream. Each loader writes
 * straight into the shared private fields and leaves untouched any field its input lacks, so a
 * later loader call overlays an earlier one. The getters and the two exporters,
 * getJsonFormatSummaryForServer and getSmallJsonFormat, read back whatever the last loaders
 * stored. The compact exporter writes the same short keys that setEquipmentResultFromQR reads.
 */
package com.lf.api;

import android.util.Base64;

import com.lf.api.models.Equipment;
import com.lf.api.models.WorkoutStream;
import com.lf.api.models.WorkoutStrengthSet;
import com.lf.ble.wahoo.WahooWorkoutSummary;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WorkoutResult implements Serializable{
	/**
	 * In setEquipmentResultFromQR this value is also reused as the marker that the model id
	 * belongs to a stepper.
	 */
	public static final int WORKOUTTYPE_LIFEFITNESS=2;
	
	static final int WORKOUTTYPE_STRENGTH=1;
	static final int WOKROUTTYPE_CARDIO=0;
	/**
	 * Model ids treated as steppers. Both JSON loaders look ids up with Arrays.binarySearch, so
	 * this array must stay sorted ascending or lookups can miss.
	 */
	public static final int[] stepper =new int[] {
		44,45,60,61,62,63
	};
	private double calories;
	private double distance;
	private double distanceclimbed;
	private double elapsedTime;
	private int goal;
	private double _weightsLifted;
	private String workoutname;
	private String equipmentResult;
	private Equipment equipment;
	private ArrayList<WorkoutStrengthSet> strengthReps;
	public String xmlResult;
	private int workoutID;
	private double initialSpeed;
	/**
	 * Leaves type at 0, the value of WOKROUTTYPE_CARDIO; only the other constructor sets type.
	 */
	public WorkoutResult(){
		strengthReps = new ArrayList<WorkoutStrengthSet>();
	}
	public WorkoutResult(int type){
		this.type = type;
		strengthReps = new ArrayList<WorkoutStrengthSet>();
	}
	public double getCalories() {
		return calories;
	}

	public double getDistance() {
		return distance;
	}

	public double getDistanceclimbed() {
		return distanceclimbed;
	}

	public double getElapsedTime() {
		return elapsedTime;
	}

	public int getGoal() {
		return goal;
	}

	public double getWeightsLifted() {
		return _weightsLifted;
	}

	public String getWorkoutname() {
		return workoutname;
	}
	
	public String getEquipmentResultxml() {
		return equipmentResult;
	}
	
	public Equipment getEquipment() {
		return equipment;
	}
	
	public int getWorkoutID() {
		return workoutID;
	}
	
	public double getInitialSpeed() {
		return initialSpeed;
	}
	
	private int workoutServerId;
	private int activityServerId;
	private int averageHeartRate;
	private double averageIncline;
	private double averageLevel;
	private int averageMetts;
	private double averagePace;
	private int averageWatts;
	private double averageRpm;
	
	private double incline;
	public double getIncline() {
		return incline;
	}
	private double level;
	public double getLevel() {
		return level;
	}
	private double heartrate;
	public double getHeartrate() {
		return heartrate;
	}
	private double pace;
	public double getPace() {
		return pace;
	}
	private int speed;
	public int getSpeed() {
		return speed;
	}
	private double averageStrideLength;
	public int getWorkoutServerId() {
		return workoutServerId;
	}

	public int getActivityServerId() {
		return activityServerId;
	}

	public int getAverageHeartRate() {
		return averageHeartRate;
	}

	public double getAverageIncline() {
		return averageIncline;
	}

	public double getAverageLevel() {
		return averageLevel;
	}

	public int getAverageMetts() {
		return averageMetts;
	}

	public double getAveragePace() {
		return averagePace;
	}

	public int getAverageWatts() {
		return averageWatts;
	}

	public double getAverageRpm() {
		return averageRpm;
	}

	public double getAverageStrideLength() {
		return averageStrideLength;
	}

	
	public int getType() {
		return type;
	}

	public void setAverageHeartRate(int averageHeartRate) {
		this.averageHeartRate = averageHeartRate;
	}

	/**
	 * Returns the named attribute of the first descendant tag called name, or null when no such
	 * tag exists. Unlike getTextValue it does not accept a null element. A missing attribute comes
	 * back as an empty string from the DOM, which the callers' number parsing then rejects.
	 */
	private String getAttribute(Element element,String name,String attName){
		NodeList nodes = element.getElementsByTagName(name);
		if(nodes==null || nodes.getLength()<=0)return null;
		Element e = (Element)nodes.item(0);
		return e.getAttribute(attName);
	}
	/**
	 * Returns the node value of the first child of the first descendant tag called name. For
	 * example, <calories>250</calories> gives "250". It returns null when element is null, the tag
	 * is absent or the tag is empty, and callers rely on that null to skip a field.
	 */
	private String getTextValue(Element element,String name){
		if(element==null){
			return null;
		}
		NodeList nodes = element.getElementsByTagName(name);
		if(nodes==null || nodes.getLength()<=0)return null;
		Element e = (Element)nodes.item(0);
		if(e.getFirstChild()==null)return null;
		return e.getFirstChild().getNodeValue();
	}
	
	static final String MANUAL_WORKOUT_JSON_WORKOUT_NAME = "name";
	static final String MANUAL_WORKOUT_JSON_PREFERRED_UNIT = "preferredUnit";
	static final String MANUAL_WORKOUT_JSON_DATE_PERFORMED = "datePerformed";
	static final String MANUAL_WORKOUT_JSON_FACEBOOK_SHARING = "facebookSharing";
	
	static final String MANUAL_WORKOUT_JSON_CARDIO_DISTANCE = "distance";
	static final String MANUAL_WORKOUT_JSON_CARDIO_CALORIES = "calories";
	static final String MANUAL_WORKOUT_JSON_CARDIO_TIME = "time";
	
	/**
	 * Builds one object per strength set, with setNumber as a 1-based string taken from the list
	 * position. A set that fails to serialize is skipped silently, so the array can be shorter
	 * than strengthReps, and the later numbers still follow list positions.
	 */
	public JSONArray getStrengthWorkoutInJsonArray(){
		int size = strengthReps.size();
		JSONArray data= new JSONArray();
		for(int i=0;i<size;i++){
			try{
				WorkoutStrengthSet single = strengthReps.get(i);
				JSONObject sb = new JSONObject();
				sb.put("setNumber", "" + (i+1));
				sb.put("repetitionsCount", (single.getReps()));
				sb.put("resistanceWeight", single.getWeight());
				data.put(sb);
			}catch(Exception e){}
		}
		return data;
	}
	
	/**
	 * Stores the raw XML, then parses it and copies summary, server id, user profile and device
	 * values into the fields. Each value sits in its own try, so a bad value leaves only that
	 * field at its previous value.
	 */
	public void setEquipmentResultxml(String xml) throws Exception{
		equipmentResult = xml;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// external entities are not resolved where the parser supports it
			try{
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}catch(ParserConfigurationException e){}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(new ByteArrayInputStream(xml.getBytes()));
			// item(0) is null when there is no workout-summary tag. getTextValue then returns null
			// and the summary fields stay unchanged, while the getAttribute calls throw and are
			// swallowed.
			Element summaryElement = (Element)doc.getElementsByTagName("workout-summary").item(0);
			String  calorie = getTextValue(summaryElement, "calories");
			if(calorie!=null){
				try{
					calories = Double.parseDouble(calorie);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			String dis = getTextValue(summaryElement, "distance");
			if(dis!=null){
				try{
					distance = Double.parseDouble(dis);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			try{
				// Parsed as a double and then truncated, so a units value of "1.0" becomes 1.
				distanceUnit = (int)(Double.parseDouble(getAttribute(summaryElement, "distance", "units")));
			}catch(Exception e){}
			
			try{
				// Uses Integer.parseInt, so a value like "1.0" throws and distanceClimbedUnit
				// keeps its previous value.
				distanceClimbedUnit = Integer.parseInt(getAttribute(summaryElement, "distance-climbed", "units"));
			}catch(Exception e){}
			
			String disArm = getTextValue(summaryElement, "distance-climbed");
			if(disArm!=null){
				try{
					distanceclimbed = Double.parseDouble(disArm);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			String avgSpeed = getTextValue(summaryElement,"average-speed");
			if(avgSpeed!=null){
				try{
					averageSpeed = Double.parseDouble(avgSpeed);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			String avgLevel = getTextValue(summaryElement,"average-level");
			if(avgLevel!=null){
				try{
					averageLevel = Double.parseDouble(avgLevel);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			String avgHR = getTextValue(summaryElement,"average-heart-rate");
			if(avgHR!=null){
				try{
					// Truncated to int; "72.8" becomes 72.
					averageHeartRate = (int)Double.parseDouble(avgHR);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			String avgMetts = getTextValue(summaryElement,"average-mets");
			if(avgMetts!=null){
				try{
					averageMetts = (int)Double.parseDouble(avgMetts);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			String avgWatts = getTextValue(summaryElement,"average-watts");
			if(avgWatts!=null){
				try{
					averageWatts = (int)Double.parseDouble(avgWatts);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			String avgIncline = getTextValue(summaryElement,"average-incline");
			if(avgIncline!=null){
				try{
					averageIncline = Double.parseDouble(avgIncline);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			// pace comes as "minutes:seconds"
			try{
				// "8:15" gives 8 + 15/60 = 8.25. A missing tag gives null and a value without a
				// colon leaves t with one element; both throw, are caught, and leave averagePace
				// unchanged.
				String tempPace = getTextValue(summaryElement,"average-pace");
				String[] t = tempPace.split(":");
				averagePace = Double.parseDouble(t[0])+Double.parseDouble(t[1])/60;
			}catch(Exception e){
			}
			
			String time = getTextValue(summaryElement,"elapsed-time");
			if(time!=null){
				try{
					elapsedTime = Double.parseDouble(time);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			try{
				Element eleVivo = (Element)doc.getElementsByTagName("vivo-block").item(0);
				if(eleVivo!=null){
					// Both ids are read only when that block exists. If assigned-prog-id parses
					// but activity-id fails, workoutServerId is already set and activityServerId
					// is not.
					int id = Integer.parseInt(getTextValue(eleVivo,"assigned-prog-id"));
					workoutServerId = id;
					activityServerId = Integer.parseInt(getTextValue(eleVivo,"activity-id"));
				}
			}catch(Exception e){}
			
			try{
				Element eleProfile = (Element)doc.getElementsByTagName("user-profile").item(0);
				// A missing user-profile element gives null here, so every lookup returns null and
				// nothing is set. A units value that is not an integer aborts the rest of this
				// block, including height and both limits.
				String unit = getTextValue(eleProfile,"units");
				if(unit!=null)this.unit = Integer.parseInt(unit);
				
				String strHeight = getTextValue(eleProfile,"height");
				if(strHeight!=null){
					try{
						height = Double.parseDouble(strHeight);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
				String speedLimit = getTextValue(eleProfile,"speed-limit");
				if(speedLimit!=null)this.speedLimit = Double.parseDouble(speedLimit);
				
				String levelLimit = getTextValue(eleProfile,"level-limit");
				if(levelLimit!=null)this.levelLimit = Double.parseDouble(levelLimit);
				
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
			try{
				// A new Equipment replaces the old one even when there is no device-info element;
				// its string fields then become null.
				equipment = new Equipment();
				Element elDeviceInfo = (Element)doc.getElementsByTagName("device-info").item(0);
				equipment.buildVersion = getTextValue(elDeviceInfo, "build-ver");
				
				String deb = getTextValue(elDeviceInfo, "device-type");
				if(deb!=null){
					equipment.deviceType = Integer.parseInt(deb);
					// modelId follows the device type, so the server summary reports the same
					// model.
					modelId = equipment.deviceType;
				}
				
				String manufactureId = getTextValue(elDeviceInfo, "manufacture-id");
				if(manufactureId!=null)equipment.manufactureID = Integer.parseInt(manufactureId);
				
				equipment.softwareVersion = getTextValue(elDeviceInfo, "software-ver");
				equipment.buildVersion = getTextValue(elDeviceInfo, "build-ver");
				equipment.osVersion = getTextValue(elDeviceInfo, "os-ver");
				equipment.mibVersion = getTextValue(elDeviceInfo, "mib-ver");
				equipment.motorControllerVersion = getTextValue(elDeviceInfo, "motor-controller-ver");
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
		}catch(ParserConfigurationException e){
			e.toString();
			e.printStackTrace();
		}catch(SAXException e){
			e.toString();
			e.printStackTrace();
		}catch(IOException e){
			e.toString();
			e.printStackTrace();
		}
	}
	
	/**
	 * Each field goes in its own try, so one value that org.json rejects drops only that key and
	 * the rest of the object is still returned.
	 */
	public JSONObject getJsonFormatSummaryForServer(){
		JSONObject data= new JSONObject();
		try {
			data.put("guid", getGuid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			data.put("modelId", getModelId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// elapsedTime divided by 60, for example 1800 becomes 30.0.
			data.put("duration", getElapsedTime()/60);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			data.put("calories", getCalories());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONObject distanceobj = new JSONObject();
			distanceobj.put("parameterValue", getDistance());
			distanceobj.put("parameterUnit", getDistanceUnit());
			data.put("distance", distanceobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONObject distanceobj = new JSONObject();
			distanceobj.put("parameterValue", getDistanceclimbed());
			distanceobj.put("parameterUnit", getDistanceClimbedUnit());
			data.put("distanceClimbed", distanceobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONObject avgSpeedobj = new JSONObject();
			avgSpeedobj.put("parameterValue", getAverageSpeed());
			avgSpeedobj.put("parameterUnit", 1);
			data.put("avgSpeed", avgSpeedobj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			JSONObject avgPaceobj = new JSONObject();
			// Pace is derived from average speed: a speed of 10 gives 6.0. A speed of 0 gives
			// Infinity, which org.json rejects with a JSONException, so avgPace is left out.
			avgPaceobj.put("parameterValue", 60/getAverageSpeed());
			avgPaceobj.put("parameterUnit", 1);
			data.put("avgPace", avgPaceobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			
			data.put("avgIncline", getAverageIncline());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			
			data.put("avgLevel", getAverageLevel());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			
			data.put("avgWatts", getAverageWatts());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			
			data.put("avgRpm", getAverageRpm());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			
			data.put("avgStrideLength", getAverageStrideLength());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Stamped with the time of export, not with workoutDate.
			data.put("date", getFormattedDate(System.currentTimeMillis()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	// formats with a colon in the zone offset, e.g. +01:00
	private static String getFormattedDate(long time) {
		Date date = new Date(time);
		SimpleDateFormat f = 	new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
		StringBuilder b = new StringBuilder(f.format(date));
		// The pattern yields yyyy-MM-dd at 0-9, T at 10, the time at 11-18 and a five-character
		// offset at 19-23. Inserting at 22 splits "+0100" into "+01:00". The splice assumes that
		// fixed width.
		b.insert(22, ':');
		return b.toString();
	}
	
	/**
	 * Returns "" when no workout date has been set. It uses the same offset splice as
	 * getFormattedDate, but without a fixed locale.
	 */
	public String getWorkoutdateFormattedYYYYMMDDHHMMSS(){
		if(workoutDate!=null){
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
			StringBuilder b = new StringBuilder(format.format(workoutDate.getTime()));
			b.insert(22, ':');
			return b.toString();
		}
		return "";
	}
		
	private String guid;
	private int modelId;
	public String getGuid() {
		return guid;
	}

	
	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public int getModelId() {
		return modelId;
	}
	private String rawResultJson;
	public String getRawResultJsonObject(){
		return rawResultJson;
	}
	/**
	 * Reads the compact JSON whose short keys getSmallJsonFormat writes, and keeps the whole
	 * object as rawResultJson. Each key is optional and is read in its own try. The stepper test
	 * depends on "t" having been read first.
	 */
	public void setEquipmentResultFromQR(JSONObject data) {
		rawResultJson = data.toString();
		data.has("bs");
		data.has("id");
		// Stays 0 when "t" is absent or not an int, and 0 is not in stepper, so such a result is
		// treated as a non-stepper.
		int modelType = 0;
		if(data.has("t")){ //equipmentId
			try{
				modelType = data.getInt("t");
				modelId = modelType;
			}catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		if(data.has("et")){//duration
			try{
				elapsedTime = data.getDouble("et");
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(data.has("c")){ //calories
			try{
				// Truncated before storing, so 123.7 is stored as 123.0.
				calories = (int)data.getDouble("c");
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(data.has("d")){//distance
			JSONObject distanceobj = new JSONObject();
			try {
				// Distance and unit are assigned only after both "v" and "u" are read, so a
				// partial "d" object leaves both unchanged.
				double dist = data.getJSONObject("d").getDouble("v");
				distanceobj.put("parameterValue", dist);
				int distUnit = data.getJSONObject("d").getInt("u");
				distanceobj.put("parameterUnit", distUnit);
				distanceUnit = distUnit;
				distance = dist;
				
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		int equipType = 0;
		// A non-negative binarySearch result means the model id was found.
		if(Arrays.binarySearch(stepper, modelType)>-1){
			equipType = WorkoutResult.WORKOUTTYPE_LIFEFITNESS;//marks a stepper
		}
		if(data.has("dc")){//distanceclimbed
			try {
				boolean isStepper = equipType == WorkoutResult.WORKOUTTYPE_LIFEFITNESS;
				if(isStepper){
					int type = data.getJSONObject("dc").getInt("u");// 1: steps, otherwise floors
					if(type==1){
						steps = (int)data.getJSONObject("dc").getDouble("v");
						// Example: 170 steps gives 10.0 floors.
						floorsClimbed = steps/17.;
					}else{
						//climbed floor *17
						floorsClimbed = data.getJSONObject("dc").getDouble("v");
						// The fraction is dropped before multiplying: 2.5 floors gives 2 * 17 = 34
						// steps.
						steps = ((int)floorsClimbed)*17;
					}
				}else{
					// For non-steppers the climbed value is truncated to a whole number, and its
					// unit is stored alongside it.
					distanceclimbed = (int)data.getJSONObject("dc").getDouble("v");
					distanceClimbedUnit = data.getJSONObject("dc").getInt("u");
				}
			}catch (Exception e) {}
		}
		
		if(data.has("as")){//average speed
			try {
				JSONObject avgSpeedobj = new JSONObject();
				// averageSpeed is stored before "u" is read. If "u" is missing, the exception
				// skips spm, but the speed keeps its new value. For steppers the same number is
				// copied into spm.
				averageSpeed = data.getJSONObject("as").getDouble("v");
				int avgSpeedUnit = data.getJSONObject("as").getInt("u");
				if(equipType==WorkoutResult.WORKOUTTYPE_LIFEFITNESS){
					spm = averageSpeed;
				}
			}catch (Exception e) {
				e.printStackTrace();;
			}
		}
		
		//averagePace
		if(data.has("ap")){
			try {
				JSONObject avgPaceobj = new JSONObject();
				String[] temp = data.getJSONObject("ap").getString("v").split(":");
				// "7:30" gives 7 + 30/60 = 7.5.
				averagePace = Double.parseDouble(temp[0])+Double.parseDouble(temp[1])/60.;
			} catch (Exception e) {
				e.printStackTrace();;
			}
		}
		//averageIncline
		if(data.has("ai")){
			try {
				averageIncline =data.getDouble("ai");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
					
		//averageLevel
		if(data.has("al")){
			try {
				averageLevel = data.getDouble("al");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		//averageHeartRate
		if(data.has("ahr")){
			try {
				averageHeartRate = data.getInt("ahr");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		//averageMets
		if(data.has("am")){
			try {
				averageMetts = (int)data.getDouble("am");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		//averageWatts
		if(data.has("aw")){
			try {
				averageWatts = (int)data.getDouble("aw");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
					
		//averageRpm
		if(data.has("ar")){
			try {
				averageRpm = data.getDouble("ar");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		//averageStrideLength
		if(data.has("asl")){
			try {
				averageStrideLength = data.getDouble("asl");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		
		//guid
		if(data.has("id")){
			try {
				guid = data.getString("id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		if(data.has("dt")){
			// Four patterns are tried in this order: zzz, ISO with a numeric offset, z, then the
			// long zone name. The first one that parses wins.
			SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy",Locale.US);
			SimpleDateFormat f = 	new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",Locale.US);
			SimpleDateFormat simpleDate = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy",Locale.US);
			SimpleDateFormat simpleDate2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy",Locale.US);
			Date d = null;
			try {
				String t  = data.getString("dt");
				try{
					d = format.parse(t);
				} catch(Exception e){
					try{
						d = f.parse(t);
					}catch(Exception ex1){
						ex1.printStackTrace();
						try{
							d = simpleDate.parse(t);
						}catch(Exception ex2){
							ex2.printStackTrace();
							try{
								 d = simpleDate2.parse(t);
							}catch(Exception ex3){
								ex3.printStackTrace();
							}
						}
					}
				}
			} catch (Exception e) {
			}
			// When every pattern fails, d stays null and workoutDate becomes the current time.
			// workoutDate changes only when "dt" is present.
			Calendar c = Calendar.getInstance();
			if(d!=null)c.setTime(d);
			workoutDate = c;
		}
		
		
	}
	/**
	 * Fills name, server result id, distance or steps, duration and calories from the payload.
	 * Each key is read in its own try, so a missing or mistyped key only skips that value.
	 */
	public void setEquipmentResultFromGCMJson(JSONObject data){
		
			try {
				workoutname = data.getString("equipmentName");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			int equt = 0;
			// modelId is preferred over equipmentId. equt is used only for the stepper lookup and
			// is not stored in the modelId field.
			if(data.has("modelId")){
				try {
					equt = data.getInt("modelId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				try {
					equt = data.getInt("equipmentId");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			
			
			try {
				workoutServerId = data.getInt("resultId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// steppers report their steps in the distance field
			if(Arrays.binarySearch(stepper, equt)>-1){
				try {
					// For stepper models the distance value is taken as a step count, and distance
					// itself stays unchanged.
					steps = (int)data.getDouble("distance");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				if(data.has("distance")){
					try {
						distance = data.getDouble("distance");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The unit comes from the profile's preferred unit. With no profile,
					// distanceUnit keeps its previous value.
					if(WorkoutManager.getInstance().getProfile()!=null){
						distanceUnit = WorkoutManager.getInstance().getProfile().getPreferredUnit();
					}
				}
			}
			if(data.has("duration")){
				try {
					elapsedTime = data.getDouble("duration");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(data.has("calorie")){
				try {
					calories = data.getInt("calorie");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
	}
	
	/**
	 * Mirrors the QR keys that setEquipmentResultFromQR reads. "id" is omitted when guid is null.
	 * The "d" value carries distanceUnit, and "as" always carries unit 1. "dt" is the
	 * current time.
	 */
	public String getSmallJsonFormat(){
		JSONObject data = new JSONObject();
		// "id" is written only when a guid exists.
		if(guid!=null){try {data.put("id", guid);} catch (JSONException e) {e.printStackTrace();}}
		try {data.put("t", modelId);} catch (JSONException e) {e.printStackTrace();}
		try {data.put("et", this.getElapsedTime());} catch (JSONException e) {e.printStackTrace();}	
		// Writes the calories field directly, the same value getCalories returns.
		try {data.put("c", this.calories);} catch (JSONException e) {e.printStackTrace();}	
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("v", this.distance);
			// When no loader has set a unit, the default of 0 is written.
			jsonobj.put("u", this.distanceUnit);
			data.put("d", jsonobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONObject jsondc = new JSONObject();
		try {
			jsondc.put("v", this.getAverageSpeed());
			jsondc.put("u", 1);
			data.put("as", jsondc);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The same pattern as the first one setEquipmentResultFromQR tries, so the exported "dt"
		// parses on its first attempt.
		java.text.DateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy",Locale.US);
		try {
			data.put("dt", format.format(new Date()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data.toString();
	}
	private Calendar workoutDate;
	public Calendar getWorkoutDate(){
		return workoutDate;
	}
	/**
	 * Set only by the WorkoutResult(int) constructor.
	 */
	private int type;
	/**
	 * Comes from the XML user-profile units, or is set to 1 by both init methods.
	 */
	private int unit;
	
	private double height;
	
	private double levelLimit;
	private double speedLimit;
	public int getUnit() {
		return unit;
	}
	
	public double getHeight(){
		return height;
	}
	public double getLevelLimit() {
		return levelLimit;
	}

	public double getSpeedLimit() {
		return speedLimit;
	}

	private double averageSpeed;
	public double getAverageSpeed() {
		return averageSpeed;
	}
	
	private double spm;
	public double getSpm() {
		return spm;
	}
	
	private int steps;
	public int getSteps() {
		return steps;
	}
	private double floorsClimbed;
	public double getFloorsClimbed() {
		return floorsClimbed;
	}

	
	private int distanceUnit;

	public int getDistanceUnit() {
		return distanceUnit;
	}

	private int distanceClimbedUnit;
	
	
	
	public int getDistanceClimbedUnit() {
		return distanceClimbedUnit;
	}
	
	
	/**
	 * Fills the fields from a device workout summary and records dev_id as the model. The workout
	 * date is set to the time of the call, not a time read from the summary.
	 */
	public void initFromWahooWorkoutSummary(WahooWorkoutSummary summary,int dev_id){
		this.modelId = dev_id;
		// Total distance is divided by 1000, so 5000 becomes 5.0, stored with unit 1.
		this.distance = summary.getTotalDistance()/1000.0;
		distanceUnit = 1;
		this.unit = 1;
		this.elapsedTime = summary.getWorkoutTime();
		this.calories = summary.getTotalEnergy();
		// Speed is divided by 100, so 1000 becomes 10.0 and the pace becomes 60/10 = 6.0. A speed
		// of 0 gives a pace of 0 instead of dividing.
		this.averageSpeed = summary.getAvgSpeed()/100.0;
		this.averagePace = averageSpeed!=0 ? 60/averageSpeed : 0;
		this.guid = Base64.encodeToString((System.currentTimeMillis()+"").getBytes(), Base64.NO_PADDING);
		
		this.averageHeartRate = summary.getAvgHeartRate();
		this.averageMetts = summary.getAvgMETs();
		// A random UUID, the guid value the object keeps after this method.
		this.guid = UUID.randomUUID().toString();
		Calendar c = Calendar.getInstance();
		workoutDate = c;
	}
	
	
	public void initByStream(WorkoutStream stream,int modelId){
		this.modelId = modelId;
		// Accumulated distance is divided by 100, so 500 becomes 5.0, stored with unit 1.
		this.distance = stream.getAccumulatedDistance()/100.0;
		distanceUnit = 1;
		this.unit = 1;
		this.elapsedTime = stream.getWorkoutElapseSeconds();
		this.calories = stream.getAccumulatedCalories();
		// elapsedTime/3600 converts seconds to hours. A distance of 5.0 over 1800 seconds gives
		// 5.0 / 0.5 = 10.0, and then a pace of 6.0. With zero elapsed time the double division
		// gives Infinity, or NaN when the distance is also 0, instead of throwing.
		this.averageSpeed = this.distance/(this.elapsedTime/60/60);
		this.averagePace = averageSpeed!=0 ? 60/averageSpeed : 0;
		this.guid = Base64.encodeToString((System.currentTimeMillis()+"").getBytes(), Base64.NO_PADDING);
		this.distanceclimbed = stream.getAccumulatedDistanceClimbed();
		distanceClimbedUnit = 1;
		// A random UUID, the guid value the object keeps after this method.
		this.guid = UUID.randomUUID().toString();
		Calendar c = Calendar.getInstance();
		workoutDate = c;
	}
}

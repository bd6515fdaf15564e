package com.lf.api;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * Used to convert the JSON representation of a LFcodeSettings object to
 * an instance of LFcodeSettings object
 */
class LFcodeSettingsDeserializer implements JsonDeserializer<LFcodeSettings>{

	public LFcodeSettingsDeserializer() {}
	
	@Override
	public LFcodeSettings deserialize(JsonElement jsonObject, Type type, JsonDeserializationContext context) throws JsonParseException {

		if (jsonObject == null) {
			return null;
		}

		JsonObject json = jsonObject.getAsJsonObject();
		
		//let's deserialize the response string to an instance of LFcodeSettings object
		LFcodeSettings response = null;
		if(json != null && json.get("label") != null){
			response = new LFcodeSettings();
			response.label = json.get("label").getAsString();
			
			//not all LFcodes have legit heightConfignMap objects
			//so let's add them all into a collection
			response.heightConfigMap = new ArrayList<String>();
			for(int i = 59; i < 78;i++){
				try {
					response.heightConfigMap.add(json.get(""+i).getAsString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return response;
	}
}

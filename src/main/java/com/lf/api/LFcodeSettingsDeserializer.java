package com.lf.api;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.na2;
import unnamed.oa2;
import unnamed.qa2;
import unnamed.ta2;
import unnamed.ua2;

/**
 * Used to convert the JSON representation of a LFcodeSettings object to
 * an instance of LFcodeSettings object
 */
class LFcodeSettingsDeserializer implements oa2<LFcodeSettings>{

	public LFcodeSettingsDeserializer() {}
	
	@Override
	public LFcodeSettings deserialize(qa2 jsonObject, Type type, na2 context) throws ua2 {

		if (jsonObject == null) {
			return null;
		}

		ta2 json = jsonObject.i();
		
		//let's deserialize the response string to an instance of LFcodeSettings object
		LFcodeSettings response = null;
		if(json != null && json.z("label") != null){
			response = new LFcodeSettings();
			response.label = json.z("label").l();
			
			//not all LFcodes have legit heightConfignMap objects
			//so let's add them all into a collection
			response.heightConfigMap = new ArrayList<String>();
			for(int i = 59; i < 78;i++){
				try {
					response.heightConfigMap.add(json.z(""+i).l());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return response;
	}
}

/*
 * User profile model filled mainly from a JSON object by initByJSON, which also keeps that object
 * so getProfileValueByKey can return raw keys later. Text codes become ints on the way in: gender
 * "m" becomes 0 and any other text 1, and a unit value "M" becomes 1 and any other text 0.
 * getPreferredUnitString maps the unit int back to text. The createdOn timestamp is parsed into
 * joinedDate, with a date-only UTC fallback.
 */
package com.lf.api.models;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class User {

	private int			_id;
	private String		_email;
	private Boolean		_fbShareEnabled = false;
	private int			_preferredUnit;
	private String		_password;
	private String		_firstname;
	private String		_lastname;
	private double		_weight;
	private int			_weightUnits;
	private String 		_username;
	private int 		_age;
	private int 		_gender;
	private double 		_height;
	private int			_heightUnits;
	private int 		_locationId;
	private Boolean 	_receivemessages = false;
	private Boolean 	_receiveEmailNotification = false;
	private String      _preferredlanguage = "";
	private Boolean 	_readPolicyTermsAgreement = false;
	private Date		joinedDate;
    /**
     * Defaults to en_US and is replaced only when the JSON carries a consoleLanguage key, which
     * has no JSON_ constant like the other keys.
     */
    private String      _consolePreferredLanguage="en_US";

	public final static String	JSON_USERID					= "userId";
	public final static String 	JSON_EMAIL					= "emailAddress";
	public final static String 	JSON_PASSWORD				= "password";
	public final static String 	JSON_FACEBOOK_SHARING		= "hasFbSharing";
	public final static String 	JSON_SHARE_PROFILE 			= "shareProfile";
	public final static String 	JSON_SHARE_PROGRAM 			= "shareProgram";
	public final static String 	JSON_SHARE_PROGRESS 		= "shareProgress";
	public final static String 	JSON_FIRSTNAME				= "firstName";
	public final static String 	JSON_LASTNAME				= "lastName";
	public final static String 	JSON_LOCATION_ID			= "locationId";
	public final static String JSON_PREFERRED_LANGUAGE = "preferredLanguageCode";

	public final static String	JSON_AGE 					= "age";
	public final static String	JSON_GENDER 				= "gender";
	public final static String	JSON_HEIGHT					= "height";
	public final static String	JSON_HEIGHT_UNIT 			= "heightUnit";
	public final static String	JSON_WEIGHT					= "weight";
	public final static String	JSON_WEIGHT_UNIT	 		= "weightUnit";
	public final static String	JSON_PREFERRED_UNIT 		= "preferredUnit";
	public final static String	JSON_NICKNAME 				= "nickName";

	public final static String	JSON_RECEIVE_MESSAGES 			= "receiveMessages";
	public final static String	JSON_EMAIL_NOTIFICATION	 		= "emailNotificationAgreement";
	public final static String	JSON_TERMS_POLICY	 			= "termsAndPolicyAgreement";

	/**
	 * initByJSON compares the JSON text with JSON_GENDER_MALE only, so every other text, not just
	 * "f", gives GENDER_FEMALE.
	 */
	public final static int 	GENDER_MALE					= 0;
	public final static int 	GENDER_FEMALE					= 1;

	public final static String 	JSON_GENDER_MALE			= "m";
	public final static String 	JSON_GENDER_FEMALE			= "f";

	public final static String	JSON_UNIT_IMPERIAL			= "I";
	public final static String	JSON_UNIT_METRIC			= "M";

	/**
	 * Raw profile from the last non-null initByJSON call; while it is null, getProfileValueByKey
	 * returns null.
	 */
	JSONObject jsonProfile;
	// Constructor with updated response
	public User(Element response) {
		initByXml(response);
	}


	/**
	 * A non-static inner class, so it can only be created from an existing User (user.new
	 * Builder()); build ignores that User and returns a new one with default fields.
	 */
	public class Builder
	{
		public Builder()
		{
		}

		public User build(){
			return new User();
		}
	}

	public User() {}

	public int getAge() {
		return _age;
	}

	public String getEmail() {
		return _email;
	}

	public Boolean getFbShareEnabled() {
		return _fbShareEnabled;
	}

	public String getFirstname() {
		return _firstname;
	}

	public int getGender() {
		return _gender;
	}

	public double getHeight() {
		return _height;
	}

	public int getHeightUnits() {
		return _heightUnits;
	}

	/**
	 * Treats _height as total inches and ignores _heightUnits. The int cast binds before the
	 * division: 70.9 gives (int)70.9 / 12 = 5 feet and (int)(70.9 - 60) = 10 inches, so {5, 10};
	 * fractions of an inch are dropped.
	 */
	public int[] getHeightinFeet() {
		double heightIn = getHeight();
		int feet = (int) heightIn / 12;
		int inches = (int) (heightIn - (feet *12));
		return new int[]{ feet, inches };
	}

	public int getID() {
		return _id;
	}

	public Date getJoinedDate() {
		return joinedDate;
	}

	public String getLastname() {
		return _lastname;
	}

	public int getLocationID() {
		return _locationId;
	}

	public String getPassword() {
		return _password;
	}

	public int getPreferredUnit() {
		return _preferredUnit;
	}

	/**
	 * Compares with GENDER_MALE only for its value 0: 0 gives "I" and every other value "M". This
	 * undoes initByJSON's mapping, so "M" read in as 1 comes back out as "M".
	 */
	public String getPreferredUnitString() {
		return getPreferredUnit() == GENDER_MALE ? JSON_UNIT_IMPERIAL : JSON_UNIT_METRIC;
	}

	public String getPreferredlanguage() {
		return _preferredlanguage;
	}

	/**
	 * Returns null both when no JSON was stored and when the key is missing, since get throws
	 * JSONException for an absent key and the catch only prints it; a JSON null value comes back
	 * as JSONObject.NULL.
	 */
	public Object getProfileValueByKey(String key){

		if(jsonProfile!=null){
			try {
				return jsonProfile.get(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public Boolean getReadPolicyTermsAgreement() {
		return _readPolicyTermsAgreement;
	}

	public Boolean getReceiveEmailNotification() {
		return _receiveEmailNotification;
	}

	public Boolean getReceivemessages() {
		return _receivemessages;
	}

	public String getUsername() {
		return _username;
	}

	public double getWeight() {
		return _weight;
	}

	public int getWeightUnits() {
		return _weightUnits;
	}

	/**
	 * The object is stored before any field is read, so getProfileValueByKey sees every key even
	 * when parsing stops part way. A null argument skips the store and then throws at the first
	 * has call; the outer catch prints that and leaves all fields unchanged.
	 */
	public void initByJSON(JSONObject json){

		if(json!=null){
			json.toString();

			this.jsonProfile = json;
		}
        try{
            // All reads share one try, in this order. The first value of the wrong type, such as
            // an age that is not a number, ends parsing and leaves every later field as it was.
            if(json.has(JSON_AGE)) setAge(json.getInt(JSON_AGE));
            if(json.has(JSON_EMAIL)) setEmail(json.getString(JSON_EMAIL));

            if(json.has(JSON_FACEBOOK_SHARING)) setFbShareEnabled(json.get(JSON_FACEBOOK_SHARING).equals("true"));
            if(json.has(JSON_FIRSTNAME)) setFirstname(json.getString(JSON_FIRSTNAME));
            if(json.has(JSON_GENDER)) setGender(json.get(JSON_GENDER).equals(JSON_GENDER_MALE) ? GENDER_MALE:GENDER_FEMALE );

            if(json.has(JSON_HEIGHT)) setHeight(json.getDouble(JSON_HEIGHT));
            // Unit texts map "M" to 1 and anything else, such as "I", to 0; the same rule is used
            // for preferred unit and weight unit below.
            if(json.has(JSON_HEIGHT_UNIT)) setHeightUnits(json.get(JSON_HEIGHT_UNIT).equals(JSON_UNIT_METRIC) ? 1:0);

            if(json.has(JSON_LASTNAME)) setLastname(json.getString(JSON_LASTNAME));
            if(json.has(JSON_LOCATION_ID)) setLocationID(json.getInt(JSON_LOCATION_ID));

            if(json.has(JSON_NICKNAME)) setUsername(json.getString(JSON_NICKNAME));
            if(json.has(JSON_PREFERRED_LANGUAGE)) setPreferredlanguage(json.getString(JSON_PREFERRED_LANGUAGE));

            if(json.has(JSON_PREFERRED_UNIT)) setPreferredUnit(json.get(JSON_PREFERRED_UNIT).equals(JSON_UNIT_METRIC) ? 1:0);
            if(json.has(JSON_USERID)) setID(json.getInt(JSON_USERID));
            if(json.has(JSON_WEIGHT)) setWeight(json.getDouble(JSON_WEIGHT));
            if(json.has(JSON_WEIGHT_UNIT)) setWeightUnits(json.get(JSON_WEIGHT_UNIT).equals(JSON_UNIT_METRIC) ? 1:0);

            if(json.has("consoleLanguage")) _consolePreferredLanguage = json.getString("consoleLanguage");

            // Skipped when createdOn is absent or its text contains "null", so joinedDate keeps
            // its previous value.
            if(json.has("createdOn") && !json.getString("createdOn").contains("null")){

                String joinedDateString = json.getString("createdOn");
                try {
                    DateFormat df = DateFormat.getInstance();
                    SimpleDateFormat sdf = (SimpleDateFormat)df;
                    // Turns the trailing Z designator into the zone name UTC so the text can be
                    // read by the Z field of the pattern applied next.
                    joinedDateString = joinedDateString.replace("Z", "UTC");
                    sdf.applyPattern("yyyy-MM-dd'T'HH:mm:ssZ");
                    joinedDate = sdf.parse(joinedDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // fall back to reading only the date part manually
                    String[] date = joinedDateString.split("T")[0].split("-");
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    // Clearing first zeroes the seconds and milliseconds, which set(year, month,
                    // day, hour, minute) does not touch; without it the current time's seconds
                    // would leak into joinedDate.
                    calendar.clear();

                    // Calendar months count from 0, hence the - 1: month text 03 becomes index 2,
                    // and the result is midnight UTC of that day.
                    calendar.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]), 0, 0);
                    joinedDate = calendar.getTime();
                }


            }
        }catch(Exception e){

            e.printStackTrace();
        }

	}



	public void initByXml(Element response) {
	}

	public void setAge(int age) {
		this._age = age;
	}

	public void setEmail(String email) {
		this._email = email;
	}

	public void setFbShareEnabled(Boolean _fbShareEnabled) {
		this._fbShareEnabled = _fbShareEnabled;
	}

	public void setFirstname(String firstname) {
		this._firstname = firstname;
	}

	public void setGender(int gender) {
		this._gender = gender;
	}

	public void setHeight(double height) {
		this._height = height;
	}

	public void setHeightUnits(int heightUnits) {
		this._heightUnits = heightUnits;
	}

	public void setID(int id) {
		this._id = id;
	}

	public void setJoinedDate(Date joinedDate) {
		this.joinedDate = joinedDate;
	}

	public void setLastname(String lastname) {
		this._lastname = lastname;
	}

	public void setLocationID(int locationID) {
		this._locationId = locationID;
	}

	public void setPassword(String password) {
		this._password = password;
	}

	public void setPreferredUnit(int preferredUnit) {
		this._preferredUnit = preferredUnit;
	}

	public void setPreferredlanguage(String preferredlanguage) {
		this._preferredlanguage = preferredlanguage;
	}

	public void setReadPolicyTermsAgreement(Boolean readPolicyTermsAgreement) {
		this._readPolicyTermsAgreement = readPolicyTermsAgreement;
	}

	public void setReceiveEmailNotification(Boolean receiveEmailNotification) {
		this._receiveEmailNotification = receiveEmailNotification;
	}

	public void setReceivemessages(Boolean receivemessages) {
		this._receivemessages = receivemessages;
	}

	public void setUsername(String username) {
		this._username = username;
	}

	public void setWeight(double weight) {
		this._weight = weight;
	}

	public void setWeightUnits(int weightUnits) {
		this._weightUnits = weightUnits;
	}
    public String get_consolePreferredLanguage() {
        return _consolePreferredLanguage;
    }

    public void set_consolePreferredLanguage(String _consolePreferredLanguage) {
        this._consolePreferredLanguage = _consolePreferredLanguage;
    }
    @Override
	public String toString() {
		// Omits the id, password and language fields; gender and units print as their int codes,
		// and the joined date prints as null when it was never set.
		return "Nickname:"+_username+"\n"+ "email:"+_email+ "\n"+"weight:"+_weight+"\n"+
				"firName:"+_firstname+"\n"+"lastName:"+_lastname+"\n"+
				"WeightUnit:"+_weightUnits+"\n"+ "heightUnits:"+_heightUnits+"\n" +"Gender:"+_gender +" joined date"+this.getJoinedDate();
	}

}

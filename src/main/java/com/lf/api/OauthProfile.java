/*
 * Holds a user's OAuth credentials and profile, fills the profile from JSON, and turns both into
 * request payloads. OauthProfile.Builder makes an instance in one of two ways: build uses values
 * set on the builder and needs all three apollo credentials, while buildFromLFconnect reads the
 * default SharedPreferences. Either way, profile JSON goes through initByJSON, which copies known
 * keys into private fields and keeps the whole object for getProfileValueByKey. The credential
 * fields are then read by createRegularHeaderString for an OAuth header, by
 * toLfopen2OauthJsonString for a JSON token object, and by autoLoginString, which writes
 * credentials plus profile as single-line XML.
 */
package com.lf.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.StringWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.orhanobut.logger.Logger;

/**
 * Extends Oauth; consumerKey, consumerSecret, generateNonce and encodeBase64String are used here
 * without being declared, so they are inherited.
 */
public class OauthProfile extends Oauth {
   /**
    * The values of these key constants are the same literals buildFromLFconnect reads from
    * SharedPreferences; the APOLLO_ set wins whenever APOLLO_OAUTH_TOKEN exists.
    */
   public static final String KEY_APOLLO_OAUTH_TOKEN = "APOLLO_OAUTH_TOKEN";
   public static final String KEY_APOLLO_OAUTH_SIGNATURE = "APOLLO_OAUTH_SIGNATURE";
   public static final String KEY_APOLLO_OAUTH_TOKEN_SECRET = "APOLLO_OAUTH_TOKEN_SECRET";
   public static final String OAUTH_TOKEN = "OAUTH_TOKEN";
   static final String OAUTH_SIGNATURE = "OAUTH_SIGNATURE";
   static final String OAUTH_TOKEN_SECRET = "OAUTH_TOKEN_SECRET";
   /**
    * The value "HMAC_TOKEN", not the constant's name, is the preference key that
    * buildFromLFconnect reads the hmac from.
    */
   public static final String HMAC_USER = "HMAC_TOKEN";
   /**
    * Stored in _gender; initByJSON sets 0 only for the string "m", and autoLoginString writes 0 as
    * "m" and every other value as "f".
    */
   public static final int GENDER_MALE = 0;
   public static final int GENDER_FEMALE = 1;
   private String _xid;
   private String _uuid;
   private int _id;
   private Date joinedDate;
   private String _email;
   private String _password;
   private String _username;
   private String _firstname;
   private String _lastname;
   /**
    * _weightUnits, _heightUnits and _preferredUnit hold 1 when the JSON unit string is exactly "M"
    * and 0 otherwise; autoLoginString maps 1 to "M" and any other value to "I".
    */
   private int _weightUnits;
   private int _gender;
   private double _weight;
   private int _age;
   private double _height;
   private int _heightUnits;
   private int _preferredUnit;
   private int _locationId;
   /**
    * These Boolean fields start as false from the constructor, so they are only null after a
    * setter is given null.
    */
   private Boolean _receivemessages;
   private Boolean _receiveEmailNotification;
   private Boolean _fbShareEnabled;
   private String _preferredlanguage;
   private Boolean _readPolicyTermsAgreement;
   private String _consolePreferredLanguage;
   /**
    * The JSON and XML writers prefer the apollo signature and secret and fall back to the plain
    * ones, but take the token only from apolloOAuthToken; createRegularHeaderString reads only
    * oAuthToken and oAuthTokenSecret.
    */
   public String apolloOAuthToken;
   public String apolloOAuthSignature;
   public String apolloOAuthTokenSecret;
   public String oAuthToken;
   public String oAuthSignature;
   public String oAuthTokenSecret;
   /**
    * The last object passed to initByJSON, kept whole so getProfileValueByKey can reach keys that
    * have no field; transient keeps it out of Java serialization.
    */
   private transient JSONObject jsonProfile;
   /**
    * Optional token; autoLoginString adds an hmac_token element only when it is non-empty.
    */
   private String hmac;

   /**
    * _preferredlanguage starts as "" rather than null, so autoLoginString sends an empty language
    * code, not its "en_US" fallback, until a language is set.
    */
   public OauthProfile() {
      this._receivemessages = Boolean.valueOf(false);
      this._receiveEmailNotification = Boolean.valueOf(false);
      this._fbShareEnabled = Boolean.valueOf(false);
      this._preferredlanguage = "";
      this._readPolicyTermsAgreement = Boolean.valueOf(false);
      this._consolePreferredLanguage = "en_US";
   }

   /**
    * Builds an OAuth Authorization header value from the profile's plain token and secret; the
    * signature is the consumer secret and token secret joined by "&" and base64-encoded, not a
    * digest of the request.
    */
   public static String createRegularHeaderString(OauthProfile up, String consumerKey, String consumerSecret) {
      String result = "";
      String timeStamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
      // Keeps the first ten digits of the millisecond clock, which turns milliseconds into whole
      // seconds; for example "1234567890123" becomes "1234567890".
      timeStamp = timeStamp.substring(0, 10);
      String nonce = String.valueOf(generateNonce());
      result = result + "OAuth oauth_consumer_key=\"" + consumerKey + "\"";
      result = result + ",oauth_nonce=\"" + nonce + "\"";
      result = result + ",oauth_timestamp=\"" + timeStamp + "\"";
      result = result + ",oauth_token=\"" + up.oAuthToken + "\"";
      // A null token secret is concatenated as the text "null" rather than failing.
      String signature = consumerSecret + "&" + up.oAuthTokenSecret;
      signature = encodeBase64String(signature);
      result = result + ",oauth_signature=\"" + signature;
      // The signature quote is left open until here so that trim can remove any trailing line
      // break or space the base64 encoder adds before the closing quote is appended.
      result = result.trim();
      result = result + "\"";
      return result;
   }

   /**
    * Returns a JSON object with token, secret and signature, or null unless all three resolved
    * values are non-null.
    */
   public String toLfopen2OauthJsonString() {
      String sig = this.apolloOAuthSignature != null?this.apolloOAuthSignature:this.oAuthSignature;
      String token = this.apolloOAuthToken;
      String secret = this.apolloOAuthTokenSecret != null?this.apolloOAuthTokenSecret:this.oAuthTokenSecret;
      if(sig != null && token != null && secret != null) {
         JSONObject jOauth = new JSONObject();

         try {
            jOauth.put("token", token);
         } catch (JSONException tokenException) {
            tokenException.printStackTrace();
         }

         try {
            jOauth.put("secret", secret);
         } catch (JSONException secretException) {
            secretException.printStackTrace();
         }

         try {
            jOauth.put("signature", sig);
         } catch (JSONException signatureException) {
            signatureException.printStackTrace();
         }

         return jOauth.toString();
      } else {
         return null;
      }
   }

   /**
    * Builds a discover document with an authentication part (token, secret, signature, optional
    * hmac_token) and a profile part, and serializes it without line breaks; any parser or
    * transformer failure is printed and null is returned.
    */
   public String autoLoginString() {
      String result = null;
      String sig = this.apolloOAuthSignature != null?this.apolloOAuthSignature:this.oAuthSignature;
      String token = this.apolloOAuthToken;
      String secret = this.apolloOAuthTokenSecret != null?this.apolloOAuthTokenSecret:this.oAuthTokenSecret;
      DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder documentBuilder = null;

      try {
         documentBuilder = documentBuilderFactory.newDocumentBuilder();
         Document e = documentBuilder.newDocument();
         Element discover = e.createElement("discover");
         Element auth = e.createElement("authentication");
         Element tokenNode = e.createElement("token");
         tokenNode.appendChild(e.createTextNode(token));
         auth.appendChild(tokenNode);
         Element secretNode = e.createElement("secret");
         secretNode.appendChild(e.createTextNode(secret));
         auth.appendChild(secretNode);
         Element signatureNode = e.createElement("signature");
         signatureNode.appendChild(e.createTextNode(sig));
         auth.appendChild(signatureNode);
         if(this.hmac != null && this.hmac.length() > 0) {
            Element hmackNode = e.createElement("hmac_token");
            hmackNode.appendChild(e.createTextNode(this.hmac));
            auth.appendChild(hmackNode);
         }

         discover.appendChild(auth);
         Element profile = e.createElement("profile");
         Element idNode = e.createElement("user_id");
         // The user_id element is always present, but it stays empty when the id is zero or
         // negative.
         if(this._id > 0) {
            idNode.appendChild(e.createTextNode("" + this._id));
         }

         profile.appendChild(idNode);
         Element ageNode = e.createElement("age");
         // When the age is not positive, the fixed text 80 is written instead of the field.
         if(this._age > 0) {
            ageNode.appendChild(e.createTextNode("" + this._age));
         } else {
            ageNode.appendChild(e.createTextNode("80"));
         }

         profile.appendChild(ageNode);
         Element emailNode = e.createElement("email_address");
         if(this._email != null) {
            emailNode.appendChild(e.createTextNode(this._email));
         } else {
            emailNode.appendChild(e.createTextNode(""));
         }

         profile.appendChild(emailNode);
         Element emailNotiNode = e.createElement("email_notification_agreement");
         // A null flag is written as "true"; since the constructor sets false, this only happens
         // after setReceiveEmailNotification(null).
         if(this._receiveEmailNotification != null) {
            emailNotiNode.appendChild(e.createTextNode(this._receiveEmailNotification.booleanValue()?"true":"false"));
         } else {
            emailNotiNode.appendChild(e.createTextNode("true"));
         }

         profile.appendChild(emailNotiNode);
         // Picks the name elements. With both names non-empty, both are sent. With only a first
         // name, last_name is a single space. Otherwise the email, or a space, becomes first_name.
         // For example, firstname "" with email "a@b" gives first_name "a@b" and last_name " ".
         boolean nameNode = false;
         boolean lastnameNode = false;
         if(this._firstname != null && this._firstname.length() > 0) {
            nameNode = true;
         }

         if(this._lastname != null && this._lastname.length() > 0) {
            lastnameNode = true;
         }

         // This one variable is reused for every element built from here to the end of the
         // profile, not just height.
         Element heightNode;
         if(nameNode && lastnameNode) {
            heightNode = e.createElement("first_name");
            heightNode.appendChild(e.createTextNode(this._firstname));
            profile.appendChild(heightNode);
            heightNode = e.createElement("last_name");
            heightNode.appendChild(e.createTextNode(this._lastname));
            profile.appendChild(heightNode);
         } else if(nameNode) {
            heightNode = e.createElement("first_name");
            heightNode.appendChild(e.createTextNode(this._firstname));
            profile.appendChild(heightNode);
            heightNode = e.createElement("last_name");
            heightNode.appendChild(e.createTextNode(" "));
            profile.appendChild(heightNode);
         } else {
            heightNode = e.createElement("first_name");
            if(this._email != null) {
               heightNode.appendChild(e.createTextNode(this._email));
            } else {
               heightNode.appendChild(e.createTextNode(" "));
            }

            profile.appendChild(heightNode);
            heightNode = e.createElement("last_name");
            heightNode.appendChild(e.createTextNode(" "));
            profile.appendChild(heightNode);
         }

         heightNode = e.createElement("height");
         // A positive double is written with Java's default text, so 180 becomes "180.0"; zero or
         // negative values become "0".
         if(this._height > 0.0D) {
            heightNode.appendChild(e.createTextNode("" + this._height));
         } else {
            heightNode.appendChild(e.createTextNode("" + "0"));
         }

         profile.appendChild(heightNode);
         heightNode = e.createElement("height_unit");
         // Only the value 1 becomes "M"; 0, 2 or any other value becomes "I".
         heightNode.appendChild(e.createTextNode(this._heightUnits == 1?"M":"I"));
         profile.appendChild(heightNode);
         heightNode = e.createElement("weight");
         if(this._weight > 0.0D) {
            heightNode.appendChild(e.createTextNode("" + this._weight));
         } else {
            heightNode.appendChild(e.createTextNode("" + "0"));
         }

         profile.appendChild(heightNode);
         if(this._xid != null) {
            heightNode = e.createElement("xid");
            heightNode.appendChild(e.createTextNode(this._xid));
            profile.appendChild(heightNode);
         }

         if(this._uuid != null) {
            heightNode = e.createElement("uuid");
         }

         heightNode = e.createElement("weight_unit");
         heightNode.appendChild(e.createTextNode(this._weightUnits == 1?"M":"I"));
         profile.appendChild(heightNode);
         heightNode = e.createElement("gender");
         heightNode.appendChild(e.createTextNode(this._gender == 0?"m":"f"));
         profile.appendChild(heightNode);
         heightNode = e.createElement("location_id");
         // The location is sent as this constant, not as _locationId.
         heightNode.appendChild(e.createTextNode("108"));
         profile.appendChild(heightNode);
         heightNode = e.createElement("nick_name");
         if(this._username != null) {
            heightNode.appendChild(e.createTextNode(this._username));
         } else {
            heightNode.appendChild(e.createTextNode(""));
         }

         profile.appendChild(heightNode);
         heightNode = e.createElement("preferred_language_code");
         if(this._preferredlanguage != null) {
            heightNode.appendChild(e.createTextNode(this._preferredlanguage));
         } else {
            heightNode.appendChild(e.createTextNode("en_US"));
         }

         profile.appendChild(heightNode);
         heightNode = e.createElement("preferred_unit");
         heightNode.appendChild(e.createTextNode(this._preferredUnit == 1?"M":"I"));
         profile.appendChild(heightNode);
         heightNode = e.createElement("has_fb_sharing");
         // These elements have fixed values; has_fb_sharing and receive_messages do not read
         // _fbShareEnabled or _receivemessages.
         heightNode.appendChild(e.createTextNode("true"));
         profile.appendChild(heightNode);
         heightNode = e.createElement("receive_messages");
         heightNode.appendChild(e.createTextNode("N"));
         profile.appendChild(heightNode);
         heightNode = e.createElement("share_name");
         heightNode.appendChild(e.createTextNode("true"));
         profile.appendChild(heightNode);
         heightNode = e.createElement("share_profile");
         heightNode.appendChild(e.createTextNode("true"));
         profile.appendChild(heightNode);
         heightNode = e.createElement("share_program");
         heightNode.appendChild(e.createTextNode("true"));
         profile.appendChild(heightNode);
         heightNode = e.createElement("share_progress");
         heightNode.appendChild(e.createTextNode("true"));
         profile.appendChild(heightNode);
         discover.appendChild(profile);
         e.appendChild(discover);
         TransformerFactory transfac = TransformerFactory.newInstance();
         Transformer trans = transfac.newTransformer();
         // The transformer leaves out its own XML declaration because a UTF-8 declaration is added
         // by hand below; indent output is produced and then its line breaks are removed.
         trans.setOutputProperty("omit-xml-declaration", "yes");
         trans.setOutputProperty("indent", "yes");
         StringWriter stringwriter = new StringWriter();
         StreamResult streamresult = new StreamResult(stringwriter);
         DOMSource source = new DOMSource(e);
         trans.transform(source, streamresult);
         result = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
         result = result + stringwriter.toString();
         // Removes every "\n", including any inside text values such as names, so the result is
         // one line.
         result = result.replaceAll("\n", "");
      } catch (ParserConfigurationException parserException) {
         parserException.printStackTrace();
      } catch (TransformerConfigurationException configException) {
         configException.printStackTrace();
      } catch (TransformerException transformException) {
         transformException.printStackTrace();
      }

      return result;
   }

   public int getAge() {
      return this._age;
   }

   public String getEmail() {
      return this._email;
   }

   public Boolean getFbShareEnabled() {
      return this._fbShareEnabled;
   }

   public String getFirstname() {
      return this._firstname;
   }

   public int getGender() {
      return this._gender;
   }

   public double getHeight() {
      return this._height;
   }

   public int getHeightUnits() {
      return this._heightUnits;
   }

   /**
    * Treats _height as inches whatever _heightUnits is, truncating before splitting; for example
    * 70.9 becomes 70, which returns [5, 10].
    */
   public int[] getHeightinFeet() {
      int heightInInches = (int)this._height;
      int[] intArr = new int[2];
      intArr[0] = heightInInches / 12;
      intArr[1] = heightInInches - intArr[0] * 12;
      return intArr;
   }

   public String getHmac() {
      return this.hmac;
   }

   public int getID() {
      return this._id;
   }

   public Date getJoinedDate() {
      return this.joinedDate;
   }

   public String getLastname() {
      return this._lastname;
   }

   public int getLocationID() {
      return this._locationId;
   }

   public String getPassword() {
      return this._password;
   }

   public int getPreferredUnit() {
      return this._preferredUnit;
   }

   /**
    * The mapping here is the reverse of the XML one: 0 gives "I" and any other value gives "M". So
    * a stored 2 gives "M" here but "I" in autoLoginString.
    */
   public String getPreferredUnitString() {
      return this.getPreferredUnit() == 0?"I":"M";
   }

   public String getPreferredlanguage() {
      return this._preferredlanguage;
   }

   /**
    * Returns the raw value from the JSON last given to initByJSON. It returns null when no JSON
    * was stored, or when the key is missing, because JSONObject.get throws for that case and the
    * exception is only printed.
    */
   public Object getProfileValueByKey(String key) {
      if(this.jsonProfile != null) {
         try {
            return this.jsonProfile.get(key);
         } catch (JSONException jsonException) {
            jsonException.printStackTrace();
         }
      }

      return null;
   }

   public Boolean getReadPolicyTermsAgreement() {
      return this._readPolicyTermsAgreement;
   }

   public Boolean getReceiveEmailNotification() {
      return this._receiveEmailNotification;
   }

   public Boolean getReceivemessages() {
      return this._receivemessages;
   }

   public String getUsername() {
      return this._username;
   }

   public double getWeight() {
      return this._weight;
   }

   public int getWeightUnits() {
      return this._weightUnits;
   }

   public String get_consolePreferredLanguage() {
      return this._consolePreferredLanguage;
   }

   /**
    * Copies each known key into its field only when present, so fields for absent keys keep their
    * earlier values; the JSON key names differ from the XML element names used by autoLoginString.
    */
   public void initByJSON(JSONObject json) {
      if(json != null) {
         json.toString();
         this.jsonProfile = json;
      }

      try {
         if(json.has("xid")) {
            this._xid = json.getString("xid");
         }

         if(json.has("uuid")) {
            this._uuid = json.getString("uuid");
         }

         if(json.has("age")) {
            this.setAge(json.getInt("age"));
         }

         if(json.has("emailAddress")) {
            this.setEmail(json.getString("emailAddress"));
         }

         if(json.has("hasFbSharing")) {
            // The flag is true only when the stored value equals the string "true".
            this.setFbShareEnabled(Boolean.valueOf(json.get("hasFbSharing").equals("true")));
         }

         if(json.has("firstName")) {
            this.setFirstname(json.getString("firstName"));
         }

         if(json.has("gender")) {
            // Any gender value other than the string "m" is stored as 1.
            this.setGender(!json.get("gender").equals("m")?1:0);
         }

         if(json.has("height")) {
            this.setHeight(json.getDouble("height"));
         }

         if(json.has("heightUnit")) {
            // Only the exact string "M" gives 1; "m", "Metric" or a missing value give 0.
            this.setHeightUnits(json.get("heightUnit").equals("M")?1:0);
         }

         if(json.has("lastName")) {
            this.setLastname(json.getString("lastName"));
         }

         if(json.has("locationId")) {
            this.setLocationID(json.getInt("locationId"));
         }

         if(json.has("nickName")) {
            this.setUsername(json.getString("nickName"));
         }

         if(json.has("preferredLanguageCode")) {
            this.setPreferredlanguage(json.getString("preferredLanguageCode"));
         }

         if(json.has("preferredUnit")) {
            this.setPreferredUnit(json.get("preferredUnit").equals("M")?1:0);
         }

         if(json.has("userId")) {
            this.setID(json.getInt("userId"));
         }

         if(json.has("weight")) {
            this.setWeight(json.getDouble("weight"));
         }

         if(json.has("weightUnit")) {
            this.setWeightUnits(json.get("weightUnit").equals("M")?1:0);
         }

         if(json.has("consoleLanguage")) {
            this._consolePreferredLanguage = json.getString("consoleLanguage");
         }

         // Values whose text contains "null" are skipped, so joinedDate keeps its earlier value.
         if(json.has("createdOn") && !json.getString("createdOn").contains("null")) {
            String e = json.getString("createdOn");

            try {
               // The format is cast from DateFormat.getInstance and re-patterned, then the
               // trailing "Z" is rewritten as "UTC" before parsing with the zone pattern.
               SimpleDateFormat df = (SimpleDateFormat)DateFormat.getInstance();
               e = e.replace("Z", "UTC");
               df.applyPattern("yyyy-MM-dd\'T\'HH:mm:ssZ");
               this.joinedDate = df.parse(e);
            } catch (ParseException parseException) {
               parseException.printStackTrace();
               // fall back to the date part only, at midnight UTC
               String[] arr = e.split("T");
               // Uses the date part of "yyyy-MM-ddTHH:mm:ss..." text, split on "-" into year,
               // month and day.
               arr = arr[0].split("-");
               Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
               // Clearing first makes hours, minutes, seconds and milliseconds zero, not the
               // current clock values.
               calendar.clear();
               // Calendar months count from zero, so a text month of 3 is stored as 2.
               calendar.set(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]) - 1, Integer.parseInt(arr[2]), 0, 0);
               this.joinedDate = calendar.getTime();
            }
         }
      } catch (Exception exception) {
         // A failure on any key, including the date fallback, stops the remaining keys from being
         // read; fields set before it keep their new values.
         exception.printStackTrace();
      }

   }

   public void setAge(int age) {
      this._age = age;
   }

   public void setEmail(String email) {
      this._email = email;
   }

   public void setFbShareEnabled(Boolean fbShareEnabled) {
      this._fbShareEnabled = fbShareEnabled;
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

   public void setJoinedDate(Date d) {
      this.joinedDate = d;
   }

   public void setLastname(String lastname) {
      this._lastname = lastname;
   }

   public void setLocationID(int locId) {
      this._locationId = locId;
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

   public void set_consolePreferredLanguage(String _consolePreferredLanguage) {
      this._consolePreferredLanguage = _consolePreferredLanguage;
   }

   @Override
   public String toString() {
      return "Nickname:" + this._username + "\nemail:" + this._email + "\nweight:" + this._weight + "\nfirName:" + this._firstname + "\nlastName:" + this._lastname + "\nWeightUnit:" + this._weightUnits + "\nheightUnits:" + this._heightUnits + "\nGender:" + this._gender + " joined date" + this.joinedDate;
   }

   /**
    * Collects credentials and optional user JSON before creating an OauthProfile; the fields are
    * package-visible and set through the setters below.
    */
   public static class Builder {
      String oAuthToken;
      String oAuthSignature;
      String oAuthTokenSecret;
      String apolloOAuthToken;
      String apolloOAuthSignature;
      String apolloOAuthTokenSecret;
      String consumerKey;
      String consumerSecret;
      String hmacToken;
      private JSONObject user;

      /**
       * Returns null, after logging, unless all three apollo values are set. The plain oAuth
       * values, consumer key and secret, and hmac are copied as they are, even when null.
       */
      public OauthProfile build() {
         OauthProfile up = new OauthProfile();
         if(this.apolloOAuthSignature != null && this.apolloOAuthToken != null && this.apolloOAuthTokenSecret != null) {
            up.apolloOAuthSignature = this.apolloOAuthSignature;
            up.apolloOAuthToken = this.apolloOAuthToken;
            up.apolloOAuthTokenSecret = this.apolloOAuthTokenSecret;
            up.oAuthSignature = this.oAuthSignature;
            up.oAuthToken = this.oAuthToken;
            up.oAuthTokenSecret = this.oAuthTokenSecret;
            up.consumerKey = this.consumerKey;
            up.consumerSecret = this.consumerSecret;
            up.hmac = this.hmacToken;
            // The user JSON is applied after the credentials, so initByJSON cannot overwrite them;
            // it sets only profile fields.
            if(this.user != null) {
               up.initByJSON(this.user);
            }

            return up;
         } else {
            Logger.e("Apollo tokens Required:apolloOAuthSignature,apolloOAuthToken,apolloOAuthTokenSecret");
            return null;
         }
      }

      /**
       * Always returns a profile. It loads credentials from the default SharedPreferences and
       * copies each value into both the apollo and the plain field, so the two sets are equal.
       * Missing keys become "", which still counts as non-null for toLfopen2OauthJsonString.
       */
      public OauthProfile buildFromLFconnect(Context context) {
         SharedPreferences shared_pref = PreferenceManager.getDefaultSharedPreferences(context);
         OauthProfile up = new OauthProfile();
         // The presence of the apollo token key alone decides the branch; the signature and secret
         // are then read from apollo keys even if only the token was stored.
         if(shared_pref.contains("APOLLO_OAUTH_TOKEN")) {
            up.apolloOAuthToken = shared_pref.getString("APOLLO_OAUTH_TOKEN", "");
            up.oAuthToken = up.apolloOAuthToken;
            up.apolloOAuthSignature = shared_pref.getString("APOLLO_OAUTH_SIGNATURE", "");
            up.oAuthSignature = up.apolloOAuthSignature;
            up.apolloOAuthTokenSecret = shared_pref.getString("APOLLO_OAUTH_TOKEN_SECRET", "");
            up.oAuthTokenSecret = up.apolloOAuthTokenSecret;
         } else {
            up.apolloOAuthToken = shared_pref.getString("OAUTH_TOKEN", "");
            up.oAuthToken = up.apolloOAuthToken;
            up.apolloOAuthSignature = shared_pref.getString("OAUTH_SIGNATURE", "");
            up.oAuthSignature = up.apolloOAuthSignature;
            up.apolloOAuthTokenSecret = shared_pref.getString("OAUTH_TOKEN_SECRET", "");
            up.oAuthTokenSecret = up.apolloOAuthTokenSecret;
         }

         // Without this key, hmac stays null and autoLoginString leaves out hmac_token.
         if(shared_pref.contains("HMAC_TOKEN")) {
            up.hmac = shared_pref.getString("HMAC_TOKEN", "");
         }

         // When no profile is stored, the empty string makes the JSONObject constructor throw; the
         // exception is printed and the profile keeps its constructor defaults.
         String profileStr = shared_pref.getString("PREFS_PROFILE_INFO", "");

         try {
            JSONObject e = new JSONObject(profileStr);
            up.initByJSON(e);
         } catch (Exception exception) {
            exception.printStackTrace();
         }

         return up;
      }

      public void setApolloOAuthSignature(String apolloOAuthSignature) {
         this.apolloOAuthSignature = apolloOAuthSignature;
      }

      public void setApolloOAuthToken(String apolloOAuthToken) {
         this.apolloOAuthToken = apolloOAuthToken;
      }

      public void setApolloOAuthTokenSecret(String apolloOAuthTokenSecret) {
         this.apolloOAuthTokenSecret = apolloOAuthTokenSecret;
      }

      public void setConsumerKey(String consumerKey) {
         this.consumerKey = consumerKey;
      }

      public void setConsumerSecret(String consumerSecret) {
         this.consumerSecret = consumerSecret;
      }

      public void setHmacToken(String hmacToken) {
         this.hmacToken = hmacToken;
      }

      public void setOAuthSignature(String oAuthSignature) {
         this.oAuthSignature = oAuthSignature;
      }

      public void setOAuthToken(String oAuthToken) {
         this.oAuthToken = oAuthToken;
      }

      public void setOAuthTokenSecret(String oAuthTokenSecret) {
         this.oAuthTokenSecret = oAuthTokenSecret;
      }

      public void setUser(JSONObject user) {
         this.user = user;
      }
   }
}

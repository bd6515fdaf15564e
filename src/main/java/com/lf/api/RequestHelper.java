/*
 * Builds OAuth-style Authorization headers and sends JSON requests to the web API over OkHttp,
 * mapping HTTP status codes to typed exceptions. makeRequestJsonResponse calls
 * makeRequestRawResponse, which builds the URL and headers and calls submitRequest, which runs the
 * call. The nonce generator and its record of used values are static, so every caller in the
 * process shares them. The Authorization value passed as sig is usually a string from
 * createSignInHeaderString.
 */
package com.lf.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.lf.api.constants.C;
import com.lf.api.exceptions.CannotParseResponse;
import com.lf.api.exceptions.NoInternetException;
import com.lf.api.exceptions.ServerDownException;
import com.lf.api.exceptions.UnAuthorizedException;
import com.lf.api.exceptions.WebserviceException;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

class RequestHelper {

	/**
	 * Shared source for nonces. The set below records every nonce returned for the life of the
	 * process.
	 */
	public static SecureRandom randomizer = new SecureRandom();
	public static HashSet<Long> usedNonce = new HashSet<Long>();
	public final static MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

	public static String createSignInHeaderString() {

		// Delegates with a fixed literal key and secret rather than caller-supplied ones.
		return createSignInHeaderString("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
	}
	public static String createSignInHeaderString(String pub, String priv) {

		// Keeps the first ten digits of the millisecond clock. For a 13-digit millisecond count
		// this is whole seconds, so 1234567890123 gives "1234567890".
		String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis()).substring(0, 10);

		String s = "OAuth ";
		s += "oauth_consumer_key=\"" + pub + "\"";
		s += ",oauth_nonce=\"" + generateNonce() + "\"";
		s += ",oauth_timestamp=\"" + timestamp + "\"";
		try {
			// The signature value is the secret's UTF-8 bytes in Base64 on one line, with no
			// newlines. Its closing quote is appended after the trim below.
			s += ",oauth_signature=\"" + Base64.encodeToString(priv.getBytes("UTF-8"),Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Logger.d("no utf-8 android os phone. this should not be happening");
			// A null return means the header could not be built, so callers get null as the
			// Authorization value.
			return null;
		}
		s = s.trim();
		s += "\"";
		return s;
	}

	/**
	 * Draws a random long and redraws up to three more times while the draw is already in
	 * usedNonce. The last draw is recorded and returned.
	 */
	public static long generateNonce() {
		Long val = Long.valueOf(randomizer.nextLong());

		if (usedNonce.contains(val)) {
			val = Long.valueOf(randomizer.nextLong());
		}
		if (usedNonce.contains(val)) {
			val = Long.valueOf(randomizer.nextLong());
		}
		if (usedNonce.contains(val)) {
			val = Long.valueOf(randomizer.nextLong());
		}
		usedNonce.add(val);
		return val;
	}


	/**
	 * Any failure while reading or parsing the body surfaces as CannotParseResponse. This includes
	 * a body that is not a JSON object. The status-code exceptions from the raw call pass through
	 * unchanged.
	 */
	public static JSONObject makeRequestJsonResponse(Context context, boolean isPost, String requesturl, JSONObject json, String sig, boolean useRunscope, ENVIRONMENT full_url, HashMap<String, String> additonalHeaders) throws NoInternetException, UnAuthorizedException, WebserviceException, ServerDownException, CannotParseResponse {

		Response rawResponse = makeRequestRawResponse(context,isPost, requesturl, json, sig, useRunscope, full_url, additonalHeaders);
		try {
			JSONObject finalResult = new JSONObject(rawResponse.body().string());
			return finalResult;
		} catch (Exception e) {
			throw new CannotParseResponse();
		}
	}


	public static Response makeRequestRawResponse(Context context, boolean isPost, String requesturl, JSONObject json, String sig, boolean useRunscope, ENVIRONMENT full_url, HashMap<String, String> additionalHeaders) throws NoInternetException, WebserviceException, UnAuthorizedException, ServerDownException {

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		String urlStr = "";
		// License validation calls go under /web/api_developer/ and all others under /web/api/.
		boolean isDeveloperEndPoint = requesturl.contains("developer_service/validate_license");
		if (useRunscope) {
			// In Runscope mode every dot in the base URL becomes a hyphen, and the bucket host is
			// appended before the API path.
			urlStr = C.getBASERURL(full_url).replaceAll("\\.", "-") + "-your-bucket-key.runscope.net" + (isDeveloperEndPoint ? "/web/api_developer/" : "/web/api/");
			urlStr += requesturl;
		} else {
			urlStr = C.getBASERURL(full_url) + (isDeveloperEndPoint ? "/web/api_developer/" : "/web/api/") + requesturl;
		}

		Request.Builder request = new Request.Builder();
		request.addHeader("Authorization", sig);
		request.addHeader("User-Agent", C.getCompleteUserAgent(context));
		request.addHeader("ACCEPT", "application/json");

		// The device-token header is sent only once a "gcmid" preference has been stored.
		if (preferences.contains("gcmid")) {
			//send the gcm id
			TimeZone timezone;
			timezone = TimeZone.getDefault();
			// The platform offset is in milliseconds east of UTC, and the sign is flipped here. At
			// UTC+2, 7200000 ms becomes 120 minutes and then -120.
			int offsetMinutes = timezone.getOffset(System.currentTimeMillis()) / 1000 / 60 * -1;
			request.addHeader("MOBILE_DEVICE_TOKEN", "mobile_token=" + preferences.getString("gcmid", "") + ",mobile_type=A,offset=" + offsetMinutes);
		}

		Request nativeRequest;
		if (additionalHeaders != null) {
			int size = additionalHeaders.keySet().size();
			for (String key : additionalHeaders.keySet()) {
				request.addHeader(key, additionalHeaders.get(key));
			}
		}
		if (isPost) {
			request.url(urlStr);
			// POST sends the whole JSON object as the body, so json must be non-null here.
			RequestBody body = RequestBody.create(JSON, json.toString());
			request.post(body);
			nativeRequest = request.build();
		} else {

			if (json != null) {
				// A Uri.Builder with only query parameters renders as "?k1=v1&k2=v2" with escaped
				// values. That string is appended directly to the URL.
				android.net.Uri.Builder builder = new android.net.Uri.Builder();
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();

					try {
						builder.appendQueryParameter(key, json.getString(key));
					} catch (JSONException e) {
						e.printStackTrace();

					}

				}

				urlStr += builder.build().toString();

			}
			request.url(urlStr);
			nativeRequest = request.build();
		}

		return submitRequest(nativeRequest, context);
	}

	public static Response submitRequest(Request nativeRequest, Context context) throws ServerDownException, WebserviceException, UnAuthorizedException, NoInternetException {
		long start = new Date().getTime();
		// A fresh client is created for each call.
		OkHttpClient client = new OkHttpClient();
		try {
			Response ret = client.newCall(nativeRequest).execute();
			long end = new Date().getTime();
			switch (ret.code()) {
				case 401://unauthorized access. i.e. sig incorrect
				{
					// The body text from the server becomes the exception message.
					throw new UnAuthorizedException(ret.body().string());

				}
				case 500://internal server error. most likely a web error
				{
					String html = ret.body().string();
					if (html == null) {
						throw new WebserviceException();
					} else {//server error
						// A 500 body that mentions "jetty" is treated as the server being down.
						// Any other 500 body is passed on as a web service error.
						if (html.contains("jetty")) {
							throw new ServerDownException();
						} else {
							throw new WebserviceException(html);

						}
					}
				}
				case 200:
					// Only 200 returns, with the body still unread for the caller to consume once.
					return ret;
				case 404:
					// The body is read and discarded before throwing.
					ret.body().string();
					throw new WebserviceException("URL not found");

				default:
					ret.body().string();
					throw new WebserviceException("Unexpected Error:" + ret.code());
			}
		} catch (IOException e) {
			e.printStackTrace();
			long end = new Date().getTime();
			// Any I/O failure during the call, including a timeout, is reported as no internet.
			throw new NoInternetException();
		}

	}


}

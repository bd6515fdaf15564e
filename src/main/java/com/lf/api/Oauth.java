/*
 * Builds an OAuth-style header string from the consumer key, a nonce not repeated within the
 * process, a timestamp in seconds and a Base64-encoded consumer secret used as the signature.
 */
package com.lf.api;

import android.util.Base64;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;

public class Oauth implements Serializable {

	String consumerKey;
	String consumerSecret;

	private static HashSet<Long> usedNonce = new HashSet<Long>();
	private static Random RANDOM = new Random();
	/**
	 * Draws again until a value has not been issued before, and remembers every issued value in a
	 * static set for the life of the process.
	 */
	public static long generateNonce() {
		long nonce;
		do {
			nonce = RANDOM.nextLong();
		} while (usedNonce.contains(nonce));
		usedNonce.add(nonce);
		return nonce;
	}


	public static String createSignInHeaderString(String consumerKey, String consumerSecret) {
		// Keeping the first 10 digits of a 13-digit millisecond value gives whole seconds since
		// the epoch.
		String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis()).substring(0, 10);
		String str = "OAuth oauth_consumer_key=\"" + consumerKey + "\"";
		str += ",oauth_nonce=\"" + generateNonce() + "\"";
		str += ",oauth_timestamp=\"" + timestamp + "\"";
		str += ",oauth_signature=\"" + encodeBase64String(consumerSecret);
		// The signature's closing quote is appended here because the line above leaves it open.
		return str.trim() + "\"";
	}

	public String getConsumerKey() {
		return consumerKey;
	}


	public String getConsumerSecret() {
		return consumerSecret;
	}

	/**
	 * If UTF-8 is reported as unsupported, the platform default charset is used instead.
	 */
	public static String encodeBase64String(String toSign) {
		try {
			return Base64.encodeToString(toSign.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			return Base64.encodeToString(toSign.getBytes(), Base64.NO_WRAP);
		}
	}


	public static final String APOLLO_CONSUMER_KEY = "YOUR_CONSUMER_KEY";
	public static final String APOLLO_CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";

}

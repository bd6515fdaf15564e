/*
 * Builds OAuth-style Authorization header strings that hold a consumer key, a random nonce, a
 * timestamp in seconds and a Base64 value of the secret. Both header builders call generateNonce,
 * which draws from one shared static SecureRandom and records each nonce in a static set that only
 * grows.
 */
package com.lf.api.utils;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashSet;

/**
 * This class helps create the sign in authentication required for oauth
 */
public class LFOauthHelper 
{
	////////////////////////////////////////////////
	// Constants
	////////////////////////////////////////////////
	private static final String LOGKEY = "login";
	
	private static final SecureRandom RANDOM = new SecureRandom();

	// Hold the nonces that have been generated.
	private static HashSet<Long> sKnownNonces = new HashSet<Long>();
	

	////////////////////////////////////////////////
	// Public Methods
	////////////////////////////////////////////////

	public static String createSignInHeaderString(String consumerKey, String consumerSecret)
	{

		
		long currentMillis = Calendar.getInstance().getTimeInMillis();
		// Keeps the first ten digits of the epoch milliseconds. While the millisecond count has
		// thirteen digits, this equals whole seconds.
		String timestamp = String.valueOf(currentMillis).substring(0, 10);
		String authHeader = "OAuth "; 

		authHeader += "oauth_consumer_key=\""+consumerKey +"\"";
		authHeader += ",oauth_nonce=\"" + generateNonce() + "\"";
		authHeader += ",oauth_timestamp=\"" + timestamp + "\"";
		authHeader += ",oauth_signature=\"" + ByteArrayHelper.encodeBase64String(consumerSecret) ;

		// The closing quote is appended only after trim, so trim removes trailing whitespace
		// before that quote is added.
		authHeader = authHeader.trim();

		authHeader +="\""; 

		return authHeader;
	}

	
	public static long generateNonce()
	{
		
		// Nonces can be negative, because nextLong covers the whole long range.
		long nonce = RANDOM.nextLong();
		
		// Remember that this nonce has been used:
		sKnownNonces.add(Long.valueOf(nonce));
		
		return nonce;
	}

	public static String createSignInHeaderString()
	{
		long currentMillis = Calendar.getInstance().getTimeInMillis();
		
		String timestamp = String.valueOf(currentMillis).substring(0, 10);
		String authHeader = "OAuth "; 

		authHeader += "oauth_consumer_key=\"YOUR_CONSUMER_KEY\"";
		authHeader += ",oauth_nonce=\"" + generateNonce() + "\"";
		authHeader += ",oauth_timestamp=\"" + timestamp + "\"";
		authHeader += ",oauth_signature=\"" + ByteArrayHelper.encodeBase64String("YOUR_CONSUMER_SECRET") ;

		authHeader = authHeader.trim();

		authHeader +="\""; 

		return authHeader;

	}
	
}

/*
 * Keeps client credentials together with a request token code and its expiry. isValid needs a
 * code, an expiry and the current time strictly before that expiry, and toString adds the token
 * and expiry lines only when isValid holds.
 */
package com.lf.api.models;

import java.io.Serializable;
import java.util.Date;

public class RequestToken implements Serializable {

	private String	clientID;
	private String	clientSecret;
	private String	requestTokenCode;
	private Date	requestTokenExpiry;

	public RequestToken(String clientid, String clientSecret) {
		setClientID(clientid);
		setClientSecret(clientSecret);
	}

	// Exposing clone method
	@Override
	public RequestToken clone() {
		// Built through the constructor and setters, so the copy holds the same String and Date
		// references; changing the Date object through one token moves the expiry of both.
		RequestToken token = new RequestToken(clientID, clientSecret);
		token.setRequestTokenCode(requestTokenCode);
		token.setRequestTokenExpiry(requestTokenExpiry);
		return token;
	}

	public String getClientID() {
		return clientID;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public String getRequestTokenCode() {
		return requestTokenCode;
	}

	public Date getRequestTokenExpiry() {
		return requestTokenExpiry;
	}

	public boolean isValid()
	{
		// Compared in milliseconds with a strict <: an expiry of 5000 ms checked at exactly 5000
		// ms counts as expired.
		boolean valid = (getRequestTokenCode()!=null && requestTokenExpiry!=null && new Date().getTime() < requestTokenExpiry.getTime());
		return valid;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public void setRequestTokenCode(String requestTokenCode) {
		this.requestTokenCode = requestTokenCode;
	}

	public void setRequestTokenExpiry(Date requestTokenExpiry) {
		this.requestTokenExpiry = requestTokenExpiry;
	}

	@Override
	public String toString() {
		if(isValid()) {
			return "clientid:"+clientID
					+"\nclientSecret"+clientSecret
					+"\nclienturl:"
			+"\ntoken:"+requestTokenCode
			+"\nexpiry"+requestTokenExpiry.toString();
		}
		else
		return "clientid:"+clientID
				+"\nclientSecret"+clientSecret
				+"\nclienturl:";
	}
}

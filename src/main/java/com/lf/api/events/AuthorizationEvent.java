/*
 * Event that carries one step of an authorization flow, named by one of the type strings below,
 * optionally with the request and access tokens in play at that step.
 */
package com.lf.api.events;

import com.lf.api.models.AccessToken;
import com.lf.api.models.RequestToken;

public class AuthorizationEvent extends Event {
	public static String AUTHORIZATION_INIT = "init";
	public static String AUTHORIZATION_COMPLETED = "complete";
	public static String AUTHORIZATION_ACCEPTED = "authorization_accepted";
	public static String AUTHORIZATION_LOGIN_SUCCESS = "login_success";
	public static String AUTHORIZATION_NOT_ACCEPTED_BY_USER = "authorization_not_accepted";
	private AccessToken accessToken;
	private RequestToken requestToken;

	/**
	 * Leaves both tokens null, for steps that carry no token.
	 */
	public AuthorizationEvent(String eventType) {
		super(eventType);
	}

	public AuthorizationEvent(String eventType, RequestToken requestToken, AccessToken accessToken) {
		super(eventType);
		setRequestToken(requestToken);
		setAccessToken(accessToken);
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public RequestToken getRequestToken() {
		return requestToken;
	}

	public void setAccessToken(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void setRequestToken(RequestToken requestToken) {
		this.requestToken = requestToken;
	}

	/**
	 * Appends the event type after the superclass text, separated by a colon.
	 */
	public String toString() {
		return super.toString() + ":" + getEventType();
	}

}

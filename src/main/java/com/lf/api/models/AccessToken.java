/*
 * Serializable holder for an access token, its refresh token, its expiry and last-check dates, and
 * the request token whose client id and secret it exposes. isAccessTokenValid decides from the
 * token text and expiry whether the token can still be used.
 */
package com.lf.api.models;

import java.io.Serializable;
import java.util.Date;

public class AccessToken implements Serializable {

	private static final long serialVersionUID = -7625515667833876936L;
	public static final String TAG = "AccessToken";

	private String accessToken;
	private Date accessTokenExpiry, accessTokenLastCheck;
	private String refreshToken;
	private RequestToken requestToken;

	@Override
	public AccessToken clone() {
		// Copies field by field; the Date objects are shared with the original while the request
		// token is cloned, so requestToken must not be null here.
		AccessToken cl = new AccessToken();
		cl.setAccessToken(accessToken);
		cl.setAccessTokenLastCheck(accessTokenLastCheck);
		cl.setAccessTokenExpiry(accessTokenExpiry);
		cl.setRequestToken(requestToken.clone());
		cl.setRefreshToken(refreshToken);
		return cl;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public Date getAccessTokenExpiry() {
		return accessTokenExpiry;
	}

	public Date getAccessTokenLastCheck() {
		return accessTokenLastCheck;
	}

	/**
	 * Returns null instead of failing when no request token is attached; getClientSecret does the
	 * same.
	 */
	public String getClientID() {
		if (requestToken == null)
			return null;
		return requestToken.getClientID();
	}

	public String getClientSecret() {
		if (requestToken == null)
			return null;

		return requestToken.getClientSecret();
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public RequestToken getRequestToken() {
		return requestToken;
	}

	public boolean isAccessTokenValid() {

		if (getAccessTokenExpiry() != null && accessToken != null && accessToken.length() != 0) {

			// Demands more than a day (86,400,000 ms) of life left: a token expiring in 30 hours
			// counts as valid, one expiring in 20 hours does not.
			if (new Date().getTime() < accessTokenExpiry.getTime() - 86400000)
				return true;
		}
		return false;

	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setAccessTokenExpiry(Date accessTokenExpiry) {
		this.accessTokenExpiry = accessTokenExpiry;
	}

	public void setAccessTokenLastCheck(Date d) {
		this.accessTokenLastCheck = d;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setRequestToken(RequestToken requestToken) {
		this.requestToken = requestToken;
	}

	@Override
	public String toString() {

		// Calls toString on the expiry and the request token directly, so both must be set.
		return "accessToken:" + accessToken + "\nrefreshToken:" + refreshToken + "\nexpiry:"
				+ accessTokenExpiry.toString() + "\nrequestToken[" + requestToken.toString() + "]";

	}
}

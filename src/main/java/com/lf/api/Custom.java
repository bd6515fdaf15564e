/*
 * An ENVIRONMENT whose url is the endpoint given to its constructor.
 */
package com.lf.api;

class Custom extends ENVIRONMENT {

	Custom(String urlEndpoint) {
		url = urlEndpoint;
	}
}

/*
 * Holds a service base URL behind static factories for production, QA, QA1 or a caller-supplied
 * endpoint; getUrl returns the protected url field.
 */
package com.lf.api;

public abstract class ENVIRONMENT {

	protected String url;
	
	public static ENVIRONMENT useProd(){
		return new PROD();
	}
	
	public static ENVIRONMENT useQA(){
		return new QA();
	}

	public static ENVIRONMENT useCustom(String urlEndpoint) {
		return new Custom(urlEndpoint);
	}
	
	public static ENVIRONMENT useQA1() {
		return new QA1();
	}

	public String getUrl() {
		return url;
	}

}

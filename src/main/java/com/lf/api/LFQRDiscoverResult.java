package com.lf.api;

/**
 * A workout result read from an LFqr code: the decoded JSON text.
 */
class LFQRDiscoverResult extends LFQR {

	public String qrResultString;
}

package com.lf.api;

/**
 * A strength equipment login read from an LFqr code: its serial.
 */
class LFQRBellusLoginInfo extends LFQR {

	public String serial;
}

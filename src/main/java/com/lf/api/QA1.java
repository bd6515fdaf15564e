/*
 * An ENVIRONMENT whose url comes from C.fixedHostUrl applied to C.DM_QA1.
 */
package com.lf.api;

import com.lf.api.constants.C;

class QA1 extends ENVIRONMENT {

	QA1() {
		url = C.fixedHostUrl(C.DM_QA1);
	}
}

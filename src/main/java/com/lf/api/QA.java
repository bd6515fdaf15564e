/*
 * An ENVIRONMENT whose url comes from C.fixedHostUrl applied to C.DM_QA.
 */
package com.lf.api;

import com.lf.api.constants.C;

class QA extends ENVIRONMENT {

	QA() {
		url = C.fixedHostUrl(C.DM_QA);
	}
}

/*
 * An ENVIRONMENT whose url comes from C.fixedHostUrl applied to C.DM_PROD.
 */
package com.lf.api;

import com.lf.api.constants.C;

class PROD extends ENVIRONMENT {

	PROD() {
		url = C.fixedHostUrl(C.DM_PROD);
	}
}

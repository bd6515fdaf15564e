/*
 * Groups a code and description with a nullable list of FilterCodeListBean entries; the private
 * setters make every property read-only outside this class, and each starts as null.
 */
package com.calderio.reserver.models

import java.util.ArrayList

class FilterCodeListBeanX {
    var code: String? = null
        private set
    var description: String? = null
        private set
    var sysDictList: ArrayList<FilterCodeListBean>? = null
        private set
}

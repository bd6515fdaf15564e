/*
 * Mutable holder for city and county ids and names, a label and an untyped count.
 */
package com.calderio.reserver.models

class CountyBean {
    var cityId: Long = 0
    var cityName: String? = null
    var countyId: Long? = null
    var countyName: String? = null
    var label: String? = null
    var count: Any? = null
}

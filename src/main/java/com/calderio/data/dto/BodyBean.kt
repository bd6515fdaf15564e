/*
 * Immutable record of three nullable strings: company, deviceid and scanid.
 */
package com.calderio.data.dto

data class BodyBean(val company: String?, val deviceid: String?, val scanid: String?)

/*
 * Groups nullable company, device id and scan id strings into one immutable value object.
 */
package com.calderio.home.models

data class BodyBean(val company:String?,val deviceid:String?,val scanid:String?)

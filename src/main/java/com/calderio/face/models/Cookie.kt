/*
 * Holds the list of cookie records that makes up one cookie result.
 */
package com.calderio.face.models

data class Cookie(val cookies: ArrayList<Cookies>)

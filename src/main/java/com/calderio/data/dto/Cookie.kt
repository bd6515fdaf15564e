/*
 * Wraps a Cookies list; equality compares elements, which for Cookies means reference identity.
 */
package com.calderio.data.dto

data class Cookie(val cookies: ArrayList<Cookies>)

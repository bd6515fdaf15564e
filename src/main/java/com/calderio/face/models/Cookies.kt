/*
 * Holds one cookie's attributes in private mutable fields: nullable strings, untyped Any values,
 * and an Int and two Booleans that default to 0 and false. The class declares no accessors.
 */
package com.calderio.face.models

class Cookies {
    private var domain: String? = null
    private var expiryDate: Any? = null
    private var creationDate: Any? = null
    private var path: String? = null
    private var version: Int = 0
    private var commentURL: Any? = null
    private var ports: Any? = null
    private var secure: Boolean = false
    private var comment: Any? = null
    private var value: String? = null
    private var name: String? = null
    private var persistent: Boolean = false
}

/*
 * Holds twelve attribute fields as private vars with no accessors or equals override, so code
 * outside the class can reach them only through reflection.
 */
package com.calderio.data.dto

class Cookies {
    private var persistent: Boolean = false
    private var domain: String? = null
    private var secure: Boolean = false
    private var comment: Any? = null
    private var value: String? = null
    private var creationDate: Any? = null
    private var version: Int = 0
    private var name: String? = null
    private var path: String? = null
    private var expiryDate: Any? = null
    private var ports: Any? = null
    private var commentURL: Any? = null

}

/*
 * Holds one nullable serviceMobile string and prints it in toString.
 */
package com.calderio.face.models

class ResultFace {

    var serviceMobile: String? = null

    override fun toString(): String {
        return "ResultFace(serviceMobile=$serviceMobile)"
    }

}

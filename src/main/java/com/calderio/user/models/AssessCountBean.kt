/*
 * Holds a nullable userHasNewAssess count that starts at zero, printed by toString.
 */
package com.calderio.user.models

class AssessCountBean{
    var userHasNewAssess: Int? = 0

    override fun toString(): String {
        return "AssessCountBean(userHasNewAssess=$userHasNewAssess)"
    }
}

/*
 * Mutable course entry whose fields all have defaults, so the no-argument constructor yields a
 * usable object.
 */
package com.calderio.reserver.models

class AvaCourse() {
    var isGroupCourse: Boolean = false
    var isSetCourse: Boolean = false
    var bgImage: String = ""
    var descriptionSmall: String = ""
    /**
     * Numeric fields start at -1, and price at -1.0, which marks them as not yet set.
     */
    var evaNumber: Int = -1
    var id: Int = -1
    var image: String = ""
    var number: Int = -1
    var price: Double = -1.0
    var title: String = ""
    var type: Int = -1

    override fun toString(): String {
        return "AvaCourse(isGroupCourse=$isGroupCourse, isSetCourse=$isSetCourse, bgImage='$bgImage', descriptionSmall='$descriptionSmall', evaNumber=$evaNumber, id=$id, image='$image', number=$number, price=$price, title='$title', type=$type)"
    }


}

/*
 * Mutable course record with a default for every field, so an instance can be created empty and
 * filled in one property at a time; two flags mark group and set courses.
 */
package com.calderio.home.models

class AvaCourse {

    /**
     * 是否为团课，true代表该课程为团课，false代表普通课程
     */
    var isGroupCourse: Boolean = false
    /**
     * 是否为组合课程，true代表该课程为组合课程
     */
    var isSetCourse: Boolean = false
    var priceLabel: String? = null
    var bgImage: String = ""
    var descriptionSmall: String = ""
    /**
     * Numeric fields start at -1 or -1.0, and that value remains wherever no assignment happens.
     */
    var evaNumber = -1
    var id = -1
    var image: String = ""
    var number = -1
    var price = -1.0
    var title: String = ""
    var type = -1
    var subType = -1
    var initPrice = -1.0
    /**
     * Class length defaults to 60 rather than the -1 used by the other numbers.
     */
    var classMinute:Int=60

    /**
     * Leaves out priceLabel, so two courses that differ only in that field print the same.
     */
    override fun toString(): String {
        return "AvaCourse(isGroupCourse=$isGroupCourse, isSetCourse=$isSetCourse, bgImage='$bgImage', descriptionSmall='$descriptionSmall', evaNumber=$evaNumber, id=$id, image='$image', number=$number, price=$price, title='$title', type=$type, subType=$subType, initPrice=$initPrice, classMinute=$classMinute)"
    }
}

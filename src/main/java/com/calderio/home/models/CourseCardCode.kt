/*
 * Holds the optional text, image, link and colour values that describe one course card; every
 * field may be null.
 */
package com.calderio.home.models

data class CourseCardCode(
    val qiNiuKey: String?,
    val qiNiuUrl: String?,
    val content: String?,
    val jumpPath: String?,
    val title: String?,
    val backgroundUrl: String?,
    val buttonOneUrl: String?,
    val buttonTwoUrl: String?,
    val colour: String?
)

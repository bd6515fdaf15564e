/*
 * Holds path segments that screens append to the H5 base address, here the face help-center page.
 */
package com.calderio.face.statics

object Urls {
    const val FaceHelpRules = "face-helper-center"
}

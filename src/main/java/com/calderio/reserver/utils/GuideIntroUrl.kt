/*
 * Holds three constant relative path strings, each under the guide prefix.
 */
package com.calderio.reserver.utils

object GuideIntroUrl {
    const val H5_GUIDE_ASSISTANT = "guide/assistant"
    const val H5_GUIDE_PRIVATE = "guide/private"
    const val H5_GUIDE_DOCTOR = "guide/doctor"
}

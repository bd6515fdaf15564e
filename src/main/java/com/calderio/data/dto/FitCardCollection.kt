/*
 * Groups two lists of FitCardBean, where the vals fix the list references but not the lists'
 * contents.
 */
package com.calderio.data.dto

import java.util.ArrayList

data class FitCardCollection (
        val listA: ArrayList<FitCardBean>,
        val listB: ArrayList<FitCardBean>
)

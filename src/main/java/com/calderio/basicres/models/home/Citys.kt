/*
 * Pairs a replaceable current city with a read-only list of cities.
 */
package com.calderio.basicres.models.home

data class Citys(
        var curr: City,
        val list:  List<City>
)

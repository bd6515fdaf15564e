/*
 * Mutable holder of two nullable PageQueryItem lists and a nullable checked value.
 */
package com.calderio.reserver.models

data class UserEquityVoInfo (
        var userEquityList: List<PageQueryItem>?,
        var cantUserEquityList: List<PageQueryItem>?,
        var checked: Int?
    )

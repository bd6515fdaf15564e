/*
 * One serializable page of results: fixed paging counts plus a replaceable resultList of T.
 */
package com.calderio.user.models

import java.io.Serializable

data class ArrayResult<T>(
    val pageSize: Int,
    val pageNum: Int,
    val offSet: Int,
    val totalPages: Int,
    val totalCount: Int,
    var resultList: ArrayList<T>
):Serializable

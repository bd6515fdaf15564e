/*
 * Holds one page of results of any type, with its paging counts, in a mutable ArrayList.
 */
package com.calderio.data.dto

import java.util.ArrayList

data class ArrayResult<T>(val pageSize: Int, val pageNum: Int, val offSet: Int, val totalPages: Int, val totalCount: Int, val resultList: ArrayList<T>)

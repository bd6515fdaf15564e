package com.calderio.basicres.http

/**
 * One page of a list: data holds the page, total the count of all items.
 */
class ListResult<T> {
    var total: Int = 0
    var data: T? = null
}

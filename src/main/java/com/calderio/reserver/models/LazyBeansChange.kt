/*
 * Pairs a title with an integer count of lazy beans, both mutable.
 */
package com.calderio.reserver.models

class LazyBeansChange {

    var title: String? = null
    var lazyBeans: Int = 0

}

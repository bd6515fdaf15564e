/*
 * Mutable holder of a nullable title and a count that starts at zero.
 */
package com.calderio.home.models

class LazyBeansChange {
    var title: String? = null
    var lazyBeans = 0
}

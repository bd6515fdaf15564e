/*
 * Mutable holder for an integer count, zero by default, and an optional title.
 */
package com.calderio.user.models

class LazyBeansChange {
    var lazyBeans: Int = 0
    var title: String? = null
}

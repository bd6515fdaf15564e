/*
 * One entry of a lazyBeans change list: an integer amount and a title.
 */
package com.calderio.auth.data

class LazyBeansChange {

    /**
     * lazyBeans
     */
    var lazyBeans: Int = 0

    /**
     * title
     */
    var title: String? = null
}

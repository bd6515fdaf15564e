/*
 * Mutable holder of a lazyBeans count, starting at zero, and a nullable title.
 */
package com.calderio.food.models

class LazyBeansChange {
     var lazyBeans:Int = 0
     var title:String? = null
}

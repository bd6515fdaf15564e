package com.calderio.lazyfit.util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 只读委托属性,首次读取时调用initializer初始化
 */
private class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V) :
        ReadOnlyProperty<T, V> {

    /**
     * A sentinel instead of null, so a null result from initializer is cached and not recomputed.
     */
    private object EMPTY
    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY)
            value = initializer(thisRef, property)
        return value as V
    }
}

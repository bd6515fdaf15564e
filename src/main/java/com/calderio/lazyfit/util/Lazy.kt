/*
 * Provides delegated view properties that look a view up by id on first read and reuse it
 * afterwards. Each bindView overload passes its own lookup to required. required wraps that lookup
 * in Lazy and throws IllegalStateException naming the id and property when the lookup returns
 * null.
 */
package com.calderio.lazyfit.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 只读委托属性,首次读取时调用initializer初始化
 */
private class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V) :
        ReadOnlyProperty<T, V> {

    /**
     * EMPTY is a sentinel, so a stored null still counts as initialized and the initializer runs
     * at most once per delegate.
     */
    private object EMPTY
    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY)
            value = initializer(thisRef, property)
        return value as V
    }
}

/**
 * 按id查找视图的委托属性,首次读取时查找并缓存;找不到时抛出IllegalStateException
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
        required(id) { findViewById(it) }

/**
 * The first read must happen while the fragment has a view, or view!! throws NullPointerException.
 */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
        required(id) { view!!.findViewById(it) }

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> =
        required(id) { findViewById(it) }

fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Dialog, V> =
        required(id) { findViewById(it) }

/**
 * Without this name, this function and Activity.bindView would both compile to a static
 * bindView(Activity, int) and clash.
 */
@JvmName("bindViewOf")
fun <V : View> bindView(activity: Activity, id: Int): ReadOnlyProperty<Any?, V> =
        required(id) { activity.findViewById(it) }

@Suppress("UNCHECKED_CAST")
private fun <T, V : View> required(id: Int, finder: T.(Int) -> View?): ReadOnlyProperty<T, V> =
        Lazy { t: T, desc -> t.finder(id) as V? ?: viewNotFound(id, desc) }

private fun viewNotFound(id: Int, desc: KProperty<*>): Nothing =
        throw IllegalStateException("View ID $id for '${desc.name}' not found.")

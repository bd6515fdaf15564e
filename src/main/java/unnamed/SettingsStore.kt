package unnamed

import com.orhanobut.hawk.Hawk

/** Key-value settings kept in Hawk. */
object SettingsStore {
    val instance: SettingsStore get() = this

    /** The value stored under [key] when it is a [type], else null. */
    fun get(key: String, type: Class<*>): Any? = Hawk.get<Any?>(key)?.takeIf { type.isInstance(it) }

    fun put(key: String, value: Any?): Boolean = Hawk.put(key, value)
}

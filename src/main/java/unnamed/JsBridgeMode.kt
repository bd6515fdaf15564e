package unnamed

/**
 * Yamato route/page type. value is the string carried in launch data and sent to Flutter.
 */
enum class JsBridgeMode(val value: String) {
    NATIVE("native"),
    FLUTTER("flutter"),
    HTML5("html5");

    fun value(): String = value

    companion object {
        /** Unknown or missing types are read as NATIVE. */
        @JvmStatic
        fun fromType(type: String?): JsBridgeMode = values().firstOrNull { it.value == type } ?: NATIVE
    }
}

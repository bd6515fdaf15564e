/*
 * Carries web view settings and converts them to and from a positional list. Equality and hashing
 * are routed through DeepEquality for each field.
 */
package unnamed

data class WebViewOptions(
    val enableJavaScript: Boolean,
    val enableDomStorage: Boolean,
    val headers: Map<String, String>,
) {
    /**
     * The order must match fromList: index 0 is JavaScript, 1 is DOM storage and 2 is headers.
     */
    fun toList(): List<Any> {
        return listOf(
            enableJavaScript,
            enableDomStorage,
            headers
        )
    }

    override fun equals(other: Any?): Boolean {
        // A null or different-class argument is unequal before any field is read.
        if (other == null || other.javaClass != WebViewOptions::class.java) {
            return false
        }
        if (this === other) {
            return true
        }
        val that = other as WebViewOptions
        return DeepEquality.deepEquals(enableJavaScript, that.enableJavaScript) &&
            DeepEquality.deepEquals(enableDomStorage, that.enableDomStorage) &&
            DeepEquality.deepEquals(headers, that.headers)
    }

    override fun hashCode(): Int {
        // Seeds the hash with the class's own hash, then folds in each field with the
        // multiply-by-31 step, in the same field order equals checks.
        var result = WebViewOptions::class.java.hashCode()
        result = 31 * result + DeepEquality.deepHash(enableJavaScript)
        result = 31 * result + DeepEquality.deepHash(enableDomStorage)
        result = 31 * result + DeepEquality.deepHash(headers)
        return result
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(list: List<Any?>): WebViewOptions {
            return WebViewOptions(
                list[0] as Boolean,
                list[1] as Boolean,
                list[2] as Map<String, String>,
            )
        }
    }
}

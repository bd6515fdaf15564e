package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Applies [transform] to a mutable copy of the stored preferences and returns the updated preferences.
 */
suspend fun DataStore<Preferences>.editPreferences(
    transform: suspend MutablePreferences.() -> Unit
): Preferences =
    updateData { prefs: Preferences ->
        prefs.toMutablePreferences().apply { transform() }
    }

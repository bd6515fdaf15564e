/*
 * A ViewModel holding a mutable map from string keys to ViewModelStore.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

internal class ViewModelRegistry: ViewModel() {
    val registry: MutableMap<String, ViewModelStore> = mutableMapOf()
}

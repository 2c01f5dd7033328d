/*
 * Lazily supplies the activity's ViewModelStore for even kinds 0 to 8, and its default
 * CreationExtras for odd kinds and for any other value.
 */
package com.ui.unifi.play

class ViewModelStoreOrExtrasGetter(val activity: MainActivity, val kind: Int) : () -> Any {
    override operator fun invoke(): Any {
        // The result is typed Any, so callers cast it by the kind they passed.
        return when (kind) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            3 -> activity.defaultViewModelCreationExtras
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            6 -> activity.viewModelStore
            7 -> activity.defaultViewModelCreationExtras
            8 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

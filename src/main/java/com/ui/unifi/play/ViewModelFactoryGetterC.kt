/*
 * Factory supplier that reads the activity's defaultViewModelProviderFactory on every call,
 * keeping no copy.
 */
package com.ui.unifi.play

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetterC(val activity: MainActivity) :
    () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

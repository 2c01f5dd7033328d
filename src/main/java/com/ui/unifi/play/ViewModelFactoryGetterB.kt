/*
 * Returns MainActivity's defaultViewModelProviderFactory each time it is invoked, as a factory
 * supplier.
 */
package com.ui.unifi.play

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetterB(val activity: MainActivity) :
    () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

/*
 * Lazily yields MainActivity's defaultViewModelProviderFactory whenever it is invoked, with no
 * caching here.
 */
package com.ui.unifi.play

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetterE(val activity: MainActivity) :
    () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

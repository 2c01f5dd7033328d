/*
 * On each invocation, hands back the main activity's current default ViewModelProvider.Factory.
 */
package com.ui.unifi.play

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetterD(val activity: MainActivity) :
    () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

/*
 * Supplies the main activity's default ViewModelProvider.Factory, read afresh on each invocation.
 */
package com.ui.unifi.play

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetterA(val activity: MainActivity) :
    () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

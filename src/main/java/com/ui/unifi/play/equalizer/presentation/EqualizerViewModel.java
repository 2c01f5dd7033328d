/*
 * A view model with no fields, state or methods of its own.
 */
package com.ui.unifi.play.equalizer.presentation;

import androidx.lifecycle.ViewModel;

public final class EqualizerViewModel extends ViewModel {
}

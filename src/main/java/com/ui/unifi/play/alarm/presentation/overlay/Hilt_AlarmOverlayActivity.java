/*
 * Base for the alarm overlay activity that connects it to Hilt. Its constructor registers a
 * context listener of kind 1 that injects the event bus, and the activity component is created
 * lazily on first request. onCreate links the saved-state holder when the application takes part
 * in Hilt, and onDestroy clears it.
 */
package com.ui.unifi.play.alarm.presentation.overlay;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ui.unifi.play.ContextAvailableListener;

public abstract class Hilt_AlarmOverlayActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder retainedState;
    /**
     * Volatile so that the double-checked creation in getComponentManager hands a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set by ContextAvailableListener so that injection runs at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so that view models for this activity can be created through
        // Hilt, with the base factory underneath.
        ViewModelProvider.Factory providerFactory = DefaultViewModelFactories.getActivityFactory(this, base);
        return providerFactory;
    }

    public Hilt_AlarmOverlayActivity() {
        super();
        // The listener fires when ComponentActivity.onCreate makes the context available, before
        // the body of this class's onCreate runs.
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 1));
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.retainedState = holder;
            // An invalid holder gets the default creation extras, so that saved-state handles can
            // be built for view models.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder retainedStateA = this.retainedState;
        if (retainedStateA != null) {
            retainedStateA.clear();
        }
    }
}

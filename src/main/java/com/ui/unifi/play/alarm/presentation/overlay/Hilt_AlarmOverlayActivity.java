package com.ui.unifi.play.alarm.presentation.overlay;

import H6.c_2;
import H6.e;
import H6.g;
import H6.i_2;

import K6.b;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ui.unifi.play.ContextAvailableListener;

/**
 * Registers injection in the constructor so fields are set during super.onCreate, before subclass
 * code in onCreate runs.
 */
public abstract class Hilt_AlarmOverlayActivity extends AppCompatActivity implements b {
    public i_2 retainedState;
    public volatile H6.b componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        ViewModelProvider.Factory providerFactory = G6.b.a(this, base);
        return providerFactory;
    }

    public Hilt_AlarmOverlayActivity() {
        super();
        // Kind 1 selects the alarm overlay branch of the listener.
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 1));
    }

    /**
     * Double-checked locking with a volatile field ensures the manager is built at most once and
     * seen fully built by other threads.
     */
    public final H6.b getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new H6.b(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object a() {
        return getComponentManager().a();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // retainedState stays null unless the application implements b; onDestroy allows for that.
        if (getApplication() instanceof b) {
            g retainedManager = getComponentManager().d;
            ComponentActivity owner = retainedManager.a;
            ComponentActivity factoryActivity = retainedManager.b;
            i_2 holder = new ViewModelProvider(owner, new c_2(factoryActivity)).get(e.class).b;
            this.retainedState = holder;
            // onDestroy clears the extras, so each new instance stores its own.
            if (holder.a == null) {
                holder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        i_2 retainedStateA = this.retainedState;
        if (retainedStateA != null) {
            // The holder outlives this activity, so the extras reference is dropped here.
            retainedStateA.a = null;
        }
    }
}

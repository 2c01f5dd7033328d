/*
 * Base activity that builds at most one ActivityComponentManager per instance on first use and
 * hands out its component through generatedComponent. It also replaces the default view model
 * factory with one from DefaultViewModelFactories that wraps the framework default. In onCreate it
 * fetches the manager's SavedStateHandleHolder and fills it with default creation extras if the
 * holder is invalid. onDestroy clears that holder.
 */
package com.ui.unifi.play;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile, so a thread that sees a non-null value outside the lock also sees the fully built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder extrasHolder;

  public boolean injected = false;

  public Hilt_MainActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Registered listeners run when the activity's context becomes available, which happens
        // inside super.onCreate, before the holder setup that follows it.
        new ContextAvailableListener(Hilt_MainActivity.this, 0).onContextAvailable(context);
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the component manager using double-checked locking.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // When the application does not implement GeneratedComponentManager, extrasHolder stays null. onDestroy's null
    // check relies on that.
    if (getApplication() instanceof GeneratedComponentManager) {
      extrasHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are set only on an invalid holder, so a holder that already has extras keeps them.
      if (extrasHolder.isInvalid()) {
        extrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (extrasHolder != null) {
      extrasHolder.clear();
    }
  }
}

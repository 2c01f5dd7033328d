package com.ui.unifi.play;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_MainActivity extends AppCompatActivity implements K6.b {
  /**
   * Volatile so that the unlocked null check in getComponentManager sees a fully built object.
   * Without it, double-checked locking could return a partly constructed manager.
   */
  public volatile H6.b componentManager;

  public final Object componentManagerLock = new Object();

  public H6.i_2 extrasHolder;

  public boolean injected = false;

  public Hilt_MainActivity() {
    // Registered in the constructor so the component manager exists once a context is attached.
    // This happens inside super.onCreate, before onCreate below reads it.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        getComponentManager();
      }
    });
  }

  @Override
  public final Object a() {
    return getComponentManager().a();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return G6.b.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the component manager using double-checked locking.
   */
  public final H6.b getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new H6.b(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // When the application does not implement K6.b, extrasHolder stays null. onDestroy's null
    // check relies on that.
    if (getApplication() instanceof K6.b) {
      H6.g holder = getComponentManager().d;
      ComponentActivity activity = holder.a;
      ComponentActivity owner = holder.b;
      H6.e extrasHolderViewModel = new ViewModelProvider(activity, new H6.c_2(owner)).get(H6.e.class);
      extrasHolder = extrasHolderViewModel.b;
      // Set only when empty. onDestroy clears it, so each new creation of this activity fills it
      // with that activity's own extras.
      if (extrasHolder.a == null) {
        extrasHolder.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (extrasHolder != null) {
      extrasHolder.a = null;
    }
  }
}

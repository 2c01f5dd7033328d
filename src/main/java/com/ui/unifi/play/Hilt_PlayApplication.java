package com.ui.unifi.play;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The application's component manager builds the singleton component on first use, so every
 * activity's component chain starts from the same singletons. PlayApplication has no injected
 * fields, so nothing is injected into it.
 */
public abstract class Hilt_PlayApplication extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Looked up by name, as Hilt's test component manager does, because the component
      // (DaggerPlayApplication_HiltComponents_SingletonC) joins the build after the application
      // class: its graph waits on parts still listed in excluded-sources.txt.
      try {
        Object builder = Class.forName("com.ui.unifi.play.DaggerPlayApplication_HiltComponents_SingletonC")
            .getMethod("builder").invoke(null);
        builder.getClass().getMethod("applicationContextModule", ApplicationContextModule.class)
            .invoke(builder, new ApplicationContextModule(Hilt_PlayApplication.this));
        return builder.getClass().getMethod("build").invoke(builder);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("The singleton component is not in the build", e);
      }
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}

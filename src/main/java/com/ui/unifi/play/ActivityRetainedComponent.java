/*
 * Holds the activity-retained scope: it keeps the application component, creates activity-level
 * builders that carry both itself and that component, and hands out one retained-lifecycle object
 * that is created on first request and then reused for the life of this instance.
 */
package com.ui.unifi.play;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponent
        implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
                HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent,
                dagger.hilt.android.components.ActivityRetainedComponent {

    public final ActivityRetainedComponent selfComponent = this;

    public final ApplicationComponent singletonCImpl;

    public final Provider viewModelFactoryProvider;

    public ActivityRetainedComponent(ApplicationComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // DoubleCheck caches the first object the wrapped provider returns, so every later
        // getActivityRetainedLifecycle call on this instance gets that same lifecycle object.
        viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactoryProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new DaggerPlayApplication_HiltComponents_SingletonC.ActivityCBuilder(singletonCImpl, selfComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) viewModelFactoryProvider.get();
    }
}

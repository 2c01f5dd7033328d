/*
 * Holds the builders that create each level of the component chain: the application component, the
 * activity-retained component under it, and the activity and view model components under both.
 * Each builder takes its inputs through chained setters that reject null. build() then checks that
 * every required input was set before constructing the component. The saved-state holder, the
 * activity and the view model lifecycle are required but are not handed to the built component.
 */
package com.ui.unifi.play;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import app.settings.SettingsSource;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import onboarding.AppConfig;

/**
 * The builders of the component chain: singleton (ApplicationComponent), activity-retained
 * (ActivityRetainedComponent), activity (ViewModelKeysComponent) and view model
 * (SavedStateViewModelImpl).
 */
public final class DaggerPlayApplication_HiltComponents_SingletonC {
    /**
     * No instances are made; the class only groups builder() and the nested builders.
     */
    private DaggerPlayApplication_HiltComponents_SingletonC() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ApplicationContextModule applicationContextModule;

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // checkNotNull fails at once on null, so build() only has to catch a setter that was
            // never called.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Throws if applicationContextModule was never set. A new AppConfig and SettingsSource are
         * created here for the application component.
         */
        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new ApplicationComponent(applicationContextModule, new AppConfig(), new SettingsSource());
        }
    }

    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        /**
         * The parent passed in by the caller; it is the only thing the built component receives.
         */
        public final ApplicationComponent singletonCImpl;

        public SavedStateHandleHolder savedStateHandleHolder;

        public ActivityRetainedCBuilder(ApplicationComponent singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // The holder has to be supplied even though only the parent reaches
            // ActivityRetainedComponent.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponent(singletonCImpl);
        }
    }

    public static final class ActivityCBuilder implements ActivityComponentBuilder {
        public final ApplicationComponent singletonCImpl;

        public final ActivityRetainedComponent activityRetainedCImpl;

        public Activity activity;

        public ActivityCBuilder(ApplicationComponent singletonCImpl, ActivityRetainedComponent activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Builds a ViewModelKeysComponent from the two parents; the required activity is not
            // passed to it.
            return new ViewModelKeysComponent(singletonCImpl, activityRetainedCImpl);
        }
    }

    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        public final ApplicationComponent singletonCImpl;

        public final ActivityRetainedComponent activityRetainedCImpl;

        public SavedStateHandle savedStateHandle;

        public ViewModelLifecycle viewModelLifecycle;

        public ViewModelCBuilder(ApplicationComponent singletonCImpl, ActivityRetainedComponent activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // Both inputs are required, but only the handle reaches SavedStateViewModelImpl, where
            // the view models read it as savedStateHandle.
            return new SavedStateViewModelImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
        }
    }
}

package com.ui.unifi.play;

/**
 * Stores both components as given; neither reference is checked for null.
 */
public final class ComponentHolder {
    public final DataSourceComponent singletonCImpl;
    public final ActivityRetainedComponent activityRetainedCImpl;

    public ComponentHolder(
            DataSourceComponent singletonCImpl,
            ActivityRetainedComponent activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }
}

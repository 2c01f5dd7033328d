/*
 * Immutable pair that carries an application component and an activity-retained component
 * together, so both can be passed as one value.
 */
package com.ui.unifi.play;

public final class ComponentHolder {
    public final ApplicationComponent singletonCImpl;
    public final ActivityRetainedComponent activityRetainedCImpl;

    public ComponentHolder(
            ApplicationComponent singletonCImpl,
            ActivityRetainedComponent activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }
}

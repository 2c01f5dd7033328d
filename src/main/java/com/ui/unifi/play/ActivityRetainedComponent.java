package com.ui.unifi.play;

public final class ActivityRetainedComponent
        implements H6.a_2, H6.f, K6.a_2 {

    /**
     * Field initializers run before the constructor body, so this is set first.
     */
    public final ActivityRetainedComponent selfComponent = this;

    public final DataSourceComponent singletonCImpl;

    public final L6.c_2 viewModelFactoryProvider;

    public ActivityRetainedComponent(DataSourceComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        viewModelFactoryProvider = L6.a_2.a(new ViewModelFactoryProvider());
    }
}

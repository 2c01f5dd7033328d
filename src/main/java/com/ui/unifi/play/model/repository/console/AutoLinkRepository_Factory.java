/*
 * Supplies AutoLinkRepository instances, which need no dependencies. create() always returns the
 * single factory kept in InstanceHolder, which the JVM initializes once on first access, while
 * each get() constructs a new repository.
 */
package com.ui.unifi.play.model.repository.console;

public final class AutoLinkRepository_Factory implements dagger.internal.Factory<AutoLinkRepository> {

    public static final class InstanceHolder {
        private static final AutoLinkRepository_Factory INSTANCE = new AutoLinkRepository_Factory();

        private InstanceHolder() {}
    }

    @Override
    public AutoLinkRepository get() {
        return newInstance();
    }

    public static AutoLinkRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AutoLinkRepository newInstance() {
        return new AutoLinkRepository();
    }
}

/*
 * Supplies NotificationHandler instances, which need no dependencies. create() returns the one
 * factory kept in InstanceHolder, which the JVM initializes on first access, and each get() or
 * newInstance() call constructs a new handler.
 */
package com.ui.unifi.play.model.repository.console;

public final class NotificationHandler_Factory implements dagger.internal.Factory<NotificationHandler> {

    public static final class InstanceHolder {
        private static final NotificationHandler_Factory INSTANCE = new NotificationHandler_Factory();

        private InstanceHolder() {}
    }

    @Override
    public NotificationHandler get() {
        return newInstance();
    }

    public static NotificationHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NotificationHandler newInstance() {
        return new NotificationHandler();
    }
}

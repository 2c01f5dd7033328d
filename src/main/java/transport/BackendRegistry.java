/*
 * Creates and caches one backend per name. get first checks the HashMap; if the name is not there,
 * it asks BackendFactoryProvider for a CctBackendFactory and builds the backend from the
 * CreationContext's application context, uptime clock and wall clock, plus the name.
 */
package transport;

import app.tasks.BackendFactoryProvider;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {

    public final BackendFactoryProvider factoryRegistry;
    public final CreationContext creationContext;

    /**
     * Only get reads or writes this map, and get is synchronized. Only names whose factory was
     * found are stored.
     */
    public final HashMap backends;

    public BackendRegistry(final Context context, final CreationContext creationContext) {

        this.backends = new HashMap();
        this.factoryRegistry = new BackendFactoryProvider(context, 0x2);
        this.creationContext = creationContext;
    }

    // Returns the cached backend for the name, creating it on first use.
    public final synchronized ButtonBlock get(final String name) {

        ButtonBlock backend;

        if (this.backends.containsKey(name)) {
            backend = (ButtonBlock) this.backends.get(name);
        } else {

            backend = null;
            CctBackendFactory factory = this.factoryRegistry.getFactory(name);

            if (factory != null) {

                CreationContext creationContext = this.creationContext;

                ButtonBlock create;
                this.backends.put(name, create = factory.create(new CardDefaults(creationContext.applicationContext, creationContext.uptimeClock, creationContext.wallClock, name)));

                return create;
            }
        }
        // Null when the provider has no factory for the name. Such a name is not cached, so a
        // later call asks the provider again.
        return backend;
    }
}

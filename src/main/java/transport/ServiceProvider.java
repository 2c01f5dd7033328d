/*
 * Provider that builds a new transport object on each get, chosen by caseIndex. Case 0 builds a
 * BackendRegistry from the Context held by delegate and the CreationContext from provider. Any
 * other index builds a SqliteEventStore with fresh clocks, the default encoder, delegate's
 * EventStoreHelper and provider.
 */
package transport;

import scope.ScopeProvider;

import dependency.DependencyProvider;

import di.Provider2;

import eventstore.DefaultEventEncoder;
import eventstore.EventStoreHelper;
import eventstore.SqliteEventStore;

import android.content.Context;

import imaging.ImageCodecHelper;

public final class ServiceProvider implements Provider2 {
    public final DependencyProvider provider;
    public final Provider2 delegate;

    public final int caseIndex;

    @Override
    final public Object get() {

        switch (caseIndex) {

            case 0:
                Context value = (Context) ((ContextProvider) delegate).delegate;

                // Both casts need a ContextProvider; a provider of any other type throws
                // ClassCastException here.
                CreationContext context = (CreationContext) ((ContextProvider) provider).get();
                return new BackendRegistry(value, context);

            default:

                // When delegate is at caseIndex 2, each call gets a new EventStoreHelper from it.
                return new SqliteEventStore(new ScopeProvider(0x16), new ImageCodecHelper(0x15), DefaultEventEncoder.INSTANCE, (EventStoreHelper) ((ContextProvider) delegate).get(), provider);

        }
    }

    public ServiceProvider(final Provider2 p2, final DependencyProvider p1, final int i) {
        super();
        this.caseIndex = i;
        this.delegate = p2;
        this.provider = p1;
    }
}

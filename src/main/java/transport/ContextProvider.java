/*
 * Provider whose get result depends on caseIndex. Cases 0 to 2 expect delegate to be another
 * ContextProvider whose own delegate is a Context. Case 0 builds a CreationContext with two clock
 * objects, case 1 returns the package name, and case 2 builds an EventStoreHelper with a fixed
 * name string. Any other index returns delegate itself, which is how the inner ContextProvider
 * supplies the Context.
 */
package transport;

import scope.ScopeProvider;

import di.Provider2;

import eventstore.EventStoreHelper;

import android.content.Context;

import imaging.ImageCodecHelper;

public final class ContextProvider implements Provider2 {
    public final Object delegate;
    public final int caseIndex;

    // One class serves several providers; caseIndex selects what get() builds.
    @Override
    final public Object get() {
        switch (caseIndex) {

            case 0:


                // ScopeProvider(0x16) becomes the uptime clock and ImageCodecHelper(0x15) the wall
                // clock. Cases 0 and 2 build a new object on every call and cache nothing.
                return new CreationContext(((Context) ((ContextProvider) delegate).delegate), new ScopeProvider(0x16), new ImageCodecHelper(0x15));

            case 1:


                String pkg_name = ((Context) ((ContextProvider) delegate).delegate).getPackageName();
                if (pkg_name == null) {
                    // A null package name fails at once with NullPointerException instead of being
                    // passed on.
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return pkg_name;

            case 2:


                Context context = (Context) ((ContextProvider) delegate).delegate;
                int i = EventStoreHelper.VERSION;
                return new EventStoreHelper(context, i, "com.google.android.datatransport.events");

            default:
                return delegate;
        }
    }

    public ContextProvider(Object it, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.delegate = it;
    }
}

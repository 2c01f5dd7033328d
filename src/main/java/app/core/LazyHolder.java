/*
 * Each field passes a ProvidedValueFactory with its own code, 28 or 29, to the same call.
 */
package app.core;

import app.ui.screens.ProvidedValueFactory;

/** Holds two lazily created values. */
public final class LazyHolder {
    public final N7.n_2 lazyFirst = F1.r_2.q(new ProvidedValueFactory(28));
    public final N7.n_2 lazySecond = F1.r_2.q(new ProvidedValueFactory(29));
}

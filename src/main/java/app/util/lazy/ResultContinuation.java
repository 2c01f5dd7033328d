/*
 * Implementation of d whose resumeWith stores the result in outcome and clears delegate at the
 * same moment; getContext always returns j_2.a.
 */
package app.util.lazy;

import N7.z_2;

import R7.d;

import R7.i_2;

import R7.j_2;

import R9.n_2;

public final class ResultContinuation implements d {
    public d delegate;
    public Object outcome;
    public z_2 signal;
    public n_2 owner;

    @Override
    public final i_2 getContext() {
        return j_2.a;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate = null;
        this.outcome = result;
    }
}

/*
 * Function object that holds one captured value and a selector and serves two lambdas. Selector 0
 * builds pairing parameters, and any other selector applies test-tag semantics.
 */
package com.ui.unifi.play.utility;

import a8.j_2;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.Map;

import kotlin.Unit;

public final class PairDeviceOrTagFunction implements j_2 {
    public final Object captured;
    public final int selector;

    public PairDeviceOrTagFunction(Object obj, int selector) {
        this.selector = selector;
        this.captured = obj;
    }

    // Dispatches to the lambda chosen by the selector
    @Override
    public final Object invoke(Object obj) {
        // captured is untyped and each branch casts it. It must be a String for selector 0 and a
        // Tag otherwise, or a ClassCastException follows.
        Object obj2 = this.captured;
        switch (this.selector) {
            case 0:
                return MqttManager$pairDeviceWithSybZoneBlocking$2.buildPairingParams((String) obj2, (Map) obj);
            default:
                TagKt.applyTestTagSemantics((Tag) obj2, (SemanticsPropertyReceiver) obj);
                // Unit is returned here so the Object result of invoke has a value.
                return Unit.INSTANCE;
        }
    }
}

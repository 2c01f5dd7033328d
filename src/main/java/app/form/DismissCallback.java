/*
 * Function0 wrapper that invokes a captured HomeAction each time it is called and then returns
 * z_2.a.
 */
package app.form;

import N7.z_2;

import app.ui.home.HomeAction;

import kotlin.jvm.functions.Function0;

public final class DismissCallback implements Function0 {
    /**
     * Picks the switch branch in invoke; 0 and every other value run identical code.
     */
    public final int variant;
    public final HomeAction $dismiss;

    public DismissCallback(HomeAction homeAction, int variant) {
        this.variant = variant;
        this.$dismiss = homeAction;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$dismiss.invoke();
                return z_2.a;
            default:
                this.$dismiss.invoke();
                return z_2.a;
        }
    }
}

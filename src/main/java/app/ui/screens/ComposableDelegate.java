/*
 * Re-invokes one of several composables that take only a Composer and flags, chosen by selector,
 * passing the saved flags with bit 0 set and run through updateChangedFlags. The Composer comes
 * from the caller of invoke, and the second argument is unboxed and then discarded. Selectors 0 to
 * 7 each map to a fixed call, and any other value falls through to CardComponents.showSpinner.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.audio3.DeviceAdoptStateKt;
import app.audio3.DeviceDetailScreenKt;
import app.compliance.ui.ComplianceComposablesKt;
import app.consent.ui.ThemedTitleKt;
import app.ui.card.CardComponents;
import app.ui.home.HomeScreenComposables;
import kotlin.Unit;

public final class ComposableDelegate implements Function2 {
    public final int selector;
    public final int flags;

    /**
     * Takes flags first and selector second, so swapping the two arguments would render a
     * different composable.
     */
    public ComposableDelegate(int flags, int selector) {
        this.selector = selector;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object _composer, Object _changed) {
        int selector = this.selector;
        Composer _c = (Composer) _composer;
        ((Integer) _changed).intValue();
        // For example, selector 6 renders HomeScreenComposables.EmptyScreen and selector 42
        // reaches the default branch and shows the spinner.
        switch (selector) {
            case 0:
                Composer c0 = _c;
                // ORing 1 into the flags means a saved value of 0 reaches updateChangedFlags as 1;
                // every branch uses the same expression.
                SliderSettingsKt.SettingsIcon(c0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer c1 = _c;
                DeviceAdoptStateKt.SpinnerIndicator(c1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer c2 = _c;
                DeviceDetailScreenKt.OverheatWarning(c2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer c3 = _c;
                DeviceDetailScreenKt.PoorSignalWarning(c3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer c4 = _c;
                ComplianceComposablesKt.ComplianceLink(c4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                Composer c5 = _c;
                com.bumptech.glide.e.b(c5, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer c6 = _c;
                HomeScreenComposables.EmptyScreen(c6, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                Composer c7 = _c;
                ThemedTitleKt.ThemedTitle(c7, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer c8 = _c;
                CardComponents.showSpinner(c8, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}

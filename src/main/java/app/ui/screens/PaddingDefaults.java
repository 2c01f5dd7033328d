/*
 * Shares one PaddingValues built from a single 16 dp value, which the one-argument overload
 * applies to every side.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.unit.Dp;

public abstract class PaddingDefaults {
    public static final PaddingValues defaultPadding = PaddingKt.PaddingValues_0680j_4(Dp.constructor_impl(16));
}

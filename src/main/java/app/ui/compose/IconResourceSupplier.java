/*
 * Supplies a volume icon resource id lazily: null when disabled, otherwise the muted or unmuted
 * drawable depending on the level.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function0;

public final class IconResourceSupplier implements Function0 {
    public final boolean enabled;
    public final float threshold;

    public IconResourceSupplier(boolean enabled, float threshold) {
        this.enabled = enabled;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke() {
        if (!this.enabled) {
            return null;
        }
        // Only an exact 0.0f counts as muted; 0.01f already yields the unmuted icon.
        return this.threshold == 0.0f ? Integer.valueOf(com.ui.unifi.R.drawable.ic_volume_muted_24_outlined) : Integer.valueOf(com.ui.unifi.R.drawable.ic_volume_unmuted_24_outlined);
    }
}

/*
 * Lazy supplier whose mode picks one of three results computed from a single integer: a volume
 * icon, a fraction or a scaled integer.
 */
package app.ui.compose;

import content.description.TintedResIcon;

import kotlin.jvm.functions.Function0;

public final class LazyIconProvider implements Function0 {
    public final int value;
    public final int mode;

    public LazyIconProvider(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // A value of 0 gives the muted icon, any other value the unmuted one.
                return new TintedResIcon(this.value == 0 ? com.ui.unifi.R.drawable.ic_volume_muted_24_outlined : com.ui.unifi.R.drawable.ic_volume_unmuted_24_outlined, null, 6);
            case 1:
                // Turns a percentage into a fraction, e.g. 50 becomes 0.5f.
                return (float) this.value / 100.0f;
            default:
                break;
        }
        int i = this.value;
        // Simplifies to 300 * (value + 1): 0 gives 300, 1 gives 600, 2 gives 900.
        return Integer.valueOf(((i - 1) * -300) + (i * 600));
    }
}

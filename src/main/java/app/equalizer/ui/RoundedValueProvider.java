/*
 * Supplies a stored float on demand, rounded to one decimal for kind 0 and unchanged for any other
 * kind.
 */
package app.equalizer.ui;

import kotlin.jvm.functions.Function0;

public final class RoundedValueProvider implements Function0 {
    public final int kind;
    public final float value;

    public RoundedValueProvider(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                // Round to one decimal place
                float scale = 10;
                // Math.rint rounds halves to even. For example, 1.25 becomes 12.5, then 12, then
                // 1.2, while 0.75 becomes 7.5, then 8, then 0.8.
                return (float)Math.rint(this.value * scale) / scale;
            }
            default:
                return this.value;
        }
    }
}

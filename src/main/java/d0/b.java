/*
 * Drawable constant state that keeps one h_2. Each c_2 it creates is given this object and so
 * shares that same h_2.
 */
package d0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class b extends Drawable.ConstantState {
    public final h_2 a;

    public b(h_2 state) {
        this.a = state;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new c_2(this);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        // The Resources argument is ignored, and both overloads build the same kind of c_2.
        // getChangingConfigurations reports 0 for every copy.
        return new c_2(this);
    }
}

/*
 * Gives a slider its thumb, track and tick colours from ten fixed packed colour longs, each an
 * enabled or disabled variant and, for track and tick, an active or inactive one. Every colour
 * method picks a long from the flags, opens a replaceable group on the Composer with its own fixed
 * key, and returns as State what a_2.h yields for that colour. equals and hashCode cover all ten
 * values, so two instances holding the same colours compare and hash alike.
 */
package app.ui.slider;

import androidx.compose.foundation.layout.a_2;
import androidx.compose.material.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

public final class SliderColorValues implements SliderColors {
    /**
     * Each field is a packed Color value, compared with Color.equals_impl0 and hashed with
     * Color.hashCode_impl instead of as a plain long.
     */
    public final long activeTickDisabled;
    public final long activeTickEnabled;
    public final long activeTrackDisabled;
    public final long activeTrackEnabled;
    public final long inactiveTickDisabled;
    public final long inactiveTickEnabled;
    public final long inactiveTrackDisabled;
    public final long inactiveTrackEnabled;
    public final long thumbDisabled;
    public final long thumbEnabled;

    public SliderColorValues(long thumbEnabled, long thumbDisabled, long activeTrackEnabled, long activeTrackDisabled, long inactiveTrackEnabled, long inactiveTrackDisabled, long activeTickEnabled, long activeTickDisabled, long inactiveTickEnabled, long inactiveTickDisabled) {
        this.thumbEnabled = thumbEnabled;
        this.thumbDisabled = thumbDisabled;
        this.activeTrackEnabled = activeTrackEnabled;
        this.activeTrackDisabled = activeTrackDisabled;
        this.inactiveTrackEnabled = inactiveTrackEnabled;
        this.inactiveTrackDisabled = inactiveTrackDisabled;
        this.activeTickEnabled = activeTickEnabled;
        this.activeTickDisabled = activeTickDisabled;
        this.inactiveTickEnabled = inactiveTickEnabled;
        this.inactiveTickDisabled = inactiveTickDisabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required; since the class is final this matches an instanceof
        // check.
        if (obj == null || SliderColorValues.class != obj.getClass()) {
            return false;
        }
        SliderColorValues sliderColorValues = (SliderColorValues) obj;
        // Colours are compared in constructor order, and the first mismatch returns false.
        if (!Color.equals_impl0(this.thumbEnabled, sliderColorValues.thumbEnabled) || !Color.equals_impl0(this.thumbDisabled, sliderColorValues.thumbDisabled) || !Color.equals_impl0(this.activeTrackEnabled, sliderColorValues.activeTrackEnabled) || !Color.equals_impl0(this.activeTrackDisabled, sliderColorValues.activeTrackDisabled) || !Color.equals_impl0(this.inactiveTrackEnabled, sliderColorValues.inactiveTrackEnabled) || !Color.equals_impl0(this.inactiveTrackDisabled, sliderColorValues.inactiveTrackDisabled) || !Color.equals_impl0(this.activeTickEnabled, sliderColorValues.activeTickEnabled) || !Color.equals_impl0(this.activeTickDisabled, sliderColorValues.activeTickDisabled) || !Color.equals_impl0(this.inactiveTickEnabled, sliderColorValues.inactiveTickEnabled) || !Color.equals_impl0(this.inactiveTickDisabled, sliderColorValues.inactiveTickDisabled)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All ten colours enter the hash in constructor order, starting from thumbEnabled's hash
        // times 31 and ending by adding inactiveTickDisabled's hash, so any colour equals checks
        // can change the result.
        return Color.hashCode_impl(this.inactiveTickDisabled) + a_2.b(this.inactiveTickEnabled, a_2.b(this.activeTickDisabled, a_2.b(this.activeTickEnabled, a_2.b(this.inactiveTrackDisabled, a_2.b(this.inactiveTrackEnabled, a_2.b(this.activeTrackDisabled, a_2.b(this.activeTrackEnabled, a_2.b(this.thumbDisabled, Color.hashCode_impl(this.thumbEnabled) * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final State thumbColor(boolean enabled, Composer composer, int changed) {
        // Only enabled chooses the thumb colour; the thumb has no active variant.
        long color = enabled ? this.thumbEnabled : this.thumbDisabled;
        // Each colour method uses its own group key, so Compose keeps the three calls apart.
        composer.startReplaceableGroup(-644500303);
        return a_2.h(color, composer, 0);
    }

    @Override
    public final State tickColor(boolean enabled, boolean active, Composer composer, int changed) {
        // Enabled picks the row and active picks the column: enabled and active gives
        // activeTickEnabled, enabled and inactive gives inactiveTickEnabled, disabled and active
        // gives activeTickDisabled, else inactiveTickDisabled.
        long color = enabled ? active ? this.activeTickEnabled : this.inactiveTickEnabled : active ? this.activeTickDisabled : this.inactiveTickDisabled;
        composer.startReplaceableGroup(-1284988342);
        return a_2.h(color, composer, 0);
    }

    @Override
    public final State trackColor(boolean enabled, boolean active, Composer composer, int changed) {
        // The same enabled and active grid as tickColor, read from the four track fields.
        long color = enabled ? active ? this.activeTrackEnabled : this.inactiveTrackEnabled : active ? this.activeTrackDisabled : this.inactiveTrackDisabled;
        composer.startReplaceableGroup(249176120);
        return a_2.h(color, composer, 0);
    }
}

/*
 * Builds a table from each AudioProfile ordinal to a fixed case label from 1 to 5, so that a
 * switch can branch on a profile by a stable label instead of by its ordinal.
 */
package app.equalizer.ui;

import com.ui.unifi.play.ucore.data.AudioProfile;

/** Maps AudioProfile ordinals to switch case labels. */
public abstract class AudioProfileOrdinals {
    public static final int[] $SwitchMap$com$ui$unifi$play$ucore$data$AudioProfile;

    static {
        // Slots that are not assigned below stay 0, and 0 matches no case label.
        int[] labels = new int[AudioProfile.values().length];
        try {
            // Each assignment has its own try, so a constant missing at run time raises
            // NoSuchFieldError and leaves only that slot at 0 while the rest still fill.
            labels[AudioProfile.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            labels[AudioProfile.MUSIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            labels[AudioProfile.MOVIE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            labels[AudioProfile.NIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            labels[AudioProfile.CUSTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ui$unifi$play$ucore$data$AudioProfile = labels;
    }
}

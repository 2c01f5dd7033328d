/*
 * Builds a table once, at class load, from each Frequency constant's ordinal to a case number from
 * 1 to 10, in band order from FREQUENCY_32_GHZ to FREQUENCY_16K_GHZ. A switch over Frequency
 * indexes it with ordinal() and branches on the result. Slots for constants that are not listed
 * stay 0.
 */
package app.equalizer.ui;

import app.equalizer.Frequency;

// Maps Frequency ordinals to switch case indices
public abstract class FrequencyBandMapping {
    public static final int[] $SwitchMap$app$equalizer$Frequency;

    static {
        // The array is sized from the enum's constant count at run time, so every ordinal falls
        // inside it.
        int[] mapping = new int[Frequency.values().length];
        // Each assignment has its own try block. A constant missing at run time then leaves only
        // its slot at 0 instead of failing class initialization.
        try {
            mapping[Frequency.FREQUENCY_32_GHZ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Frequency.FREQUENCY_64_GHZ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Frequency.FREQUENCY_125_GHZ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Frequency.FREQUENCY_250_GHZ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Frequency.FREQUENCY_500_GHZ.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Frequency.FREQUENCY_1K_GHZ.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Frequency.FREQUENCY_2K_GHZ.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Frequency.FREQUENCY_4K_GHZ.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Frequency.FREQUENCY_8K_GHZ.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Frequency.FREQUENCY_16K_GHZ.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$equalizer$Frequency = mapping;
    }
}

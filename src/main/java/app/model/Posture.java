/*
 * Names four postures, each fixed to a float read through getValue, with entries exposing them in
 * declaration order.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Posture {
    Offense(0.5f),
    Defence(1.2f),
    Diplomacy(0.95f),
    /**
     * NaN never equals itself, so comparing getValue() with == cannot match Peace; test it with
     * Float.isNaN.
     */
    Peace(Float.NaN);

    private static final EnumEntries<Posture> entries = EnumEntriesKt.enumEntries(Posture.values());
    private final float value;

    Posture(float value) {
        this.value = value;
    }

    public static EnumEntries<Posture> getEntries() {
        return entries;
    }

    public final float getValue() {
        return this.value;
    }
}

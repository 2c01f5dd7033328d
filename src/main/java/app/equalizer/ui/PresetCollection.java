/*
 * A value type with no fields whose equality, hash and text all stand for an empty preset list.
 */
package app.equalizer.ui;

import kotlin.collections.EmptyList;

/** Holds no presets of its own, so all instances are equal. */
public final class PresetCollection {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PresetCollection)) {
            return false;
        }
        PresetCollection presetCollection = (PresetCollection) obj;
        presetCollection.getClass();
        EmptyList list = EmptyList.INSTANCE;
        // After the type check, any two instances are equal, because the empty list is compared
        // with itself.
        return list.equals(list);
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash, which is consistent with all instances being
        // equal.
        return 1;
    }

    @Override
    public String toString() {
        return "PresetCollection(presets=" + EmptyList.INSTANCE + ")";
    }
}

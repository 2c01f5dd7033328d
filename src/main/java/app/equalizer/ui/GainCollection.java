/*
 * Value type wrapping a list of Gain entries; equality, hash and text all come from that list.
 * DEFAULT holds one zero gain for every Frequency entry, in entry order.
 */
package app.equalizer.ui;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import app.equalizer.Frequency;
import app.equalizer.Gain;

public final class GainCollection {
    public final ArrayList gains;
    public static final GainCollection DEFAULT;

    /**
     * The list is stored as given, not copied, so changing it later also changes this collection's
     * equals and hashCode.
     */
    public GainCollection(ArrayList gains) {
        this.gains = gains;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof GainCollection)) {
            return false;
        } else {
            GainCollection that = (GainCollection)other;
            return this.gains.equals(that.gains);
        }
    }

    @Override
    public int hashCode() {
        return this.gains.hashCode();
    }

    @Override
    public String toString() {
        return "GainCollection(gains=" + this.gains + ")";
    }

    static {
        Iterable entries = Frequency.getEntries();
        // The initial capacity is the entries' size when they form a collection, and 10 otherwise;
        // it only avoids regrowth.
        ArrayList defaults = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator iterator = entries.iterator();

        // One zero gain per frequency band
        while(iterator.hasNext()) {
            Frequency frequency = (Frequency)iterator.next();
            defaults.add(new Gain(frequency, 0.0F));
        }

        DEFAULT = new GainCollection(defaults);
    }
}

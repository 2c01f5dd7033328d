/*
 * Holds a list of equalizer profiles and compares instances by that list. Its DEFAULT instance is
 * built once, when the class loads, with one EqualizerProfile for each AudioProfile entry, each
 * given 0 for both numeric arguments.
 */
package app.equalizer.ui;

import com.ui.unifi.play.equalizer.data.EqualizerProfile;
import com.ui.unifi.play.ucore.data.AudioProfile;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ProfileCollection {
    // One neutral profile for every audio profile
    public static final ProfileCollection DEFAULT;
    public final ArrayList profiles;

    static {
        Iterable<AudioProfile> entries = AudioProfile.getEntries();
        // The capacity is the entries' size when they form a collection, else 10; it only presizes
        // the list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (AudioProfile audioProfile : entries) {
            arrayList.add(new EqualizerProfile(audioProfile, 0, 0));
        }
        // DEFAULT follows the entry order of AudioProfile, one profile per entry.
        DEFAULT = new ProfileCollection(arrayList);
    }

    public ProfileCollection(ArrayList list) {
        // The list is stored as given, not copied. Later changes to it therefore show in this
        // object's equality, hash and text.
        this.profiles = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileCollection)) {
            return false;
        }
        ProfileCollection profileCollection = (ProfileCollection) obj;
        // Equality is element by element, so two collections with equal profiles in the same order
        // are equal.
        return this.profiles.equals(profileCollection.profiles);
    }

    @Override
    public int hashCode() {
        return this.profiles.hashCode();
    }

    @Override
    public String toString() {
        return "ProfileCollection(profiles=" + this.profiles + ")";
    }
}

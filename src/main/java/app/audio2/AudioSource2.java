/*
 * Lists the audio origins a source can report, starting with UNKNOWN, and exposes them as a cached
 * EnumEntries list plus a companion object.
 */
package app.audio2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AudioSource2 {
    UNKNOWN,
    SPOTIFY,
    AIR_PLAY,
    SOUNDTRACK;

    /**
     * Built once from values() when the enum loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries entries =
            EnumEntriesKt.enumEntries((AudioSource2[]) values());
    public static final AudioSourceCompanion Companion = new AudioSourceCompanion();

    public static EnumEntries getEntries() {
        return entries;
    }
}

/*
 * Lists the kinds of playing content, starting with UNKNOWN, and exposes them as a cached
 * EnumEntries list plus a companion object.
 */
package app.audio2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentType {
    UNKNOWN,
    MUSIC,
    PODCAST,
    ADVERTISEMENT;

    /**
     * Created once from values() at class initialization; getEntries hands back this single
     * instance.
     */
    private static final EnumEntries entries =
            EnumEntriesKt.enumEntries((ContentType[]) values());
    public static final ContentTypeCompanion Companion = new ContentTypeCompanion();

    public static EnumEntries getEntries() {
        return entries;
    }
}

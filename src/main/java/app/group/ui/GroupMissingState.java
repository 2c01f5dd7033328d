/*
 * A stateless RenameGroupEvent: every instance equals any other, all share one fixed hash code,
 * and all print the same fixed text.
 */
package app.group.ui;

public final class GroupMissingState implements RenameGroupEvent {
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof GroupMissingState);
    }

    public final int hashCode() {
        return -1724930655;
    }

    public final String toString() {
        return "GroupMissing(currentSpace=UniFi Play)";
    }
}

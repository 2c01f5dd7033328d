/*
 * Holds a maximum name length that its only constructor fixes at 32, so every instance is equal to
 * every other.
 */
package app.group.ui;

public final class RenameGroupState {
    public final int maximumNameLength;

    public RenameGroupState() {
        this.maximumNameLength = 32;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenameGroupState)) {
            return false;
        }
        RenameGroupState renameGroupState = (RenameGroupState) obj;
        return this.maximumNameLength == renameGroupState.maximumNameLength;
    }

    public final int hashCode() {
        // Integer.hashCode(32) is 32, and times 31 that gives 992 for every instance.
        return Integer.hashCode(this.maximumNameLength) * 31;
    }

    public final String toString() {
        // initialGroupName is printed empty as fixed text, because this class has no such field.
        return "RenameGroupUiState(maximumNameLength=" + this.maximumNameLength + ", initialGroupName=)";
    }
}

/*
 * toString returns the presentation text given to each constant, not name(); call name() when the
 * identifier itself is needed.
 */
package types.projection;

public enum Variance {
    IN("in"),
    OUT("out"),
    INV("");

    private final String presentation;

    Variance(String presentation) {
        this.presentation = presentation;
    }

    @Override
    public String toString() {
        return this.presentation;
    }
}

/*
 * Value object holding three int identifiers for a model's full name, short name and SKU.
 * Equality, hashing and text form all use all three.
 */
package model;

/**
 * The names of a model
 */

public final class ModelNames {
    public final int fullName;

    public final int shortName;

    public final int sku;

    public ModelNames(int fullName, int shortName, int sku) {
        this.fullName = fullName;
        this.shortName = shortName;
        this.sku = sku;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModelNames)) {
            return false;
        }
        ModelNames other = (ModelNames) obj;
        return this.fullName == other.fullName && this.shortName == other.shortName && this.sku == other.sku;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a factor of 31; for example, (1, 2, 3) gives (1*31+2)*31+3
        // = 1026.
        return (((Integer.hashCode(this.fullName) * 31) + Integer.hashCode(this.shortName)) * 31) + Integer.hashCode(this.sku);
    }

    @Override
    public String toString() {
        return "Names(full=" + this.fullName + ", short=" + this.shortName + ", sku=" + this.sku + ')';
    }
}

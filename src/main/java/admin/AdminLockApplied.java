/*
 * Immutable value holding a lock count and an unlock count. Equality, hashing and the text form
 * all use both numbers, so two instances with equal counts behave as the same key in maps and
 * sets.
 */
package admin;

public final class AdminLockApplied implements LockInfo {
    public final int lockCount;
    public final int unlockCount;

    public AdminLockApplied(int i, int i2) {
        this.lockCount = i;
        this.unlockCount = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdminLockApplied)) {
            return false;
        }
        AdminLockApplied adminLockApplied = (AdminLockApplied) obj;
        return this.lockCount == adminLockApplied.lockCount && this.unlockCount == adminLockApplied.unlockCount;
    }

    public final int hashCode() {
        // Computes lockCount * 31 + unlockCount; for lockCount 2 and unlockCount 3 that is 2 * 31
        // + 3 = 65.
        return Integer.hashCode(this.unlockCount) + (Integer.hashCode(this.lockCount) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AdminLockApplied(lockCount=");
        sb.append(this.lockCount);
        sb.append(", unlockCount=");
        sb.append(this.unlockCount);
        sb.append(')');
        return sb.toString();
    }
}

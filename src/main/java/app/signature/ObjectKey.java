/*
 * Wraps a non-null object as a cache key. Equality and hash come from the object, and the
 * disk-cache digest comes from the bytes of its toString in Key.CHARSET.
 */
package app.signature;

import app.load.Key;

import java.security.MessageDigest;

import app.util.Preconditions;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object obj) {
        // Null is rejected up front, so the later methods can dereference object without checks.
        Preconditions.checkNotNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two objects with the same toString text give the same digest, even if equals treats them
        // as different.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.compose.foundation.layout.a_2.t(new StringBuilder("ObjectKey{object="), this.object, '}');
    }
}

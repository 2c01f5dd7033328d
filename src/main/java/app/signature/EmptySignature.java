/*
 * A Glide cache key that adds nothing to the disk-cache digest; b is the shared instance.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature b = new EmptySignature();

    /**
     * Writes no bytes, so this key leaves the digest unchanged.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}

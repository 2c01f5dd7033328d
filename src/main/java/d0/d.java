/*
 * Wraps an n_2 transformation and applies it to the bitmap held inside a c_2 drawable, not to the
 * drawable resource itself. Equality, hash code and digest all delegate to the wrapped
 * transformation. Two d instances are therefore equal exactly when their wrapped ones are, and a d
 * writes the same digest as its wrapped transformation.
 */
package d0;

import Q.n_2;

import S.F_2;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class d implements n_2 {
    public final n_2 b_2;

    public d(n_2 transformation) {
        m0.f.c(transformation, "Argument must not be null");
        this.b_2 = transformation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof d) {
            return this.b_2.equals(((d) obj).b_2);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.b_2.hashCode();
    }

    // Applies the wrapped transformation to the current frame bitmap and hands the result back
    @Override
    public final F_2 a(com.bumptech.glide.f context, F_2 resource, int width, int height) {
        // Reads the bitmap at drawable.a.a.l and wraps it with pool in a Z.d resource, so the
        // wrapped transformation can run on a bitmap resource.
        c_2 drawable = (c_2) resource.get();
        T.a_2 pool = com.bumptech.glide.b.a(context).a;
        Bitmap frame = drawable.a.a.l;
        Z.d bitmapResource = new Z.d(pool, frame);
        n_2 transformation = this.b_2;
        F_2 transformed = transformation.a(context, bitmapResource, width, height);
        // recycle runs only when the transformation returned a resource not equal to the wrapper.
        // If the wrapper itself came back, it is still needed for the get() on the next line.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        Bitmap bitmap = (Bitmap) transformed.get();
        // The transformation and its resulting bitmap are handed to the drawable's state through
        // c. The original resource is then returned, so the caller keeps the same drawable object.
        drawable.a.a.c(transformation, bitmap);
        return resource;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        this.b_2.b(messageDigest);
    }
}

/*
 * Target that receives one bitmap for a given index and target time. When a() gets the bitmap, the
 * target keeps it in o and posts itself to the handler as message 1 at that time. d() reports
 * Integer.MIN_VALUE for both sizes, and f() clears the kept bitmap. The request is stored by i()
 * and returned by e(), while the remaining callbacks do nothing.
 */
package d0;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import m0.m_2;

public final class e implements j0.b {
    public final int a;
    public final int b;
    public final Handler d;
    public final int e;
    public final long f;
    public i0.c_2 c;
    public Bitmap o;

    public e(Handler handler, int index, long targetTime) {
        // Both sizes are fixed at Integer.MIN_VALUE, yet the constructor still checks them with
        // m_2.j. If that check fails, it throws IllegalArgumentException with the size message.
        if (!m_2.j(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
        }
        this.a = Integer.MIN_VALUE;
        this.b = Integer.MIN_VALUE;
        this.d = handler;
        this.e = index;
        this.f = targetTime;
    }

    // Keeps the loaded bitmap and posts this target to the handler at the scheduled time
    @Override
    public final void a(Object obj) {
        this.o = (Bitmap) obj;
        Handler handler = this.d;
        // sendMessageAtTime measures f on the SystemClock.uptimeMillis clock, so targetTime must
        // use that clock. The message carries this target as obj, so the receiver can read o from
        // it.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.f);
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(Drawable drawable) {
    }

    @Override
    public final void d(i0.i_2 callback) {
        int height = this.b;
        callback.l(this.a, height);
    }

    @Override
    public final i0.c_2 e() {
        return this.c;
    }

    @Override
    public final void f(Drawable drawable) {
        // Drops the reference so this target no longer holds the bitmap after clearing.
        this.o = null;
    }

    @Override
    public final void i(i0.c_2 request) {
        this.c = request;
    }

    @Override
    public final void j(i0.i_2 callback) {
    }

    @Override
    public final void k(Drawable drawable) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}

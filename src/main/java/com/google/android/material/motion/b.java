/*
 * Forwards each frame of a ValueAnimator to one of three targets, picked by the integer mode given
 * at construction, and casts the stored callback to the type that mode expects. Modes 0 and 1 hand
 * the frame to static helpers. Any other mode treats the callback as NotificationColors and either
 * redraws it or pushes the current log stream value into its color token.
 */
package com.google.android.material.motion;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;

import drawable.AudioStream;
import drawable.CardDefaults;
import drawable.NotificationColors;
import graphics.ColorToken;

public final class b implements ValueAnimator.AnimatorUpdateListener {
    // Selects which target the update is forwarded to.
    public final int a;
    /**
     * Must be an instance of the type that matches a, or the cast in onAnimationUpdate throws
     * ClassCastException on the first frame.
     */
    public final Drawable.Callback b_2;

    public b(Drawable.Callback callback, int i) {
        this.a = i;
        this.b_2 = callback;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.a) {
            case 0:
                MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout) this.b_2, valueAnimator);
                break;
            case 1:
                DrawerLayoutUtils.a((DrawerLayout) this.b_2, valueAnimator);
                break;
            default:
                NotificationColors notificationColors = (NotificationColors) this.b_2;
                AudioStream current = notificationColors.audioStream;
                // A null audioStream falls back to the shared default, so the comparison below
                // never sees null.
                AudioStream audioStream = current == null ? CardDefaults.defaultAudioStream : current;
                if (audioStream == AudioStream.ENABLED) {
                    notificationColors.invalidateSelf();
                } else {
                    ColorToken theColor = notificationColors.colorToken;
                    // With no color token and a mode other than ENABLED, the frame has no effect.
                    if (theColor != null) {
                        theColor.update(notificationColors.logStream.currentValue());
                    }
                }
                break;
        }
    }
}

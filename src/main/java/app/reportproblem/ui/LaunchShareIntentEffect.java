/*
 * Coroutine body that hands one share Intent to an activity-result launcher and logs an error when
 * launching fails. create builds a fresh copy bound to the new continuation and stores the given
 * object in scope. invoke runs that copy's body at once.
 */
package app.reportproblem.ui;

import F1.s_2;

import N7.z_2;

import N7.l_2;

import app.continuation.E_2;

import R7.d;

import T7.j_2;

import a8.m_2;

import app.logging.AppLogger;

import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;

public final class LaunchShareIntentEffect extends j_2 implements m_2 {
    public Object scope;
    public final Intent $intent;
    public final ManagedActivityResultLauncher launcher;

    public LaunchShareIntentEffect(ManagedActivityResultLauncher mar, Intent intent, d continuation) {
        super(2, continuation);
        this.launcher = mar;
        this.$intent = intent;
    }

    @Override
    public final d create(Object obj, d continuation) {
        LaunchShareIntentEffect effect = new LaunchShareIntentEffect(this.launcher, this.$intent, continuation);
        effect.scope = obj;
        return effect;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // obj is cast to E_2, so any other scope type fails with ClassCastException; the body's
        // own result is dropped and z_2.a is returned.
        LaunchShareIntentEffect effect = (LaunchShareIntentEffect) create((E_2) obj, (d) continuation);
        z_2 unit = z_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result$iv;
        final Intent $intent = this.$intent;
        s_2.w(obj);
        try {
            this.launcher.launch($intent);
            result$iv = z_2.a;
        } catch (Throwable e) {
            result$iv = s_2.h(e);
        }
        // Any Throwable from launch is caught here, and the error is logged only when l_2.a gives
        // a non-null value for the stored result.
        if (l_2.a(result$iv) != null) {
            AppLogger.INSTANCE.error("Failed to launch share intent: " + $intent);
        }
        return z_2.a;
    }
}

/*
 * A Runnable that does one of three jobs, picked by the constructor used. Kind 0 is a delayed task
 * for TrampolineWorker: it sleeps until its due time and runs the target unless the worker has
 * been disposed. Kind 1 hands a Bundle to a u0_2 when O0() is empty. Any other kind passes the
 * target to J0_2.S0, clears j02.f, and posts a new F1.v_2 through M0_2.
 */
package app.scheduler;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import w1.J0_2;
import w1.K0_2;
import w1.M0_2;
import w1.f0_2;
import w1.u0_2;

public final class ScheduledTask implements Runnable {
  /**
   * 0 is the trampoline delay, 1 is the no-argument constructor, and any other value takes the
   * J0_2 path.
   */
  public final int kind;
  public Object target;
  public Object context;
  public long timeMillis;

  /**
   * Leaves target, context and timeMillis unset. Before run, target must hold a u0_2 and context a
   * Bundle.
   */
  public ScheduledTask() {
    this.kind = 1;
  }

  public ScheduledTask(J0_2 j02, K0_2 k02, long timeMillis) {
    this.kind = 2;
    this.context = j02;
    this.target = k02;
    this.timeMillis = timeMillis;
  }

  public ScheduledTask(Runnable runnable, TrampolineWorker trampolineWorker, long timeMillis) {
    this.kind = 0;
    this.target = runnable;
    this.context = trampolineWorker;
    this.timeMillis = timeMillis;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        if (!((TrampolineWorker) this.context).disposed) {
          // now and execTime come from the same y_2.a millisecond clock. With execTime 1500 and
          // now 1200, the thread sleeps 300 ms; if the time has passed, it runs without sleeping.
          long now = k7.y_2.a(TimeUnit.MILLISECONDS);
          long execTime = this.timeMillis;
          // Wait until the task's execution time is reached
          if (execTime > now) {
            try {
              Thread.sleep(execTime - now);
            } catch (InterruptedException e10) {
              // Restores the interrupt flag, passes the exception to c8.a_2.x, and skips the task.
              Thread.currentThread().interrupt();
              c8.a_2.x(e10);
              return;
            }
          }
          // Disposal is checked again after the sleep, because the worker may have been disposed
          // during the wait.
          if (!((TrampolineWorker) this.context).disposed) {
            ((Runnable) this.target).run();
          }
        }
        return;
      case 1:
        u0_2 u0_2Var = (u0_2) this.target;
        // TextUtils.isEmpty treats null and "" alike, so the bundle is passed on only when O0()
        // yields neither; otherwise only a message is logged.
        if (TextUtils.isEmpty(((f0_2) u0_2Var.b_2).k().O0())) {
          u0_2Var.Q0((Bundle) this.context, 0, this.timeMillis);
        } else {
          u0_2Var.zzj().I.d("Using developer consent only; google app id found");
        }
        return;
      default:
        J0_2 j02 = (J0_2) this.context;
        j02.S0((K0_2) this.target, false, this.timeMillis);
        // Cleared only after S0 has handled the target.
        j02.f = null;
        M0_2 n2 = ((f0_2) j02.b_2).n();
        n2.G0();
        n2.K0();
        n2.N0(new F1.v_2(23, n2, false, null));
        return;
    }
  }
}

package app.ui.compose;

import androidx.compose.runtime.DisposableEffectResult;

import kotlinx.coroutines.Job;
import app.timer.ElapsedTimer;
import com.ui.unifi.play.alarm.presentation.AlarmViewModel;
import com.ui.unifi.play.viewmodel.MainActivityViewModel;

/**
 * Cleanup returned from a DisposableEffect: dispose undoes one of four effects chosen by kind,
 * casting target to the type that case expects.
 */
public final class DisposableCleanup implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public DisposableCleanup(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        // target must match kind or the cast throws ClassCastException; any kind above 2 or below
        // 0 is handled as the alarm case.
        switch (kind) {
            case 0:
                BackPressedHandler backPressedHandler = (BackPressedHandler) this.target;
                backPressedHandler.remove();
                return;
            case 1:
                final MainActivityViewModel mainVm = (MainActivityViewModel) target;
                mainVm.setFirstLoad(true);
                return;
            case 2:
                ElapsedTimer timer = (ElapsedTimer) target;
                Job job = timer.getJob();
                // The timer may have no job, so cancel runs only when one exists; the field is
                // cleared to null either way.
                if (job != null) {
                    job.cancel(null);
                }

                timer.setJob(null);
                return;
            default:
                AlarmViewModel vm = (AlarmViewModel) target;
                vm.saveAlarm(false);
        }
    }
}

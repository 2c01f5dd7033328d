/*
 * Resume state for the static MainActivityViewModel.connectAmp, with amp, viewModel, label and
 * result as fields. On resume, invokeSuspend saves the incoming value, sets the sign bit of label
 * and calls connectAmp again.
 */
package app.console.tasks;

import com.ui.unifi.play.model.data.device.AmpDevice;
import com.ui.unifi.play.viewmodel.MainActivityViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityAmpContinuation extends ContinuationImpl {
    public AmpDevice amp;
    public int label;
    public Object result;
    public final MainActivityViewModel owner;
    public MainActivityViewModel viewModel;

    public MainActivityAmpContinuation(MainActivityViewModel mainActivityViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mainActivityViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Because connectAmp is static, the owning view model is passed explicitly. Null goes in
        // the amp position.
        this.label |= Integer.MIN_VALUE;
        return MainActivityViewModel.connectAmp(this.owner, null, this);
    }
}

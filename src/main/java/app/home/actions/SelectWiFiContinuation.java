package app.home.actions;

import com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel;

/**
 * Labeled continuation stub: stores the return value, ORs the sign bit into the
 * label, and re-enters `refreshApList`.
 */
public final class SelectWiFiContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SelectWiFiViewModel viewModel;
    public Object result;
    public int label;
    public final SelectWiFiViewModel model;

    public SelectWiFiContinuation(SelectWiFiViewModel model, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR keeps the existing low label bits and only adds the sign bit.
        label |= Integer.MIN_VALUE;
        // Re-enters with the model given at construction; the viewModel field is not read here.
        return SelectWiFiViewModel.loadApList(model, this);
    }
}

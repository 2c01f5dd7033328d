/*
 * Resume state for MainActivityViewModel.updateAdoptProgress, with device, viewModel, label and
 * result as fields. On resume, invokeSuspend stores the incoming value, sets the sign bit of label
 * and calls updateAdoptProgress again with null and itself.
 */
package app.console.tasks;

import com.ui.unifi.play.viewmodel.MainActivityViewModel;
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityDeviceContinuation extends ContinuationImpl {
    public StateDeviceItemData device;
    public int label;
    public Object result;
    public final MainActivityViewModel owner;
    public MainActivityViewModel viewModel;

    public MainActivityDeviceContinuation(MainActivityViewModel mainActivityViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mainActivityViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateAdoptProgress(null, this);
    }
}

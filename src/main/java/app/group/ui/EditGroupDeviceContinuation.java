/*
 * Keeps the suspended state of EditGroupDeviceViewModel.updateGroupDevices. On resume,
 * invokeSuspend stores the result, sets the top bit of label and calls updateGroupDevices again
 * with null arguments and itself as the continuation.
 */
package app.group.ui;

import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditGroupDeviceContinuation extends ContinuationImpl {
    public final EditGroupDeviceViewModel this$0;
    public EditGroupDeviceViewModel editViewModel;
    public Object result;
    public int label;

    public EditGroupDeviceContinuation(EditGroupDeviceViewModel editGroupDeviceViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = editGroupDeviceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR leaves the lower bits of label intact and only marks the sign bit.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateGroupDevices(null, null, null, this);
    }
}

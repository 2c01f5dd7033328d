/*
 * Injects fields into two activities once their context becomes available, choosing the target by
 * the kind number given at construction. Kind 0 handles the main activity and fills its network
 * manager, encrypted storage and overlay event bus. Any other kind handles the alarm overlay
 * activity and fills only its event bus. Each branch casts the activity's component, reaches the
 * object in its singletonCImpl field and takes each dependency from a provider there, while an
 * injected flag on the activity limits this to one run per instance.
 */
package com.ui.unifi.play;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import overlay.OverlayComponent;

import app.overlay.OverlayEventBus;
import app.remote.EncryptedStorage;

import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayActivity;
import com.ui.unifi.play.alarm.presentation.overlay.Hilt_AlarmOverlayActivity;
import com.ui.unifi.play.utility.NetworkManager;

public final class ContextAvailableListener implements OnContextAvailableListener {
    /**
     * Selects the branch in onContextAvailable: 0 means the main activity, and every other value
     * means the alarm overlay activity, which registers with 1.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public ContextAvailableListener(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                // With kind 0 the activity must be a Hilt_MainActivity, or this cast throws
                // ClassCastException.
                Hilt_MainActivity hilt_MainActivity = (Hilt_MainActivity) this.activity;
                // The flag is set before the fields are filled, so a later context callback for
                // the same instance returns without injecting again.
                if (!hilt_MainActivity.injected) {
                    hilt_MainActivity.injected = true;
                    ActivityInjector playComponent = (ActivityInjector) hilt_MainActivity.generatedComponent();
                    MainActivity mainActivity = (MainActivity) hilt_MainActivity;
                    ViewModelKeysComponent component = (ViewModelKeysComponent) playComponent;
                    ApplicationComponent appComponent = component.singletonCImpl;
                    mainActivity.networkManager = (NetworkManager) appComponent.networkManagerProvider.get();
                    mainActivity.encryptedStorage = (EncryptedStorage) appComponent.encryptedStorageProvider.get();
                    mainActivity.overlayEventBus = (OverlayEventBus) appComponent.overlayEventBusProvider.get();
                    return;
                }
                return;
            default:
                Hilt_AlarmOverlayActivity hilt_AlarmOverlayActivity = (Hilt_AlarmOverlayActivity) this.activity;
                if (!hilt_AlarmOverlayActivity.injected) {
                    hilt_AlarmOverlayActivity.injected = true;
                    OverlayComponent alarmComponent = (OverlayComponent) hilt_AlarmOverlayActivity.generatedComponent();
                    AlarmOverlayActivity overlayActivity = (AlarmOverlayActivity) hilt_AlarmOverlayActivity;
                    ViewModelKeysComponent alarmComponent2 = (ViewModelKeysComponent) alarmComponent;
                    ApplicationComponent playAlarmComp = alarmComponent2.singletonCImpl;
                    overlayActivity.eventBus = (OverlayEventBus) playAlarmComp.overlayEventBusProvider.get();
                    return;
                }
                return;
        }
    }
}

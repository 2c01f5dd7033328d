package com.ui.unifi.play;

import androidx.lifecycle.ViewModel;

import com.ui.unifi.play.device.presentation.DiscoveredDeviceDetailViewModel;
import com.ui.unifi.play.equalizer.presentation.EqualizerViewModel;
import com.ui.unifi.play.settings.compliance.presentation.ComplianceViewModel;
import com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel;

import dagger.internal.Provider;

/**
 * The view model switch: id is the index of the view model in
 * SavedStateViewModelImpl.getHiltViewModelMap; each get() builds a new one.
 */
public final class IndexedViewModelProvider implements Provider<ViewModel> {
    public final ApplicationComponent singletonCImpl;

    public final SavedStateViewModelImpl viewModelCImpl;

    public final int id;

    public IndexedViewModelProvider(ApplicationComponent singletonCImpl, SavedStateViewModelImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
    }

    @Override
    public ViewModel get() {
        switch (id) {
            case 11:
                return new ComplianceViewModel(singletonCImpl.getDeviceDao());
            case 18:
                return new EqualizerViewModel();
            case 34:
                return new SelectSetupStandaloneDeviceViewModel();
            case 16:
                return new DiscoveredDeviceDetailViewModel(viewModelCImpl.savedStateHandle);
            default:
                throw new AssertionError(id);
        }
    }

    private Application application() {
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.getActivityModule());
    }
}

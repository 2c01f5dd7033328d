/*
 * Creates a new view model for the number it was given, drawing its arguments from three sources.
 * Singletons come from the application component's providers, cast from Object. Objects come from
 * the current view model component, such as savedStateHandle, deviceHolder() and groupActions().
 * The rest are helpers built new on each call. Where a constructor takes several interface
 * parameters, one object is often passed for each of them. The switch covers ids 0 to 42 apart
 * from 36.
 */
package com.ui.unifi.play;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import app.remote.EncryptedStorage;
import app.support2.LogFetcher;
import app.support2.SupportBundleBuilder;
import app.support2.SupportDependencies;
import app.support2.SupportFileStore;
import app.support2.SupportLogCollector;
import com.ui.unifi.play.support.presentation.ReportProblemViewModel;
import com.ui.unifi.play.utility.MqttManager;
import kotlinx.coroutines.Dispatchers;
import logging.AppLogger;
import repository.Repository;

import app.alarm.AlarmPlayer;

import com.ui.unifi.play.alarm.presentation.AlarmSelectDurationViewModel;
import com.ui.unifi.play.alarm.presentation.AlarmSelectRepeatViewModel;
import com.ui.unifi.play.alarm.presentation.AlarmSelectSoundViewModel;
import com.ui.unifi.play.device.presentation.DiscoveredDeviceDetailViewModel;
import com.ui.unifi.play.equalizer.presentation.EqualizerViewModel;
import com.ui.unifi.play.quiet.presentation.QuietSelectWindDownViewModel;
import com.ui.unifi.play.settings.compliance.presentation.ComplianceViewModel;
import com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel;

import app.compat.ObserverHolder;
import app.compat.WifiRepositoryHolder;
import com.ui.unifi.play.model.repository.console.AutoLinkRepository;
import com.ui.unifi.play.model.repository.console.ConsoleRepository;
import com.ui.unifi.play.space.presentation.RenameSpaceViewModel;
import com.ui.unifi.play.viewmodel.AutoLinkConsoleViewModel;
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel;
import com.ui.unifi.play.utility.NetworkManager;
import com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel;
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel;
import com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel;
import app.config.ComponentAdapter;
import com.ui.unifi.play.model.repository.console.datasource.ConsoleRemoteDataSource;
import app.remote.AccountConnectionHelper;
import kotlinx.coroutines.CoroutineScope;
import onboarding.OnboardingRepository;
import usecase.SpaceNameUseCase;

import analytics.EventTracker;
import app.devices4.DiscoveryCoordinator;
import app.flow.QuietSchedule;
import alarm.AlarmStateRepository;
import app.store.ConfigRepository;
import app.updates.UpdateRepositoryHolder;
import com.ui.unifi.play.update.presentation.CheckForUpdatesViewModel;
import base.ScopedTask;
import com.ui.unifi.play.model.repository.ble.BleRepository;
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository;
import com.ui.unifi.play.viewmodel.MainActivityViewModel;
import com.ui.unifi.play.viewmodel.data.device.DeviceViewItemDataFactory;
import preference.PreferenceStore;
import state.ConsoleStateHolder;
import storage.StorageHelper;
import timer.TimerProvider;

import app.AppState;
import app.adminlock.DevicePinRepository;
import app.config.ComponentAdapter;
import app.devices.QuietRepositoryAccess;
import app.group.ops.GroupActions;
import com.ui.unifi.play.adminlock.presentation.AdminLockViewModel;
import com.ui.unifi.play.alarm.presentation.AlarmViewModel;
import com.ui.unifi.play.alarm.presentation.AlarmsViewModel;
import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel;
import com.ui.unifi.play.common.presentation.SelectDeviceViewModel;
import com.ui.unifi.play.connect.ConnectSybViewModel;
import com.ui.unifi.play.device.presentation.RenameDeviceViewModel;
import com.ui.unifi.play.group.presentation.RenameGroupViewModel;
import com.ui.unifi.play.model.repository.firstLaunch.LaunchConfigRepositoryImpl;
import com.ui.unifi.play.model.repository.sso.ISsoRepository;
import com.ui.unifi.play.model.repository.sso.SsoRepository;
import com.ui.unifi.play.quiet.presentation.QuietsViewModel;
import com.ui.unifi.play.setup.WirelessSetupPasswordInputViewModel;
import com.ui.unifi.play.utility.UiStateUpdateBlocker;
import com.ui.unifi.play.viewmodel.SsoSharedViewModel;
import com.ui.unifi.play.volume.presentation.VolumeLimitsViewModel;
import java.time.Clock;
import repository.DeviceListSource;

import app.audio.DeviceRepositoryHolder;
import app.control.GroupDeviceUpdater;
import app.device.GroupVolumeFlows;
import app.group.ops.SoundtrackGroupResolver;
import app.runtime.ComponentHolder;
import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel;
import app.devices5.DeviceController;
import app.group.ops.GroupConfirmationResolver;
import com.google.android.gms.internal.measurement.DeviceFlowSource;
import com.ui.unifi.play.domain.group.GroupCreator;
import com.ui.unifi.play.group.presentation.CreateGroupViewModel;
import com.ui.unifi.play.model.data.mapper.DeviceInformationViewDataFactory;
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider;
import com.ui.unifi.play.player.domain.HandlePlaybackControlUseCase;
import com.ui.unifi.play.quiet.presentation.QuietViewModel;
import com.ui.unifi.play.viewmodel.data.device.SettingOperationFactory;
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel;
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel;
import com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel;
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel;
import com.ui.unifi.play.viewmodel.home.HomeViewModel;
import com.ui.unifi.play.viewmodel.home.HomeSettingViewModel;
import app.device.StandaloneDeviceController;
import device.control.GroupDeviceSource;
import kotlinx.coroutines.flow.StateFlowKt;
import volume.VolumeController;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Provider;

/**
 * The view model switch: id is the index of the view model in
 * SavedStateViewModelImpl.getHiltViewModelMap; each get() builds a new one.
 */
public final class IndexedViewModelProvider implements Provider<ViewModel> {
    /**
     * Source of the app-wide singletons; its providers return Object, hence the casts throughout.
     */
    public final ApplicationComponent singletonCImpl;

    /**
     * The view model component this provider belongs to, supplying savedStateHandle and the
     * per-component helpers.
     */
    public final SavedStateViewModelImpl viewModelCImpl;

    /**
     * Fixed at construction, so one provider instance always builds the same view model class.
     */
    public final int id;

    public IndexedViewModelProvider(ApplicationComponent singletonCImpl, SavedStateViewModelImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
    }

    @Override
    public ViewModel get() {
        // Cases are grouped by kind rather than sorted; for example, 24 builds
        // QuietSelectWindDownViewModel among the alarm pickers.
        switch (id) {
            case 2:
                // The alarm pickers 2, 3 and 4 get the view model's saved state, and picker 4 also
                // gets its own new AlarmPlayer.
                return new AlarmSelectDurationViewModel(application(), viewModelCImpl.savedStateHandle);
            case 3:
                return new AlarmSelectRepeatViewModel(application(), viewModelCImpl.savedStateHandle);
            case 4:
                return new AlarmSelectSoundViewModel(viewModelCImpl.savedStateHandle, application(), new AlarmPlayer());
            case 24:
                return new QuietSelectWindDownViewModel(application(), viewModelCImpl.savedStateHandle);
            case 11:
                // Compliance needs only the device DAO from the application component.
                return new ComplianceViewModel(singletonCImpl.getDeviceDao());
            case 18:
                return new EqualizerViewModel();
            case 30: {
                // One set of support helpers over the app's files; the three repositories the view
                // model names are the same object.
                Application app = application();
                // One file store is given to the log fetcher, the collector and the bundle
                // builder, so all three work on the same files; the fetcher also gets the shared
                // MqttManager.
                SupportFileStore store = new SupportFileStore(app);
                SupportDependencies deps = new SupportDependencies(Dispatchers.getIO(), app,
                        new LogFetcher((MqttManager) singletonCImpl.mqttManagerProvider.get(), store),
                        new SupportLogCollector(app, store), new SupportBundleBuilder(app, store));
                Repository repository = new Repository(deps, singletonCImpl.getDeviceDao());
                // The encrypted storage singleton comes first, and AppLogger.Companion is passed
                // as the logger object.
                return new ReportProblemViewModel((EncryptedStorage) singletonCImpl.encryptedStorageProvider.get(),
                        repository, AppLogger.Companion, repository, repository);
            }
            case 34:
                return new SelectSetupStandaloneDeviceViewModel();
            case 16:
                // Needs nothing but the saved state handle.
                return new DiscoveredDeviceDetailViewModel(viewModelCImpl.savedStateHandle);
            case 9:
                // Cases 9 and 13 share the ConsoleRepository singleton and this component's device
                // repository provider; 9 also gets the AutoLinkRepository singleton.
                return new AutoLinkConsoleViewModel(application(), (ConsoleRepository) singletonCImpl.consoleRepositoryProvider.get(),
                        (AutoLinkRepository) singletonCImpl.autoLinkRepositoryProvider.get(), viewModelCImpl.deviceRepositoryProvider());
            case 13:
                return new ConsoleSharedViewModel(application(), (ConsoleRepository) singletonCImpl.consoleRepositoryProvider.get(),
                        viewModelCImpl.deviceRepositoryProvider());
            case 22: {
                ConsoleRepository consoleRepository = (ConsoleRepository) singletonCImpl.consoleRepositoryProvider.get();
                // Two separate SpaceNameUseCase instances are built over the same repository, one
                // for each parameter that takes it.
                return new LandingNameSpaceViewModel(application(), viewModelCImpl.savedStateHandle,
                        new SpaceNameUseCase(consoleRepository), consoleRepository,
                        (NetworkManager) singletonCImpl.networkManagerProvider.get(), new SpaceNameUseCase(consoleRepository));
            }
            case 32: {
                // The console list: the cloud fetch (its failure shows the retry) and the cached consoles.
                ConsoleRepository consoleRepository = (ConsoleRepository) singletonCImpl.consoleRepositoryProvider.get();
                // AccountConnectionHelper receives only the console repository, and its other two
                // arguments are null.
                return new SelectConsoleViewModel(application(), viewModelCImpl.savedStateHandle,
                        new ComponentAdapter(new ConsoleRemoteDataSource()), new AccountConnectionHelper(consoleRepository, null, null));
            }
            case 31:
                // The Wi-Fi holder's observer is built on the shared app scope, and a new
                // OnboardingRepository is made per view model.
                return new SearchingDeviceViewModel((ConsoleRepository) singletonCImpl.consoleRepositoryProvider.get(),
                        application(), (NetworkManager) singletonCImpl.networkManagerProvider.get(),
                        new OnboardingRepository(application()),
                        new WifiRepositoryHolder(new ObserverHolder((CoroutineScope) singletonCImpl.scopeProvider.get())));
            case 23: {
                // The app's repositories are the singletons; the BLE and Wi-Fi repositories and the
                // small holders are this view model's own.
                Application app = application();
                ConsoleRepository consoleRepository = (ConsoleRepository) singletonCImpl.consoleRepositoryProvider.get();
                // One BleRepository is passed both to the view model and to the
                // DiscoveryCoordinator, so both use the same instance.
                BleRepository bleRepository = new BleRepository(app);
                // This single holder fills three parameters: once near the start of the list and
                // twice further on.
                WifiRepositoryHolder wifi = new WifiRepositoryHolder(
                        new ObserverHolder((CoroutineScope) singletonCImpl.scopeProvider.get()));
                // Arguments are positional and must match the constructor order. groupActions() is
                // called twice, and two separate ScopedTask instances are created.
                return new MainActivityViewModel(app, wifi,
                        new UpdateRepositoryHolder(new ConfigRepository((PlayApplication) app)), consoleRepository,
                        viewModelCImpl.deviceRepositoryProvider(),
                        (StandaloneDeviceRepository) singletonCImpl.standaloneDeviceRepositoryProvider.get(), bleRepository,
                        new DiscoveryCoordinator(bleRepository, consoleRepository), (AutoLinkRepository) singletonCImpl.autoLinkRepositoryProvider.get(),
                        new OnboardingRepository(app), new DeviceViewItemDataFactory(app),
                        (NetworkManager) singletonCImpl.networkManagerProvider.get(),
                        (EncryptedStorage) singletonCImpl.encryptedStorageProvider.get(), new ScopedTask(),
                        viewModelCImpl.standaloneDeviceLister(), new StorageHelper(ApplicationComponent.getConsoleDataSource(singletonCImpl), Dispatchers.getIO()), viewModelCImpl.groupActions(),
                        viewModelCImpl.groupActions(), new ConsoleStateHolder(), wifi, wifi, new QuietSchedule(),
                        new PreferenceStore(), new TimerProvider(), viewModelCImpl.standaloneDeviceSearcher(),
                        new ScopedTask(), viewModelCImpl.standaloneDeviceUpdater(), new EventTracker(),
                        (AlarmStateRepository) singletonCImpl.alarmStateRepositoryProvider.get());
            }
            case 0: {
                // The DevicePinRepository singleton comes from configStoreProvider and fills both
                // pin parameters.
                DevicePinRepository pins = (DevicePinRepository) singletonCImpl.configStoreProvider.get();
                return new AdminLockViewModel(viewModelCImpl.deviceHolder(), viewModelCImpl.groupActions(), pins, pins);
            }
            case 1:
                return new AlarmOverlayViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.groupActions());
            case 5: {
                GroupActions groupActions = viewModelCImpl.groupActions();
                // One GroupActions fills four parameters, and the clock uses the system default
                // zone. The blocker is the app-wide singleton, unlike cases 7, 15 and 21, which
                // build their own.
                return new AlarmViewModel(viewModelCImpl.savedStateHandle,
                        new QuietRepositoryAccess(viewModelCImpl.deviceRepositoryProvider(), 0), groupActions, groupActions,
                        groupActions, groupActions, Clock.systemDefaultZone(),
                        (UiStateUpdateBlocker) singletonCImpl.uiStateUpdateBlockerProvider.get());
            }
            case 6:
                return new AlarmsViewModel(application(), storage(), viewModelCImpl.deviceHolder(),
                        viewModelCImpl.deviceRepositoryProvider(), viewModelCImpl.groupActions());
            case 12:
                // The cast throws ClassCastException if the application object is not a
                // PlayApplication; cases 10 and 23 rely on the same cast.
                return new ConnectSybViewModel((PlayApplication) application(), viewModelCImpl.groupVolumeFlows(),
                        viewModelCImpl.standaloneDeviceSearcher());
            case 26:
                // Devices are listed through a DeviceListSource wrapping this component's device
                // repository provider.
                return new QuietsViewModel(storage(), new DeviceListSource(viewModelCImpl.deviceRepositoryProvider()),
                        viewModelCImpl.deviceHolder());
            case 27:
                // The rename gets the shared app scope and this component's deviceController().
                return new RenameDeviceViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.groupActions(), storage(),
                        (CoroutineScope) singletonCImpl.scopeProvider.get(), viewModelCImpl.deviceController());
            case 28: {
                GroupActions groupActions = viewModelCImpl.groupActions();
                // One GroupActions fills both group parameters.
                return new RenameGroupViewModel(viewModelCImpl.savedStateHandle, groupActions, storage(),
                        (CoroutineScope) singletonCImpl.scopeProvider.get(), groupActions);
            }
            case 29: {
                // The space names and the rename both come from the console repository.
                ConsoleRepository consoleRepository = (ConsoleRepository) singletonCImpl.consoleRepositoryProvider.get();
                return new RenameSpaceViewModel(viewModelCImpl.savedStateHandle,
                        (CoroutineScope) singletonCImpl.scopeProvider.get(), consoleRepository, consoleRepository);
            }
            case 33:
                return new SelectDeviceViewModel(application(), viewModelCImpl.savedStateHandle, storage(),
                        viewModelCImpl.deviceHolder());
            case 37: {
                // The SSO singleton is fetched once and used three ways: as ISsoRepository
                // directly, as ISsoRepository inside a ComponentAdapter, and as SsoRepository
                // inside another. The last cast fails if the singleton is not an SsoRepository.
                Object ssoRepository = singletonCImpl.ssoRepositoryProvider.get();
                return new SsoSharedViewModel(application(), new AppState(), (ISsoRepository) ssoRepository,
                        new ComponentAdapter((ISsoRepository) ssoRepository), new LaunchConfigRepositoryImpl(application()),
                        new ComponentAdapter((SsoRepository) ssoRepository));
            }
            case 10: {
                // K1: the update check reads its last time from the app's DataStore; updates go through the controller.
                ConsoleRepository consoleRepository = (ConsoleRepository) singletonCImpl.consoleRepositoryProvider.get();
                // As in case 32, AccountConnectionHelper gets nulls for its last two arguments.
                return new CheckForUpdatesViewModel(new UpdateRepositoryHolder(new ConfigRepository((PlayApplication) application())),
                        new AccountConnectionHelper(consoleRepository, null, null), viewModelCImpl.standaloneDeviceUpdater(),
                        new GroupConfirmationResolver(viewModelCImpl.deviceHolder()));
            }
            case 20:
                // Home settings and volume limits, case 38, both read devices through
                // deviceHolder() and standaloneDeviceLister().
                return new HomeSettingViewModel(viewModelCImpl.deviceHolder(), viewModelCImpl.groupVolumeFlows(),
                        viewModelCImpl.standaloneDeviceLister());
            case 38:
                return new VolumeLimitsViewModel(viewModelCImpl.deviceHolder(), viewModelCImpl.standaloneDeviceLister());
            case 35:
                // Cases 35, 39 and 40 each get their task holder from createSharedTaskHolder with
                // this component.
                return new com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel(viewModelCImpl.savedStateHandle,
                        viewModelCImpl.deviceRepositoryProvider(), viewModelCImpl.deviceHolder(),
                        SavedStateViewModelImpl.createSharedTaskHolder(viewModelCImpl));
            case 39:
                return new com.ui.unifi.play.device.presentation.WifiInputViewModel(
                        SavedStateViewModelImpl.createSharedTaskHolder(viewModelCImpl));
            case 40:
                return new com.ui.unifi.play.viewmodel.home.WifiPasswordInputViewModel(viewModelCImpl.savedStateHandle,
                        SavedStateViewModelImpl.createSharedTaskHolder(viewModelCImpl));
            case 42:
                // The wireless setup Wi-Fi list gets its own BleRepository, separate from the one
                // in case 23.
                return new com.ui.unifi.play.setup.WirelessSetupSelectWifiViewModel(new BleRepository(application()));
            case 41:
                // A new Wi-Fi holder is built for this view model, observing on the shared app
                // scope.
                return new WirelessSetupPasswordInputViewModel(viewModelCImpl.savedStateHandle,
                        new WifiRepositoryHolder(new ObserverHolder((CoroutineScope) singletonCImpl.scopeProvider.get())));
            case 7: {
                // The discovered devices are MainActivityViewModel's (activity-scoped): none here.
                Application app = application();
                // The blocker here is a new one, not the app-wide singleton.
                return new AllDeviceViewModel(app,
                        (StandaloneDeviceRepository) singletonCImpl.standaloneDeviceRepositoryProvider.get(),
                        StateFlowKt.MutableStateFlow(java.util.Collections.emptyList()), new DeviceViewItemDataFactory(app),
                        viewModelCImpl.deviceRepositoryProvider(), new UiStateUpdateBlocker(), volumeController());
            }
            case 15: {
                DeviceRepositoryProvider provider = viewModelCImpl.deviceRepositoryProvider();
                CoroutineScope scope = (CoroutineScope) singletonCImpl.scopeProvider.get();
                // Two new blockers and six DeviceRepositoryHolders are passed positionally. The
                // holders share one scope and provider and differ only in their last argument, 0
                // to 5.
                return new DeviceDetailViewModel(viewModelCImpl.savedStateHandle, provider, new UiStateUpdateBlocker(),
                        new UiStateUpdateBlocker(), new DeviceInformationViewDataFactory(), new SettingOperationFactory(),
                        new DeviceRepositoryHolder(scope, provider, 0), new DeviceRepositoryHolder(scope, provider, 1),
                        new DeviceRepositoryHolder(scope, provider, 2), new DeviceRepositoryHolder(scope, provider, 3),
                        new DeviceRepositoryHolder(scope, provider, 4), new DeviceRepositoryHolder(scope, provider, 5));
            }
            case 21:
                // HomeViewModel and its playback use case each call deviceRepositoryProvider()
                // separately.
                return new HomeViewModel((StandaloneDeviceRepository) singletonCImpl.standaloneDeviceRepositoryProvider.get(),
                        viewModelCImpl.deviceRepositoryProvider(),
                        new HandlePlaybackControlUseCase(viewModelCImpl.deviceRepositoryProvider()),
                        viewModelCImpl.groupActions(), new UiStateUpdateBlocker());
            case 8:
                // Uses the app-wide blocker and a new VolumeController.
                return new AllGroupsViewModel(application(), viewModelCImpl.deviceHolder(), viewModelCImpl.groupActions(),
                        storage(), (UiStateUpdateBlocker) singletonCImpl.uiStateUpdateBlockerProvider.get(),
                        volumeController());
            case 19: {
                // ga and sdc are taken once and passed for many parameters, so the argument order
                // must match the TorveTorViewModel constructor.
                GroupActions ga = viewModelCImpl.groupActions();
                StandaloneDeviceController sdc = viewModelCImpl.standaloneDeviceUpdater();
                return new TorveTorViewModel(viewModelCImpl.savedStateHandle, ga,
                        new GroupVolumeFlows(ga, viewModelCImpl.deviceHolder()), volumeController(),
                        (UiStateUpdateBlocker) singletonCImpl.uiStateUpdateBlockerProvider.get(), ga,
                        new DeviceController(viewModelCImpl.deviceRepositoryProvider()), ga, ga, ga, sdc, sdc, ga,
                        new DeviceViewItemDataFactory(application()));
            }
            case 14: {
                GroupDeviceSource gds = viewModelCImpl.deviceHolder();
                GroupActions ga = viewModelCImpl.groupActions();
                StandaloneDeviceController sdc = viewModelCImpl.standaloneDeviceUpdater();
                // The updater takes the console data source, then group actions twice and the
                // standalone controller three times.
                GroupDeviceUpdater updater = new GroupDeviceUpdater(ApplicationComponent.getConsoleDataSource(singletonCImpl),
                        ga, ga, sdc, sdc, sdc);
                // Group creation uses the DevicePinRepository singleton, and the flow source,
                // creator and confirmation resolver all share one device holder.
                return new CreateGroupViewModel(new DeviceFlowSource(gds, ga),
                        new GroupCreator(viewModelCImpl.deviceRepositoryProvider(), gds, updater,
                                (DevicePinRepository) singletonCImpl.configStoreProvider.get(), sdc),
                        new GroupConfirmationResolver(gds));
            }
            case 17: {
                GroupDeviceSource gds = viewModelCImpl.deviceHolder();
                GroupActions ga = viewModelCImpl.groupActions();
                // The soundtrack resolver builds its own GroupVolumeFlows over the same group
                // actions and device holder.
                return new EditGroupDeviceViewModel(viewModelCImpl.savedStateHandle, new DeviceFlowSource(gds, ga), ga,
                        new ComponentHolder(viewModelCImpl.deviceRepositoryProvider(), gds,
                                (DevicePinRepository) singletonCImpl.configStoreProvider.get(),
                                viewModelCImpl.standaloneDeviceSearcher(), 2),
                        new SoundtrackGroupResolver(new GroupVolumeFlows(ga, gds), gds));
            }
            case 25: {
                GroupActions ga = viewModelCImpl.groupActions();
                // As in case 5, quiet access is built over the device repository provider, and one
                // GroupActions fills three parameters.
                return new QuietViewModel(viewModelCImpl.savedStateHandle,
                        new QuietRepositoryAccess(viewModelCImpl.deviceRepositoryProvider(), 0), storage(),
                        new DeviceListSource(viewModelCImpl.deviceRepositoryProvider()), ga, ga, ga);
            }
            default:
                // An id with no case, such as 36, fails here at once.
                throw new AssertionError(id);
        }
    }

    /**
     * A new VolumeController is built on each call, over this component's device repository
     * provider and the shared scope.
     */
    private VolumeController volumeController() {
        return new VolumeController(viewModelCImpl.deviceRepositoryProvider(), (CoroutineScope) singletonCImpl.scopeProvider.get());
    }

    /**
     * The encrypted storage singleton, cast from the provider's Object.
     */
    private EncryptedStorage storage() {
        return (EncryptedStorage) singletonCImpl.encryptedStorageProvider.get();
    }

    /**
     * Resolves the Application from the component's activity module on every call.
     */
    private Application application() {
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.getActivityModule());
    }
}

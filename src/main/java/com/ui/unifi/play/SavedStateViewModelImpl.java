/*
 * View-model-level component: it is built from the application component and a SavedStateHandle,
 * creates 43 indexed view model providers, and exposes them to the view model factory as a map
 * keyed by fully qualified class name. The other methods assemble device, group, PIN and account
 * objects on demand from the application component's providers. None of them caches anything, so
 * each call returns freshly built wrappers around whatever those providers return. The static
 * create methods take the component as a parameter and reuse the same instance helpers.
 */
package com.ui.unifi.play;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import app.adminlock.DevicePinRepository;
import app.adminlock.PinRepository;
import app.adminlock.PinSessionManager;
import app.adminlock.PinPreferences;
import com.ui.unifi.play.utility.MqttManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import kotlinx.coroutines.Dispatchers;
import base.ScopedTask;
import app.config.ComponentAdapter;
import app.devices5.DeviceController;
import app.devices5.DeviceRemover;
import app.runtime.ComponentHolder;
import device.control.GroupDeviceSource;
import app.audio.DeviceRepositoryHolder;
import app.device.GroupVolumeFlows;
import app.device.StandaloneDeviceController;
import app.group.ops.GroupActions;
import listeners.ListenerPool;
import providers.ScopeProvider;
import sources.DeviceCache;
import sources.DeviceSourceChain;
import kotlin.coroutines.CoroutineContext;
import app.soundtrack.SoundtrackService;
import app.support.SharedTaskHolder;

import androidx.lifecycle.SavedStateHandle;

import com.ui.unifi.play.model.repository.console.ConsoleDeviceRepository;
import com.ui.unifi.play.model.repository.console.ConsoleRepository;
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider;
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository;
import com.ui.unifi.play.model.repository.sso.ISsoRepository;

/**
 * ComponentHolder in this file means the imported app.runtime.ComponentHolder: a single-type
 * import shadows the same-package class, so the two-argument pair holder is not what
 * groupDeviceSource and createSharedTaskHolder build.
 */
public final class SavedStateViewModelImpl
        implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent,
                dagger.hilt.android.components.ViewModelComponent {

    /**
     * Source of every shared dependency here; each helper reads a provider field from it and casts
     * the result, so a provider yielding another type fails with ClassCastException at that cast.
     */
    public final ApplicationComponent singletonCImpl;

    /**
     * Stored for the life of this component; it is reachable from the view model providers, which
     * each receive this component.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Each provider below gets the application component, this component and a distinct index from
     * 0 to 42, assigned in the same order as the class names in getHiltViewModelMap.
     */
    public final IndexedViewModelProvider adminLockViewModelProvider;

    public final IndexedViewModelProvider alarmOverlayViewModelProvider;

    public final IndexedViewModelProvider alarmSelectDurationViewModelProvider;

    public final IndexedViewModelProvider alarmSelectRepeatViewModelProvider;

    public final IndexedViewModelProvider alarmSelectSoundViewModelProvider;

    public final IndexedViewModelProvider alarmViewModelProvider;

    public final IndexedViewModelProvider alarmsViewModelProvider;

    public final IndexedViewModelProvider allDeviceViewModelProvider;

    public final IndexedViewModelProvider allGroupsViewModelProvider;

    public final IndexedViewModelProvider autoLinkConsoleViewModelProvider;

    public final IndexedViewModelProvider checkForUpdatesViewModelProvider;

    public final IndexedViewModelProvider complianceViewModelProvider;

    public final IndexedViewModelProvider connectSybViewModelProvider;

    public final IndexedViewModelProvider consoleSharedViewModelProvider;

    public final IndexedViewModelProvider createGroupViewModelProvider;

    public final IndexedViewModelProvider deviceDetailViewModelProvider;

    public final IndexedViewModelProvider discoveredDeviceDetailViewModelProvider;

    public final IndexedViewModelProvider editGroupDeviceViewModelProvider;

    public final IndexedViewModelProvider equalizerViewModelProvider;

    public final IndexedViewModelProvider torveTorViewModelProvider;

    public final IndexedViewModelProvider homeSettingViewModelProvider;

    public final IndexedViewModelProvider homeViewModelProvider;

    public final IndexedViewModelProvider landingNameSpaceViewModelProvider;

    public final IndexedViewModelProvider mainActivityViewModelProvider;

    public final IndexedViewModelProvider quietSelectWindDownViewModelProvider;

    public final IndexedViewModelProvider quietViewModelProvider;

    public final IndexedViewModelProvider quietsViewModelProvider;

    public final IndexedViewModelProvider renameDeviceViewModelProvider;

    public final IndexedViewModelProvider renameGroupViewModelProvider;

    public final IndexedViewModelProvider renameSpaceViewModelProvider;

    public final IndexedViewModelProvider reportProblemViewModelProvider;

    public final IndexedViewModelProvider searchingDeviceViewModelProvider;

    public final IndexedViewModelProvider selectConsoleViewModelProvider;

    public final IndexedViewModelProvider selectDeviceViewModelProvider;

    public final IndexedViewModelProvider selectSetupStandaloneDeviceViewModelProvider;

    public final IndexedViewModelProvider selectWiFiViewModelProvider;

    public final IndexedViewModelProvider spaceDiscoveryViewModelProvider;

    public final IndexedViewModelProvider ssoSharedViewModelProvider;

    public final IndexedViewModelProvider volumeLimitsViewModelProvider;

    public final IndexedViewModelProvider wifiInputViewModelProvider;

    public final IndexedViewModelProvider wifiPasswordInputViewModelProvider;

    public final IndexedViewModelProvider wirelessSetupPasswordInputViewModelProvider;

    /**
     * Index 42 is the last one, which makes 43 providers, the count getHiltViewModelMap presizes
     * its builder for.
     */
    public final IndexedViewModelProvider wirelessSetupSelectWifiViewModelProvider;

    public SavedStateViewModelImpl(
            ApplicationComponent singletonCImpl,
            ActivityRetainedComponent activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
        this.singletonCImpl = singletonCImpl;
        // Both fields are set before any provider is built, since each provider is handed this
        // component while it is still being constructed.
        this.savedStateHandle = savedStateHandleParam;
        // The index selects which view model the provider creates.
        this.adminLockViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 0);
        this.alarmOverlayViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 1);
        this.alarmSelectDurationViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 2);
        this.alarmSelectRepeatViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 3);
        this.alarmSelectSoundViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 4);
        this.alarmViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 5);
        this.alarmsViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 6);
        this.allDeviceViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 7);
        this.allGroupsViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 8);
        this.autoLinkConsoleViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 9);
        this.checkForUpdatesViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 10);
        this.complianceViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 11);
        this.connectSybViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 12);
        this.consoleSharedViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 13);
        this.createGroupViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 14);
        this.deviceDetailViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 15);
        this.discoveredDeviceDetailViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 16);
        this.editGroupDeviceViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 17);
        this.equalizerViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 18);
        this.torveTorViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 19);
        this.homeSettingViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 20);
        this.homeViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 21);
        this.landingNameSpaceViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 22);
        this.mainActivityViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 23);
        this.quietSelectWindDownViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 24);
        this.quietViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 25);
        this.quietsViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 26);
        this.renameDeviceViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 27);
        this.renameGroupViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 28);
        this.renameSpaceViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 29);
        this.reportProblemViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 30);
        this.searchingDeviceViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 31);
        this.selectConsoleViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 32);
        this.selectDeviceViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 33);
        this.selectSetupStandaloneDeviceViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 34);
        this.selectWiFiViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 35);
        this.spaceDiscoveryViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 36);
        this.ssoSharedViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 37);
        this.volumeLimitsViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 38);
        this.wifiInputViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 39);
        this.wifiPasswordInputViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 40);
        this.wirelessSetupPasswordInputViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 41);
        this.wirelessSetupSelectWifiViewModelProvider = new IndexedViewModelProvider(singletonCImpl, this, 42);
    }

    /**
     * Builds a PIN repository on the application scope and the IO dispatcher, wrapping a
     * PinRepository built on PinPreferences for the application and a PinSessionManager that uses
     * the IO dispatcher and the shared MQTT manager.
     */
    public static DevicePinRepository createDevicePinRepository(SavedStateViewModelImpl component) {
        ApplicationComponent singleton = component.singletonCImpl;
        // The application comes from the context module held by the application component and is
        // cast to PlayApplication, so any other Application subclass makes this throw
        // ClassCastException.
        PlayApplication application = (PlayApplication) ApplicationContextModule_ProvideApplicationFactory
                .provideApplication(singleton.getActivityModule());
        // Dispatchers.getIO() is read twice but returns the one shared IO dispatcher both times,
        // so repository and session manager run on the same pool.
        return new DevicePinRepository((kotlinx.coroutines.CoroutineScope) singleton.scopeProvider.get(),
                Dispatchers.getIO(), new PinRepository(new PinPreferences(application)),
                new PinSessionManager(Dispatchers.getIO(), (MqttManager) singleton.mqttManagerProvider.get()));
    }

    /**
     * Wraps a fresh DeviceRepositoryProvider with the application scope; the trailing 0 is passed
     * through as given.
     */
    public static DeviceRepositoryHolder createDeviceSyncer(SavedStateViewModelImpl component) {
        return new DeviceRepositoryHolder((kotlinx.coroutines.CoroutineScope) component.singletonCImpl.scopeProvider.get(),
                component.deviceRepositoryProvider(), 0);
    }

    /**
     * Assembles the object graph behind a SharedTaskHolder in dependency order: leaf controllers
     * and sources first, then the remover that needs them, then the source chain that needs the
     * remover, and finally the holder, whose fields are filled after construction.
     */
    public static SharedTaskHolder createSharedTaskHolder(SavedStateViewModelImpl component) {
        StandaloneDeviceRepository repository =
                (StandaloneDeviceRepository) component.singletonCImpl.standaloneDeviceRepositoryProvider.get();
        // This controller differs from the lister, updater and searcher helpers only by its second
        // argument, 3, and goes into the source chain.
        StandaloneDeviceController controller = new StandaloneDeviceController(repository, 3);
        // Each deviceRepositoryProvider, deviceHolder and standaloneDeviceSearcher call builds a
        // new object, so this graph holds several distinct repository providers over the same
        // three application-level lookups.
        DeviceRepositoryProvider provider = component.deviceRepositoryProvider();
        // deviceHolder itself builds two repository providers, so the three holder calls in this
        // method add six more.
        GroupDeviceSource deviceHolder = component.deviceHolder();
        GroupActions groupActions = component.groupActions();
        GroupDeviceSource deviceHolder1 = component.deviceHolder();
        StandaloneDeviceController searcher = component.standaloneDeviceSearcher();
        DeviceRepositoryProvider provider1 = component.deviceRepositoryProvider();
        // SoundtrackService is built from its own device holder and searcher, not from the ones
        // handed to DeviceRemover.
        SoundtrackService dataStoreFactory = new SoundtrackService(deviceHolder1, searcher);
        DeviceRepositoryProvider provider2 = component.deviceRepositoryProvider();
        GroupDeviceSource deviceHolder2 = component.deviceHolder();
        ApplicationComponent singleton = component.singletonCImpl;
        // configStore and accountUseCase name the same object, fetched once from the application
        // component.
        DevicePinRepository configStore = (DevicePinRepository) singleton.configStoreProvider.get();
        DevicePinRepository accountUseCase = configStore;
        StandaloneDeviceController searcher1 = component.standaloneDeviceSearcher();
        // This is the imported five-argument ComponentHolder, given its own provider, holder and
        // searcher plus the constant 2.
        ComponentHolder deviceSource = new ComponentHolder(provider2, deviceHolder2, accountUseCase, searcher1, 2);
        StandaloneDeviceController searcher2 = component.standaloneDeviceSearcher();
        // DeviceRemover gets the first provider, holder and group actions together with the
        // service, the holder built above and a third searcher.
        DeviceRemover remover = new DeviceRemover(provider, deviceHolder, groupActions, dataStoreFactory,
                deviceSource, searcher2);
        // deviceController() returns a controller whose scope is already set, unlike scopedTask
        // below, which is built inline and given its scope afterwards.
        DeviceController deviceController = component.deviceController();
        DeviceRepositoryProvider provider3 = component.deviceRepositoryProvider();
        GroupActions groupActions1 = new GroupActions(provider3);
        DeviceRepositoryProvider provider4 = component.deviceRepositoryProvider();
        GroupActions groupActions2 = new GroupActions(provider4);
        // The chain combines the standalone controller, the remover, a scoped DeviceController and
        // two GroupActions, each of the two over its own provider.
        DeviceSourceChain sourceChain = new DeviceSourceChain(controller, remover, deviceController, groupActions1,
                groupActions2);
        DeviceRepositoryProvider provider5 = component.deviceRepositoryProvider();
        // A DeviceController typed as ScopedTask so its scope field can be set; the assignment
        // follows construction, so the task has its scope before it is stored in the holder.
        ScopedTask scopedTask = new DeviceController(provider5);
        scopedTask.scope = (kotlinx.coroutines.CoroutineScope) singleton.scopeProvider.get();
        DeviceController scopedController = component.scopedDeviceController();
        // The holder is created with 0 and then given its chain, cache, task and controller;
        // callers get it only after all four fields are set.
        SharedTaskHolder holder = new SharedTaskHolder(0);
        holder.sourceChain = sourceChain;
        // DeviceCache receives EmptyCoroutineContext, which carries no dispatcher, job or other
        // element.
        CoroutineContext context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        holder.cache = new DeviceCache(context);
        holder.task = scopedTask;
        holder.controller = scopedController;
        return holder;
    }

    /**
     * Combines the console, console-device and standalone-device repositories from the application
     * component into a new provider object on every call; the casts require each provider to
     * return exactly those types.
     */
    public final DeviceRepositoryProvider deviceRepositoryProvider() {
        ApplicationComponent singleton = singletonCImpl;
        return new DeviceRepositoryProvider((ConsoleRepository) singleton.consoleRepositoryProvider.get(),
                (ConsoleDeviceRepository) singleton.consoleDeviceRepositoryProvider.get(),
                (StandaloneDeviceRepository) singleton.standaloneDeviceRepositoryProvider.get());
    }

    /**
     * Returns a new GroupActions over a new repository provider; it builds the same thing as
     * groupActions().
     */
    public final GroupActions createGroupActions() {
        return new GroupActions(deviceRepositoryProvider());
    }

    /**
     * Builds the imported ComponentHolder from the application scope, a new repository provider, a
     * new device holder and two fresh helper objects, each constructed with 10.
     */
    public final ComponentHolder groupDeviceSource() {
        return new ComponentHolder((kotlinx.coroutines.CoroutineScope) singletonCImpl.scopeProvider.get(), deviceRepositoryProvider(),
                deviceHolder(), new ScopeProvider(10), new ListenerPool(10));
    }

    /**
     * Device holder over a new repository provider, the config store from the application
     * component and a new GroupActions, so every call builds two repository providers.
     */
    public final GroupDeviceSource deviceHolder() {
        return new GroupDeviceSource(deviceRepositoryProvider(), (DevicePinRepository) singletonCImpl.configStoreProvider.get(),
                groupActions());
    }

    /**
     * Pairs new group actions with a new device holder; one call therefore builds three repository
     * providers, one for the actions and two inside the holder.
     */
    public final GroupVolumeFlows groupVolumeFlows() {
        return new GroupVolumeFlows(groupActions(), deviceHolder());
    }

    public final GroupActions groupActions() {
        return new GroupActions(deviceRepositoryProvider());
    }

    // Maps each view model class name to its provider.
    public final Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // Guava's builder throws IllegalArgumentException at build time if a name is put twice, so
        // each view model name may appear only once; 43 is only a sizing hint.
        ImmutableMap.Builder<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> builder =
                ImmutableMap.builderWithExpectedSize(43);
        // Keys are fully qualified class names; each must match the view model's real class name,
        // since lookups by Class go through that name.
        builder.put("com.ui.unifi.play.adminlock.presentation.AdminLockViewModel", adminLockViewModelProvider);
        builder.put("com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel", alarmOverlayViewModelProvider);
        builder.put("com.ui.unifi.play.alarm.presentation.AlarmSelectDurationViewModel", alarmSelectDurationViewModelProvider);
        builder.put("com.ui.unifi.play.alarm.presentation.AlarmSelectRepeatViewModel", alarmSelectRepeatViewModelProvider);
        builder.put("com.ui.unifi.play.alarm.presentation.AlarmSelectSoundViewModel", alarmSelectSoundViewModelProvider);
        builder.put("com.ui.unifi.play.alarm.presentation.AlarmViewModel", alarmViewModelProvider);
        builder.put("com.ui.unifi.play.alarm.presentation.AlarmsViewModel", alarmsViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel", allDeviceViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel", allGroupsViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.AutoLinkConsoleViewModel", autoLinkConsoleViewModelProvider);
        builder.put("com.ui.unifi.play.update.presentation.CheckForUpdatesViewModel", checkForUpdatesViewModelProvider);
        builder.put("com.ui.unifi.play.settings.compliance.presentation.ComplianceViewModel", complianceViewModelProvider);
        builder.put("com.ui.unifi.play.connect.ConnectSybViewModel", connectSybViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.ConsoleSharedViewModel", consoleSharedViewModelProvider);
        builder.put("com.ui.unifi.play.group.presentation.CreateGroupViewModel", createGroupViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel", deviceDetailViewModelProvider);
        builder.put("com.ui.unifi.play.device.presentation.DiscoveredDeviceDetailViewModel", discoveredDeviceDetailViewModelProvider);
        builder.put("com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel", editGroupDeviceViewModelProvider);
        builder.put("com.ui.unifi.play.equalizer.presentation.EqualizerViewModel", equalizerViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.groups.TorveTorViewModel", torveTorViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.home.HomeSettingViewModel", homeSettingViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.home.HomeViewModel", homeViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel", landingNameSpaceViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.MainActivityViewModel", mainActivityViewModelProvider);
        builder.put("com.ui.unifi.play.quiet.presentation.QuietSelectWindDownViewModel", quietSelectWindDownViewModelProvider);
        builder.put("com.ui.unifi.play.quiet.presentation.QuietViewModel", quietViewModelProvider);
        builder.put("com.ui.unifi.play.quiet.presentation.QuietsViewModel", quietsViewModelProvider);
        builder.put("com.ui.unifi.play.device.presentation.RenameDeviceViewModel", renameDeviceViewModelProvider);
        builder.put("com.ui.unifi.play.group.presentation.RenameGroupViewModel", renameGroupViewModelProvider);
        builder.put("com.ui.unifi.play.space.presentation.RenameSpaceViewModel", renameSpaceViewModelProvider);
        builder.put("com.ui.unifi.play.support.presentation.ReportProblemViewModel", reportProblemViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel", searchingDeviceViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel", selectConsoleViewModelProvider);
        builder.put("com.ui.unifi.play.common.presentation.SelectDeviceViewModel", selectDeviceViewModelProvider);
        builder.put("com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel", selectSetupStandaloneDeviceViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel", selectWiFiViewModelProvider);
        builder.put("com.ui.unifi.play.discovery.presentation.SpaceDiscoveryViewModel", spaceDiscoveryViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.SsoSharedViewModel", ssoSharedViewModelProvider);
        builder.put("com.ui.unifi.play.volume.presentation.VolumeLimitsViewModel", volumeLimitsViewModelProvider);
        builder.put("com.ui.unifi.play.device.presentation.WifiInputViewModel", wifiInputViewModelProvider);
        builder.put("com.ui.unifi.play.viewmodel.home.WifiPasswordInputViewModel", wifiPasswordInputViewModelProvider);
        builder.put("com.ui.unifi.play.setup.WirelessSetupPasswordInputViewModel", wirelessSetupPasswordInputViewModelProvider);
        builder.put("com.ui.unifi.play.setup.WirelessSetupSelectWifiViewModel", wirelessSetupSelectWifiViewModelProvider);
        ImmutableMap<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = builder.build();
        // LazyClassKeyMap answers Class lookups through the stored names, so building the map
        // loads none of the 43 view model classes.
        return LazyClassKeyMap.of(map);
    }

    /**
     * The assisted map is always Collections.emptyMap, so any lookup finds nothing and any attempt
     * to add to it throws UnsupportedOperationException.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * Adapts the application component's SSO repository; a new adapter is built on each call.
     */
    public final ComponentAdapter accountUseCase() {
        return new ComponentAdapter((ISsoRepository) singletonCImpl.ssoRepositoryProvider.get());
    }

    /**
     * Builds a DeviceController over a new repository provider and then sets its scope field to
     * the application scope; the scope is a field, not a constructor argument, so it has to be set
     * before the controller is handed out.
     */
    public final DeviceController deviceController() {
        DeviceRepositoryProvider provider = deviceRepositoryProvider();
        DeviceController controller = new DeviceController(provider);
        controller.scope = (kotlinx.coroutines.CoroutineScope) singletonCImpl.scopeProvider.get();
        return controller;
    }

    /**
     * The lister, updater and searcher share the same repository and differ only in the second
     * constructor argument: 7, 9 and 2.
     */
    public final StandaloneDeviceController standaloneDeviceLister() {
        return new StandaloneDeviceController((StandaloneDeviceRepository) singletonCImpl.standaloneDeviceRepositoryProvider.get(), 7);
    }

    public final StandaloneDeviceController standaloneDeviceUpdater() {
        return new StandaloneDeviceController((StandaloneDeviceRepository) singletonCImpl.standaloneDeviceRepositoryProvider.get(), 9);
    }

    /**
     * createSharedTaskHolder calls this three times and gets three separate controllers.
     */
    public final StandaloneDeviceController standaloneDeviceSearcher() {
        return new StandaloneDeviceController((StandaloneDeviceRepository) singletonCImpl.standaloneDeviceRepositoryProvider.get(), 2);
    }

    /**
     * Builds exactly what deviceController does, a new controller over a new provider with the
     * application scope assigned after construction.
     */
    public final DeviceController scopedDeviceController() {
        DeviceRepositoryProvider provider = deviceRepositoryProvider();
        DeviceController controller = new DeviceController(provider);
        controller.scope = (kotlinx.coroutines.CoroutineScope) singletonCImpl.scopeProvider.get();
        return controller;
    }
}

/*
 * Activity-scoped component that tells the view model factory which view model classes it can
 * build. It keeps the application and activity-retained components it was given and rebuilds a map
 * of 43 class-name keys on every request. The factory object it returns pairs that map with a
 * fresh builder for the view-model-level component. The key names and their order are the same as
 * the provider names in SavedStateViewModelImpl.getHiltViewModelMap.
 */
package com.ui.unifi.play;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import overlay.OverlayComponent;

public final class ViewModelKeysComponent
        implements
            ActivityInjector,
            OverlayComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            GeneratedComponent,
            dagger.hilt.android.components.ActivityComponent {

    /**
     * Both parent components are passed on unchanged to every view-model component builder this
     * class creates.
     */
    public final ApplicationComponent singletonCImpl;

    public final ActivityRetainedComponent activityRetainedCImpl;

    /**
     * Takes both parents as given and does no work beyond storing them.
     */
    public ViewModelKeysComponent(
            ApplicationComponent singletonCImpl,
            ActivityRetainedComponent activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    // Marks every known view model class name as present.
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The expected size of 43 only presizes the builder; Guava's build still throws
        // IllegalArgumentException if a name is put twice, so a duplicated entry fails at call
        // time rather than overwriting.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(43);
        // Every entry shares this one Boolean.TRUE, so the only information in the map is which
        // names are keys.
        Boolean present = Boolean.TRUE;
        // Names must be fully qualified class names, since the lazy map resolves a Class query
        // through its name; a misspelt name never matches any class.
        builder.put("com.ui.unifi.play.adminlock.presentation.AdminLockViewModel", present);
        builder.put("com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel", present);
        builder.put("com.ui.unifi.play.alarm.presentation.AlarmSelectDurationViewModel", present);
        builder.put("com.ui.unifi.play.alarm.presentation.AlarmSelectRepeatViewModel", present);
        builder.put("com.ui.unifi.play.alarm.presentation.AlarmSelectSoundViewModel", present);
        builder.put("com.ui.unifi.play.alarm.presentation.AlarmViewModel", present);
        builder.put("com.ui.unifi.play.alarm.presentation.AlarmsViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.AutoLinkConsoleViewModel", present);
        builder.put("com.ui.unifi.play.update.presentation.CheckForUpdatesViewModel", present);
        builder.put("com.ui.unifi.play.settings.compliance.presentation.ComplianceViewModel", present);
        builder.put("com.ui.unifi.play.connect.ConnectSybViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.ConsoleSharedViewModel", present);
        builder.put("com.ui.unifi.play.group.presentation.CreateGroupViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel", present);
        builder.put("com.ui.unifi.play.device.presentation.DiscoveredDeviceDetailViewModel", present);
        builder.put("com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel", present);
        builder.put("com.ui.unifi.play.equalizer.presentation.EqualizerViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.groups.TorveTorViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.home.HomeSettingViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.home.HomeViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.MainActivityViewModel", present);
        builder.put("com.ui.unifi.play.quiet.presentation.QuietSelectWindDownViewModel", present);
        builder.put("com.ui.unifi.play.quiet.presentation.QuietViewModel", present);
        builder.put("com.ui.unifi.play.quiet.presentation.QuietsViewModel", present);
        builder.put("com.ui.unifi.play.device.presentation.RenameDeviceViewModel", present);
        builder.put("com.ui.unifi.play.group.presentation.RenameGroupViewModel", present);
        builder.put("com.ui.unifi.play.space.presentation.RenameSpaceViewModel", present);
        builder.put("com.ui.unifi.play.support.presentation.ReportProblemViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel", present);
        builder.put("com.ui.unifi.play.common.presentation.SelectDeviceViewModel", present);
        builder.put("com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel", present);
        builder.put("com.ui.unifi.play.discovery.presentation.SpaceDiscoveryViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.SsoSharedViewModel", present);
        builder.put("com.ui.unifi.play.volume.presentation.VolumeLimitsViewModel", present);
        builder.put("com.ui.unifi.play.device.presentation.WifiInputViewModel", present);
        builder.put("com.ui.unifi.play.viewmodel.home.WifiPasswordInputViewModel", present);
        builder.put("com.ui.unifi.play.setup.WirelessSetupPasswordInputViewModel", present);
        builder.put("com.ui.unifi.play.setup.WirelessSetupSelectWifiViewModel", present);
        ImmutableMap<String, Boolean> map = builder.build();
        // LazyClassKeyMap lets callers query by Class while the map stores only names, so no view
        // model class has to be loaded to build it.
        return LazyClassKeyMap.of(map);
    }

    /**
     * Builds a new key map and a new component builder each time it is called; nothing is cached,
     * so two calls give two separate factory objects.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                getViewModelComponentBuilder());
    }

    /**
     * Each call returns a new builder object seeded with the two stored parent components.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new DaggerPlayApplication_HiltComponents_SingletonC.ViewModelCBuilder(singletonCImpl,
                activityRetainedCImpl);
    }
}

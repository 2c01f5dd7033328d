package com.ui.unifi.play;

import B1.U_2;
import B1.y0_2;

import overlay.OverlayComponent;

/**
 * Holds the two components it was created with. Both fields are final, and neither is checked for
 * null.
 */
public final class ViewModelKeysComponent
        implements
            ActivityInjector,
            OverlayComponent,
            G6.a_2,
            G6.i_2,
            K6.a_2 {

    public final DataSourceComponent singletonCImpl;

    public final ActivityRetainedComponent activityRetainedCImpl;

    public ViewModelKeysComponent(
            DataSourceComponent singletonCImpl,
            ActivityRetainedComponent activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    // Marks every known view model class name as present.
    public final L6.b viewModelKeys() {
        // 43 is the number of entries added below. Adding or removing a view model means changing
        // this value, the U_2 capacity and the list in SavedStateViewModelImpl.viewModelProviders.
        B1.w_2.c(43, "expectedSize");
        U_2 builder = new U_2(43);
        // Every value is the same TRUE, so only the set of keys carries meaning.
        Boolean present = Boolean.TRUE;
        // Keys are fully qualified class names in the same order as viewModelProviders. A renamed
        // or moved class needs its string updated by hand, because nothing here checks the string
        // against the class.
        builder.b("com.ui.unifi.play.adminlock.presentation.AdminLockViewModel", present);
        builder.b("com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel", present);
        builder.b("com.ui.unifi.play.alarm.presentation.AlarmSelectDurationViewModel", present);
        builder.b("com.ui.unifi.play.alarm.presentation.AlarmSelectRepeatViewModel", present);
        builder.b("com.ui.unifi.play.alarm.presentation.AlarmSelectSoundViewModel", present);
        builder.b("com.ui.unifi.play.alarm.presentation.AlarmViewModel", present);
        builder.b("com.ui.unifi.play.alarm.presentation.AlarmsViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.AutoLinkConsoleViewModel", present);
        builder.b("com.ui.unifi.play.update.presentation.CheckForUpdatesViewModel", present);
        builder.b("com.ui.unifi.play.settings.compliance.presentation.ComplianceViewModel", present);
        builder.b("com.ui.unifi.play.connect.ConnectSybViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.ConsoleSharedViewModel", present);
        builder.b("com.ui.unifi.play.group.presentation.CreateGroupViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel", present);
        builder.b("com.ui.unifi.play.device.presentation.DiscoveredDeviceDetailViewModel", present);
        builder.b("com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel", present);
        builder.b("com.ui.unifi.play.equalizer.presentation.EqualizerViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.groups.TorveTorViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.home.HomeSettingViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.home.HomeViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.MainActivityViewModel", present);
        builder.b("com.ui.unifi.play.quiet.presentation.QuietSelectWindDownViewModel", present);
        builder.b("com.ui.unifi.play.quiet.presentation.QuietViewModel", present);
        builder.b("com.ui.unifi.play.quiet.presentation.QuietsViewModel", present);
        builder.b("com.ui.unifi.play.device.presentation.RenameDeviceViewModel", present);
        builder.b("com.ui.unifi.play.group.presentation.RenameGroupViewModel", present);
        builder.b("com.ui.unifi.play.space.presentation.RenameSpaceViewModel", present);
        builder.b("com.ui.unifi.play.support.presentation.ReportProblemViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel", present);
        builder.b("com.ui.unifi.play.common.presentation.SelectDeviceViewModel", present);
        builder.b("com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel", present);
        builder.b("com.ui.unifi.play.discovery.presentation.SpaceDiscoveryViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.SsoSharedViewModel", present);
        builder.b("com.ui.unifi.play.volume.presentation.VolumeLimitsViewModel", present);
        builder.b("com.ui.unifi.play.device.presentation.WifiInputViewModel", present);
        builder.b("com.ui.unifi.play.viewmodel.home.WifiPasswordInputViewModel", present);
        builder.b("com.ui.unifi.play.setup.WirelessSetupPasswordInputViewModel", present);
        builder.b("com.ui.unifi.play.setup.WirelessSetupSelectWifiViewModel", present);
        y0_2 map = builder.a();
        return new L6.b(map);
    }
}

/*
 * Holds no logic: one int constant plus 43 instance fields. Each field is typed with one of the
 * app's view model classes and is named by that class's fully qualified name, with dots turned
 * into underscores and a 2 appended. Because every field type is named here, the class only
 * compiles while each of those classes exists and is visible from com.ui.unifi.play. There are no
 * methods and no shared state, and each instance gets its own set of fields. The fields run in
 * ASCII order of the fully qualified names, so uppercase class names sort before lowercase
 * subpackages.
 */
package com.ui.unifi.play;

import com.ui.unifi.play.adminlock.presentation.AdminLockViewModel;
import com.ui.unifi.play.alarm.presentation.AlarmSelectDurationViewModel;
import com.ui.unifi.play.alarm.presentation.AlarmSelectRepeatViewModel;
import com.ui.unifi.play.alarm.presentation.AlarmSelectSoundViewModel;
import com.ui.unifi.play.alarm.presentation.AlarmViewModel;
import com.ui.unifi.play.alarm.presentation.AlarmsViewModel;
import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel;
import com.ui.unifi.play.common.presentation.SelectDeviceViewModel;
import com.ui.unifi.play.connect.ConnectSybViewModel;
import com.ui.unifi.play.device.presentation.DiscoveredDeviceDetailViewModel;
import com.ui.unifi.play.device.presentation.RenameDeviceViewModel;
import com.ui.unifi.play.device.presentation.WifiInputViewModel;
import com.ui.unifi.play.discovery.presentation.SpaceDiscoveryViewModel;
import com.ui.unifi.play.equalizer.presentation.EqualizerViewModel;
import com.ui.unifi.play.group.presentation.CreateGroupViewModel;
import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel;
import com.ui.unifi.play.group.presentation.RenameGroupViewModel;
import com.ui.unifi.play.quiet.presentation.QuietSelectWindDownViewModel;
import com.ui.unifi.play.quiet.presentation.QuietViewModel;
import com.ui.unifi.play.quiet.presentation.QuietsViewModel;
import com.ui.unifi.play.settings.compliance.presentation.ComplianceViewModel;
import com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel;
import com.ui.unifi.play.setup.WirelessSetupPasswordInputViewModel;
import com.ui.unifi.play.setup.WirelessSetupSelectWifiViewModel;
import com.ui.unifi.play.space.presentation.RenameSpaceViewModel;
import com.ui.unifi.play.support.presentation.ReportProblemViewModel;
import com.ui.unifi.play.update.presentation.CheckForUpdatesViewModel;
import com.ui.unifi.play.viewmodel.AutoLinkConsoleViewModel;
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel;
import com.ui.unifi.play.viewmodel.MainActivityViewModel;
import com.ui.unifi.play.viewmodel.SsoSharedViewModel;
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel;
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel;
import com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel;
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel;
import com.ui.unifi.play.viewmodel.home.HomeSettingViewModel;
import com.ui.unifi.play.viewmodel.home.HomeViewModel;
import com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel;
import com.ui.unifi.play.viewmodel.home.WifiPasswordInputViewModel;
import com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel;
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel;
import com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel;
import com.ui.unifi.play.volume.presentation.VolumeLimitsViewModel;

/**
 * Final and package-private, so only code in com.ui.unifi.play can refer to it and nothing can
 * subclass it. No constructor or initializer sets the fields, so on a new instance every one of
 * them is null.
 */
final class DaggerPlayApplication_HiltComponents_SingletonC$ActivityCImpl$LazyClassKeyProvider {

  /**
   * Compile-time constant 0: because it is static final with a constant value, code that reads it
   * gets 0 inlined rather than loading this class.
   */
  public static final int FIRST_KEY = 0;

  /**
   * Naming example: AdminLockViewModel in package com.ui.unifi.play.adminlock.presentation becomes
   * com_ui_unifi_play_adminlock_presentation_AdminLockViewModel plus the suffix 2.
   */
  AdminLockViewModel com_ui_unifi_play_adminlock_presentation_AdminLockViewModel2;

  AlarmSelectDurationViewModel com_ui_unifi_play_alarm_presentation_AlarmSelectDurationViewModel2;

  AlarmSelectRepeatViewModel com_ui_unifi_play_alarm_presentation_AlarmSelectRepeatViewModel2;

  AlarmSelectSoundViewModel com_ui_unifi_play_alarm_presentation_AlarmSelectSoundViewModel2;

  AlarmViewModel com_ui_unifi_play_alarm_presentation_AlarmViewModel2;

  AlarmsViewModel com_ui_unifi_play_alarm_presentation_AlarmsViewModel2;

  /**
   * AlarmOverlayViewModel lives one package deeper, in alarm.presentation.overlay, so its field
   * keeps the extra overlay segment. It sorts after AlarmsViewModel because uppercase A comes
   * before lowercase o.
   */
  AlarmOverlayViewModel com_ui_unifi_play_alarm_presentation_overlay_AlarmOverlayViewModel2;

  SelectDeviceViewModel com_ui_unifi_play_common_presentation_SelectDeviceViewModel2;

  ConnectSybViewModel com_ui_unifi_play_connect_ConnectSybViewModel2;

  DiscoveredDeviceDetailViewModel com_ui_unifi_play_device_presentation_DiscoveredDeviceDetailViewModel2;

  RenameDeviceViewModel com_ui_unifi_play_device_presentation_RenameDeviceViewModel2;

  WifiInputViewModel com_ui_unifi_play_device_presentation_WifiInputViewModel2;

  SpaceDiscoveryViewModel com_ui_unifi_play_discovery_presentation_SpaceDiscoveryViewModel2;

  EqualizerViewModel com_ui_unifi_play_equalizer_presentation_EqualizerViewModel2;

  CreateGroupViewModel com_ui_unifi_play_group_presentation_CreateGroupViewModel2;

  EditGroupDeviceViewModel com_ui_unifi_play_group_presentation_EditGroupDeviceViewModel2;

  RenameGroupViewModel com_ui_unifi_play_group_presentation_RenameGroupViewModel2;

  /**
   * QuietSelectWindDownViewModel, QuietViewModel and QuietsViewModel follow ASCII order: uppercase
   * S and V both sort before the lowercase s of Quiets.
   */
  QuietSelectWindDownViewModel com_ui_unifi_play_quiet_presentation_QuietSelectWindDownViewModel2;

  QuietViewModel com_ui_unifi_play_quiet_presentation_QuietViewModel2;

  QuietsViewModel com_ui_unifi_play_quiet_presentation_QuietsViewModel2;

  /**
   * settings.compliance comes before setup because the two differ at the fourth letter, and t
   * sorts before u.
   */
  ComplianceViewModel com_ui_unifi_play_settings_compliance_presentation_ComplianceViewModel2;

  SelectSetupStandaloneDeviceViewModel com_ui_unifi_play_setup_SelectSetupStandaloneDeviceViewModel2;

  WirelessSetupPasswordInputViewModel com_ui_unifi_play_setup_WirelessSetupPasswordInputViewModel2;

  WirelessSetupSelectWifiViewModel com_ui_unifi_play_setup_WirelessSetupSelectWifiViewModel2;

  RenameSpaceViewModel com_ui_unifi_play_space_presentation_RenameSpaceViewModel2;

  ReportProblemViewModel com_ui_unifi_play_support_presentation_ReportProblemViewModel2;

  CheckForUpdatesViewModel com_ui_unifi_play_update_presentation_CheckForUpdatesViewModel2;

  /**
   * Classes that sit directly in the viewmodel package, from AutoLinkConsoleViewModel to
   * SsoSharedViewModel, come before its devices, groups, home and landing subpackages because
   * their names start with uppercase letters.
   */
  AutoLinkConsoleViewModel com_ui_unifi_play_viewmodel_AutoLinkConsoleViewModel2;

  ConsoleSharedViewModel com_ui_unifi_play_viewmodel_ConsoleSharedViewModel2;

  MainActivityViewModel com_ui_unifi_play_viewmodel_MainActivityViewModel2;

  SsoSharedViewModel com_ui_unifi_play_viewmodel_SsoSharedViewModel2;

  AllDeviceViewModel com_ui_unifi_play_viewmodel_devices_AllDeviceViewModel2;

  DeviceDetailViewModel com_ui_unifi_play_viewmodel_devices_DeviceDetailViewModel2;

  AllGroupsViewModel com_ui_unifi_play_viewmodel_groups_AllGroupsViewModel2;

  TorveTorViewModel com_ui_unifi_play_viewmodel_groups_TorveTorViewModel2;

  HomeSettingViewModel com_ui_unifi_play_viewmodel_home_HomeSettingViewModel2;

  HomeViewModel com_ui_unifi_play_viewmodel_home_HomeViewModel2;

  SelectWiFiViewModel com_ui_unifi_play_viewmodel_home_SelectWiFiViewModel2;

  WifiPasswordInputViewModel com_ui_unifi_play_viewmodel_home_WifiPasswordInputViewModel2;

  LandingNameSpaceViewModel com_ui_unifi_play_viewmodel_landing_LandingNameSpaceViewModel2;

  SearchingDeviceViewModel com_ui_unifi_play_viewmodel_landing_SearchingDeviceViewModel2;

  SelectConsoleViewModel com_ui_unifi_play_viewmodel_landing_SelectConsoleViewModel2;

  /**
   * The package volume sorts after viewmodel because o follows i, which is why this field closes
   * the list.
   */
  VolumeLimitsViewModel com_ui_unifi_play_volume_presentation_VolumeLimitsViewModel2;
}

/*
 * Declares the same 43 view-model-typed instance fields as the ActivityCImpl key provider in this
 * package, with the same names and in the same order, together with the same FIRST_KEY constant of
 * 0. Each field name spells out its type's fully qualified name, with segments joined by
 * underscores and followed by 2. The class has no methods and reads or writes nothing, so its only
 * effect is that its field types must resolve from com.ui.unifi.play for it to compile. Each
 * instance carries its own copy of the fields, and they start as null.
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
 * Package-private and final: it cannot be extended, and only classes in com.ui.unifi.play can name
 * it. Its name differs from the sibling class only in the ViewModelCImpl segment between the
 * dollar signs.
 */
final class DaggerPlayApplication_HiltComponents_SingletonC$ViewModelCImpl$LazyClassKeyProvider {

  /**
   * Static final int set to the literal 0, so it is a constant expression. Readers elsewhere get
   * the value copied in at compile time, so a change here needs them rebuilt.
   */
  public static final int FIRST_KEY = 0;

  /**
   * First entry because adminlock is the lowest package name under com.ui.unifi.play in ASCII
   * order.
   */
  AdminLockViewModel com_ui_unifi_play_adminlock_presentation_AdminLockViewModel2;

  AlarmSelectDurationViewModel com_ui_unifi_play_alarm_presentation_AlarmSelectDurationViewModel2;

  AlarmSelectRepeatViewModel com_ui_unifi_play_alarm_presentation_AlarmSelectRepeatViewModel2;

  AlarmSelectSoundViewModel com_ui_unifi_play_alarm_presentation_AlarmSelectSoundViewModel2;

  AlarmViewModel com_ui_unifi_play_alarm_presentation_AlarmViewModel2;

  AlarmsViewModel com_ui_unifi_play_alarm_presentation_AlarmsViewModel2;

  AlarmOverlayViewModel com_ui_unifi_play_alarm_presentation_overlay_AlarmOverlayViewModel2;

  SelectDeviceViewModel com_ui_unifi_play_common_presentation_SelectDeviceViewModel2;

  /**
   * Package connect holds the class directly, with no presentation subpackage, so only one segment
   * sits between play and the class name: com_ui_unifi_play_connect_ConnectSybViewModel2.
   */
  ConnectSybViewModel com_ui_unifi_play_connect_ConnectSybViewModel2;

  DiscoveredDeviceDetailViewModel com_ui_unifi_play_device_presentation_DiscoveredDeviceDetailViewModel2;

  RenameDeviceViewModel com_ui_unifi_play_device_presentation_RenameDeviceViewModel2;

  WifiInputViewModel com_ui_unifi_play_device_presentation_WifiInputViewModel2;

  SpaceDiscoveryViewModel com_ui_unifi_play_discovery_presentation_SpaceDiscoveryViewModel2;

  EqualizerViewModel com_ui_unifi_play_equalizer_presentation_EqualizerViewModel2;

  CreateGroupViewModel com_ui_unifi_play_group_presentation_CreateGroupViewModel2;

  EditGroupDeviceViewModel com_ui_unifi_play_group_presentation_EditGroupDeviceViewModel2;

  RenameGroupViewModel com_ui_unifi_play_group_presentation_RenameGroupViewModel2;

  QuietSelectWindDownViewModel com_ui_unifi_play_quiet_presentation_QuietSelectWindDownViewModel2;

  QuietViewModel com_ui_unifi_play_quiet_presentation_QuietViewModel2;

  QuietsViewModel com_ui_unifi_play_quiet_presentation_QuietsViewModel2;

  /**
   * Deepest path in the list: settings.compliance.presentation adds three segments, which gives
   * com_ui_unifi_play_settings_compliance_presentation_ComplianceViewModel2.
   */
  ComplianceViewModel com_ui_unifi_play_settings_compliance_presentation_ComplianceViewModel2;

  /**
   * The classes in setup sit straight under that package, so these three names have no
   * presentation segment.
   */
  SelectSetupStandaloneDeviceViewModel com_ui_unifi_play_setup_SelectSetupStandaloneDeviceViewModel2;

  WirelessSetupPasswordInputViewModel com_ui_unifi_play_setup_WirelessSetupPasswordInputViewModel2;

  WirelessSetupSelectWifiViewModel com_ui_unifi_play_setup_WirelessSetupSelectWifiViewModel2;

  RenameSpaceViewModel com_ui_unifi_play_space_presentation_RenameSpaceViewModel2;

  ReportProblemViewModel com_ui_unifi_play_support_presentation_ReportProblemViewModel2;

  CheckForUpdatesViewModel com_ui_unifi_play_update_presentation_CheckForUpdatesViewModel2;

  AutoLinkConsoleViewModel com_ui_unifi_play_viewmodel_AutoLinkConsoleViewModel2;

  ConsoleSharedViewModel com_ui_unifi_play_viewmodel_ConsoleSharedViewModel2;

  MainActivityViewModel com_ui_unifi_play_viewmodel_MainActivityViewModel2;

  SsoSharedViewModel com_ui_unifi_play_viewmodel_SsoSharedViewModel2;

  AllDeviceViewModel com_ui_unifi_play_viewmodel_devices_AllDeviceViewModel2;

  DeviceDetailViewModel com_ui_unifi_play_viewmodel_devices_DeviceDetailViewModel2;

  AllGroupsViewModel com_ui_unifi_play_viewmodel_groups_AllGroupsViewModel2;

  /**
   * TorveTorViewModel sorts after AllGroupsViewModel within viewmodel.groups because T follows A.
   */
  TorveTorViewModel com_ui_unifi_play_viewmodel_groups_TorveTorViewModel2;

  HomeSettingViewModel com_ui_unifi_play_viewmodel_home_HomeSettingViewModel2;

  HomeViewModel com_ui_unifi_play_viewmodel_home_HomeViewModel2;

  /**
   * Field names keep each class name's own capitalization, so SelectWiFiViewModel keeps its
   * capital F, while WifiPasswordInputViewModel below uses Wifi.
   */
  SelectWiFiViewModel com_ui_unifi_play_viewmodel_home_SelectWiFiViewModel2;

  WifiPasswordInputViewModel com_ui_unifi_play_viewmodel_home_WifiPasswordInputViewModel2;

  LandingNameSpaceViewModel com_ui_unifi_play_viewmodel_landing_LandingNameSpaceViewModel2;

  SearchingDeviceViewModel com_ui_unifi_play_viewmodel_landing_SearchingDeviceViewModel2;

  SelectConsoleViewModel com_ui_unifi_play_viewmodel_landing_SelectConsoleViewModel2;

  /**
   * Closing field: volume follows viewmodel in ASCII order because o comes after i, so
   * VolumeLimitsViewModel ends the list, matching the last field of the ActivityCImpl provider.
   */
  VolumeLimitsViewModel com_ui_unifi_play_volume_presentation_VolumeLimitsViewModel2;
}

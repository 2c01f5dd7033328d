/*
 * One class serves as four different two-argument suspend lambdas, with kind choosing the job.
 * invoke casts its arguments, builds a fresh instance with the same kind, stores the two values in
 * first and second, and runs invokeSuspend on it. invokeSuspend always calls s_2.w with the
 * incoming value before doing anything else. It then filters amp devices by group membership (0),
 * maps quiet settings to a state (1), builds an alarm UI state (2), or pairs a console title with
 * a list (any other kind).
 */
package app.device;

import app.alarm.Alarm;

import landing.ConsoleTitle;

import app.keys.StringUtilsKt;

import app.navigation.GroupDevice;

import app.quiet.Quiet;

import alarm.select.AlarmSettingUiState;
import alarm.select.AlarmUiState;

import com.ui.unifi.play.model.data.device.AmpDevice;
import com.ui.unifi.play.ucore.data.Group;
import com.ui.unifi.play.ucore.data.Info;

import java.util.ArrayList;
import java.util.List;

import F1.s_2;

import N7.z_2;

import O7.D_2;

import T7.j_2;

import a8.n_2;

public final class DeviceLookup extends j_2 implements n_2 {
  /**
   * Hold the two arguments for one run; their types depend on kind, and invoke copies them into a
   * new instance.
   */
  public Object first;
  public Object second;
  /**
   * 0 = group filter, 1 = quiet state, 2 = alarm state, and anything else = title pairing.
   */
  public final int kind;

  public DeviceLookup(int arity, int kind, R7.d continuation) {
    super(arity, continuation);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    switch (this.kind) {
      case 0:
        Group group = (Group) obj;
        List list = (List) obj2;
        R7.d continuation = (R7.d) obj3;
        // Each call runs on its own new instance, so the fields of the shared lambda object are
        // never overwritten.
        DeviceLookup deviceLookup = new DeviceLookup(3, 0, continuation);
        deviceLookup.first = group;
        deviceLookup.second = list;
        return deviceLookup.invokeSuspend(z_2.a);
      case 1:
        Quiet quiet = (Quiet) obj;
        AmpDevice ampDevice = (AmpDevice) obj2;
        R7.d continuation2 = (R7.d) obj3;
        DeviceLookup deviceLookup2 = new DeviceLookup(3, 1, continuation2);
        deviceLookup2.first = quiet;
        deviceLookup2.second = ampDevice;
        return deviceLookup2.invokeSuspend(z_2.a);
      case 2:
        Alarm alarm = (Alarm) obj;
        AmpDevice ampDevice2 = (AmpDevice) obj2;
        R7.d continuation3 = (R7.d) obj3;
        DeviceLookup deviceLookup3 = new DeviceLookup(3, 2, continuation3);
        deviceLookup3.first = alarm;
        deviceLookup3.second = ampDevice2;
        return deviceLookup3.invokeSuspend(z_2.a);
      // Any kind above 2 lands here and is rebuilt with kind 3, which invokeSuspend also treats as
      // the default.
      default:
        ConsoleTitle consoleTitle = (ConsoleTitle) obj;
        List list2 = (List) obj2;
        R7.d continuation4 = (R7.d) obj3;
        DeviceLookup deviceLookup4 = new DeviceLookup(3, 3, continuation4);
        deviceLookup4.first = consoleTitle;
        deviceLookup4.second = list2;
        return deviceLookup4.invokeSuspend(z_2.a);
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    switch (this.kind) {
      case 0: {
        s_2.w(obj);
        Group group = (Group) this.first;
        List devices = (List) this.second;
        if (group != null) {
          List<GroupDevice> groupDevices = group.getDevices();
          if (groupDevices != null) {
            // Ids of the devices that belong to the group
            ArrayList groupIds = new ArrayList(O7.w_2.c0(groupDevices, 10));
            for (GroupDevice groupDevice : groupDevices) {
              // Group ids are normalized with the flag false, while device ids are compared
              // exactly as getId() returns them.
              groupIds.add(StringUtilsKt.normalizeId(groupDevice.deviceId, false));
            }
            ArrayList matching = new ArrayList();
            // The devices list is not null-checked, so it must be non-null whenever the group has
            // a device list.
            for (Object device : devices) {
              // contains scans the id list, so cost grows with group size times device count. The
              // result keeps the devices' order: with ids [a, b] and devices [b, c, a], the result
              // is [b, a].
              if (groupIds.contains(((AmpDevice) device).getId())) {
                matching.add(device);
              }
            }
            // An empty device list or no matches gives an empty ArrayList here, not D_2.a.
            return matching;
          }
        }
        // Reached when the group is null or has no device list.
        return D_2.a;
      }
      case 1: {
        s_2.w(obj);
        // The device may be null; it is passed to toState unchanged.
        return ((Quiet) this.first).toState((AmpDevice) this.second);
      }
      case 2: {
        s_2.w(obj);
        Alarm alarm = (Alarm) this.first;
        AmpDevice device = (AmpDevice) this.second;
        AlarmSettingUiState settingState = alarm.toSettingState(device);
        // testingAlarm stays false when the device or its info is null, but the setting state is
        // still built from the alarm.
        boolean testingAlarm = false;
        if (device != null) {
          Info info = device.getInfo();
          if (info != null) {
            testingAlarm = info.isTestingAlarm();
          }
        }
        return new AlarmUiState(settingState, testingAlarm);
      }
      default: {
        s_2.w(obj);
        ConsoleTitle consoleTitle = (ConsoleTitle) this.first;
        List list = (List) this.second;
        // Title and list are paired as they came in, with no filtering.
        return new N7.j_2(consoleTitle, list);
      }
    }
  }
}

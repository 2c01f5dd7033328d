/*
 * Orders values by one of several rules, chosen by the kind fixed at construction. Each rule casts
 * both arguments to one type and compares a single property. Most rules go through
 * ComparisonsKt.compareValues, which puts null before any non-null value and otherwise uses
 * natural order. Callers must pass elements of the type their kind expects, or the casts throw
 * ClassCastException.
 */
package app.keys;

import android.content.Intent;

import com.ui.unifi.play.device.data.local.entity.DeviceEntity;
import com.ui.unifi.play.equalizer.data.EqualizerProfile;
import com.ui.unifi.play.model.data.device.Device;
import com.ui.unifi.play.ucore.data.ConsoleEntity;
import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState;

import java.lang.reflect.Method;
import java.time.DayOfWeek;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ui.WifiSelectUiState;
import ui.DismissFocusEvent;

import app.navigation.GroupDevice;
import app.equalizer.Preset;
import app.volume.Device2;
import app.audio2.NowPlayingUiState;
import app.groups.GroupUiState;
import items.KeyedItem;

public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    public int compare(Object obj, Object obj2) {
        // `kind` selects which comparison to use
        return switch (kind) {
            case 0 -> compareConsoleOnlineFirst((ConsoleEntity) obj, (ConsoleEntity) obj2);
            case 1 -> compareNamesAscending((DeviceEntity) obj, (DeviceEntity) obj2);
            case 2 -> compareMacsAscending((GroupDevice) obj, (GroupDevice) obj2);
            // Kinds 3 and 5 use the elements' own compareTo, so a null first argument throws
            // NullPointerException instead of sorting first.
            case 3 -> compareComparables((Comparable<Object>) obj, (Object) obj2);
            case 4 -> compareDayOfWeek((DayOfWeek) obj, (DayOfWeek) obj2);
            case 5 -> compareComparables((Comparable<Object>) obj, (Object) obj2);
            case 6 -> compareComponentsAscending((Intent) obj, (Intent) obj2);
            case 7 -> compareMethodNamesAscending((Method) obj, (Method) obj2);
            case 8 -> compareNamesAscending((DismissFocusEvent) obj, (DismissFocusEvent) obj2);
            // Kind 9 hands both values to WifiSelectUiState.INSTANCE as a two-argument function
            // and unboxes its numeric result.
            case 9 -> ((Number) WifiSelectUiState.INSTANCE.invoke(obj, obj2)).intValue();
            case 10 -> compareKeysAscending((KeyedItem) obj, (KeyedItem) obj2);
            case 11 -> ComparisonsKt.compareValues(((Device) obj).getId(), ((Device) obj2).getId());
            case 12 -> ComparisonsKt.compareValues(((Device) obj).getOuterConnectionType(), ((Device) obj2).getOuterConnectionType());
            case 13 -> ComparisonsKt.compareValues(((DeviceCardUiState) obj).getMac(), ((DeviceCardUiState) obj2).getMac());
            // Kind 14 repeats kind 13, ordering by MAC.
            case 14 -> ComparisonsKt.compareValues(((DeviceCardUiState) obj).getMac(), ((DeviceCardUiState) obj2).getMac());
            case 15 -> ComparisonsKt.compareValues(((EqualizerProfile) obj).getType(), ((EqualizerProfile) obj2).getType());
            // The arguments are swapped, so larger timestamps come first: with timestamps 5 and 9,
            // the result is positive, which puts 9 ahead.
            case 16 -> ComparisonsKt.compareValues(((Preset) obj2).timestamp, ((Preset) obj).timestamp);
            case 17 -> ComparisonsKt.compareValues(((GroupUiState) obj).title, ((GroupUiState) obj2).title);
            case 18 -> ComparisonsKt.compareValues(((Device2) obj).name, ((Device2) obj2).name);
            case 19 -> ComparisonsKt.compareValues(((NowPlayingUiState) obj).audioStream.sortKey, ((NowPlayingUiState) obj2).audioStream.sortKey);
            // Any kind outside 0 to 19 falls back to the Device2 name order that kind 18 uses.
            default -> ComparisonsKt.compareValues(((Device2) obj).name, ((Device2) obj2).name);
        };
    }

    private static int compareConsoleOnlineFirst(ConsoleEntity a, ConsoleEntity b) {
        // Negating isConnected puts connected consoles first: a connected console gives false, and
        // false sorts before true.
        return ComparisonsKt.compareValues(!a.isConnected(), !b.isConnected());
    }

    private static int compareNamesAscending(DeviceEntity a, DeviceEntity b) {
        return ComparisonsKt.compareValues(a.name, b.name);
    }

    private static int compareMacsAscending(GroupDevice a, GroupDevice b) {
        return ComparisonsKt.compareValues(a.mac, b.mac);
    }

    private static int compareComparables(Comparable a, Object b) {
        return a.compareTo(b);
    }

    // Sunday sorts first
    private static int compareDayOfWeek(DayOfWeek a, DayOfWeek b) {
        // getValue runs from Monday=1 to Sunday=7, so modulo 7 gives Sunday 0, then Monday 1
        // through Saturday 6.
        return ComparisonsKt.compareValues(a.getValue() % 7, b.getValue() % 7);
    }

    private static int compareComponentsAscending(Intent a, Intent b) {
        // An Intent without a component yields null here, so it sorts before any Intent that names
        // one.
        return ComparisonsKt.compareValues(a.getComponent(), b.getComponent());
    }

    private static int compareMethodNamesAscending(Method a, Method b) {
        return ComparisonsKt.compareValues(a.getName(), b.getName());
    }

    private static int compareNamesAscending(DismissFocusEvent e, DismissFocusEvent e2) {
        return ComparisonsKt.compareValues(e.getName(), e2.getName());
    }

    private static int compareKeysAscending(KeyedItem a, KeyedItem b) {
        return ComparisonsKt.compareValues(a.key, b.key);
    }
}

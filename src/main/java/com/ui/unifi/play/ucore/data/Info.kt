/*
 * Info holds one device's reported playback, display, alarm, group and pairing state as an
 * immutable value. Moshi builds its JSON adapter, and Android can pass it across components
 * through the hand-written Parcelable code. writeToParcel writes every field in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. Nullable numbers and enums get a
 * presence flag first. A few helper predicates derive hosting and Soundtrack state from single
 * fields.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.ui.unifi.play.binme.data.mqtt.UpgradeStatus
import device.sync.SoundtrackPairingStatus

/**
 * Moshi's generated adapter keeps the constructor defaults for JSON keys that are absent, so a
 * payload without maxVolume yields 100.
 */
@JsonClass(generateAdapter = true)
data class Info(
    val locating: Boolean = false,
    val volume: Int? = null,
    val volumeLimit: Int? = null,
    val source: String? = null,
    val service: String? = null,
    val groupServiceConnectionStatus: String? = null,
    val streamPlaying: Boolean = false,
    val deviceName: String = "",
    val space: String = "UniFi Play",
    val upgradeStatus: UpgradeStatus? = UpgradeStatus.UNKNOWN,
    val addedToAppleHome: Boolean = false,
    val addedToAppleHomeGroup: Boolean = false,
    val newFirmwareVersion: String? = null,
    val hostingGroupId: String? = null,
    val balance: Int = 0,
    val channels: AudioChannel? = null,
    val loudness: Boolean = true,
    val activeGroup: String? = null,
    val overheat: Boolean = false,
    val maxVolume: Int = 100,
    val screenBrightness: Int = 80,
    val ledBrightness: Int = 80,
    val ledColor: String = "0000FF",
    val screenColor: String = "0000FF",
    val syncDevices: Boolean = true,
    val persistentDashboard: Boolean = false,
    val isTestingAlarm: Boolean = false,
    val activeAlarm: String? = null,
    val tempVolume: Int? = null,
    val activeQuietHour: String? = null,
    val windDown: Boolean = false,
    val equalizerEnabled: Boolean = true,
    val locked: Boolean = false,
    val subwoofer: Boolean? = false,
    val soundtrackPairingStatus: SoundtrackPairingStatus = SoundtrackPairingStatus.UNKNOWN,
    val soundtrackPairedZone: String? = null,
    ) : Parcelable {
    // Reads must mirror writeToParcel exactly. A field added to, removed from, or moved in only
    // one side shifts every later read onto the wrong value or type.
    class Creator : Parcelable.Creator<Info> {
        override fun createFromParcel(parcel: Parcel): Info {
            return Info(
                locating = parcel.readInt() != 0,
                volume = if (parcel.readInt() == 0) null else parcel.readInt(),
                volumeLimit = if (parcel.readInt() == 0) null else parcel.readInt(),
                source = parcel.readString(),
                service = parcel.readString(),
                groupServiceConnectionStatus = parcel.readString(),
                streamPlaying = parcel.readInt() != 0,
                deviceName = parcel.readString()!!,
                space = parcel.readString()!!,
                upgradeStatus = if (parcel.readInt() == 0) null else UpgradeStatus.valueOf(parcel.readString()!!),
                addedToAppleHome = parcel.readInt() != 0,
                addedToAppleHomeGroup = parcel.readInt() != 0,
                newFirmwareVersion = parcel.readString(),
                hostingGroupId = parcel.readString(),
                balance = parcel.readInt(),
                channels = if (parcel.readInt() == 0) null else AudioChannel.valueOf(parcel.readString()!!),
                loudness = parcel.readInt() != 0,
                activeGroup = parcel.readString(),
                overheat = parcel.readInt() != 0,
                maxVolume = parcel.readInt(),
                screenBrightness = parcel.readInt(),
                ledBrightness = parcel.readInt(),
                ledColor = parcel.readString()!!,
                screenColor = parcel.readString()!!,
                syncDevices = parcel.readInt() != 0,
                persistentDashboard = parcel.readInt() != 0,
                isTestingAlarm = parcel.readInt() != 0,
                activeAlarm = parcel.readString(),
                tempVolume = if (parcel.readInt() == 0) null else parcel.readInt(),
                activeQuietHour = parcel.readString(),
                windDown = parcel.readInt() != 0,
                equalizerEnabled = parcel.readInt() != 0,
                locked = parcel.readInt() != 0,
                subwoofer = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                soundtrackPairingStatus = SoundtrackPairingStatus.valueOf(parcel.readString()!!),
                soundtrackPairedZone = parcel.readString()
            )
        }

        /**
         * Every element of the returned array is null until the framework fills it.
         */
        override fun newArray(size: Int): Array<Info?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable contract
         * looks up the factory.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Info> = Creator()
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Both null and an empty string count as not hosting, so hostingGroupId "" gives false.
    fun isHost(): Boolean {
        return (!hostingGroupId.isNullOrEmpty())
    }

    fun isSoundtrackPaired(): Boolean = soundtrackPairingStatus == SoundtrackPairingStatus.PAIRED
    // Any status other than UNKNOWN counts as supported, so a PAIRED device is always supported,
    // while the default UNKNOWN is not.
    fun isSoundtrackSupported(): Boolean = soundtrackPairingStatus != SoundtrackPairingStatus.UNKNOWN

    // Booleans are written as ints 1 or 0, and createFromParcel reads any nonzero value back as
    // true.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (locating) 1 else 0)
        // Nullable Ints write a 0 or 1 presence flag so that null survives the round trip. The
        // value follows only when the flag is 1.
        if (volume == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(volume)
        }
        if (volumeLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(volumeLimit)
        }
        dest.writeString(source)
        dest.writeString(service)
        dest.writeString(groupServiceConnectionStatus)
        dest.writeInt(if (streamPlaying) 1 else 0)
        dest.writeString(deviceName)
        dest.writeString(space)
        // Nullable enums write the same flag, then the constant name rather than the ordinal, so
        // createFromParcel resolves them with valueOf.
        if (upgradeStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(upgradeStatus.name)
        }
        dest.writeInt(if (addedToAppleHome) 1 else 0)
        dest.writeInt(if (addedToAppleHomeGroup) 1 else 0)
        dest.writeString(newFirmwareVersion)
        dest.writeString(hostingGroupId)
        dest.writeInt(balance)
        if (channels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(channels.name)
        }
        dest.writeInt(if (loudness) 1 else 0)
        dest.writeString(activeGroup)
        dest.writeInt(if (overheat) 1 else 0)
        dest.writeInt(maxVolume)
        dest.writeInt(screenBrightness)
        dest.writeInt(ledBrightness)
        dest.writeString(ledColor)
        dest.writeString(screenColor)
        dest.writeInt(if (syncDevices) 1 else 0)
        dest.writeInt(if (persistentDashboard) 1 else 0)
        dest.writeInt(if (isTestingAlarm) 1 else 0)
        dest.writeString(activeAlarm)
        if (tempVolume == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tempVolume)
        }
        dest.writeString(activeQuietHour)
        dest.writeInt(if (windDown) 1 else 0)
        dest.writeInt(if (equalizerEnabled) 1 else 0)
        dest.writeInt(if (locked) 1 else 0)
        // Unlike the plain booleans, subwoofer uses two ints so that null stays distinct from
        // false.
        if (subwoofer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (subwoofer) 1 else 0)
        }
        dest.writeString(soundtrackPairingStatus.name)
        // soundtrackPairedZone must stay last, matching the final read in createFromParcel.
        dest.writeString(soundtrackPairedZone)
    }
}

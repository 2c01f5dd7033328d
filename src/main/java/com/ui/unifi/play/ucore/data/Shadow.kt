/*
 * Holds a mix of mostly nullable flags, numbers, strings, enums, a list and nested parcelable
 * values, which can be decoded from JSON by a Moshi-generated adapter and passed between Android
 * components as a Parcelable. Keeping fields nullable lets an absent value stay distinct from a
 * default; appCount is the only non-nullable field. writeToParcel and CREATOR.createFromParcel are
 * a matched pair: the writer emits fields in constructor order, and the reader consumes the same
 * sequence before rebuilding the object through the primary constructor. Any change on one side
 * must be mirrored on the other at the same position.
 */
package com.ui.unifi.play.ucore.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses the property names as JSON keys, so bled_enabled is matched
 * literally. If the JSON leaves them out, cecAutoOn falls back to false and appCount to 0, while
 * every other field falls back to null.
 */
@JsonClass(generateAdapter = true)
data class Shadow(
    val bled_enabled: Boolean? = null,
    val locating: Boolean? = null,
    var o: Boolean? = null,
    var autoRotate: Boolean? = null,
    var brightness: Int? = null,
    var display: Boolean? = null,
    val memorizePlaylist: Boolean? = null,
    var mode: DisplayMode? = null,
    var subMode: DisplaySubMode? = null,
    val playlistDigest: String? = null,
    var playlistId: String? = null,
    var layoutId: String? = null,
    var rotate: RawRotation? = null,
    var sleepMode: Boolean? = null,
    var volume: Int? = null,
    var currentHomePage: String? = null,
    var autoReload: Boolean? = null,
    var appList: List<InstalledApp>? = null,
    var cecAutoOn: Boolean? = false,
    var autoBrightness: Boolean? = null,
    val autoDim: Boolean? = null,
    val chargingStatus: ChargingStatus? = null,
    val errorInfo: ErrorInfo? = null,
    var evStationMode: EVStationMode? = null,
    var maxOutput: Int? = null,
    val maxCurrent: Int? = null,
    var displayLabel: String? = null,
    var enableDisplayLabel: Boolean? = null,
    val derating: Boolean? = null,
    val fallbackSecurity: EVStationMode? = null,
    val signageScreenFit: ContentFit? = null,
    val signageIdleTime: IdleTime? = null,
    var appCount: Int = 0,
    var selectedUploadedApp: UploadedApp? = null
) : Parcelable {
    /**
     * Returns 0, so no special content flags such as a file descriptor are reported for this
     * object.
     */
    override fun describeContents(): Int = 0

    // Nullable values are written as a presence flag (0 or 1) followed by the value itself.
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with(parcel) {

        // A present Boolean takes two ints: the flag 1, then 1 for true or 0 for false. A null
        // takes only the single 0.
        if (bled_enabled == null) writeInt(0) else {
            writeInt(1); writeInt(if (bled_enabled) 1 else 0)
        }

        if (locating == null) writeInt(0) else {
            writeInt(1); writeInt(if (locating) 1 else 0)
        }

        // The !! is needed on var properties because Kotlin cannot smart-cast a mutable property
        // after a null check. The val fields, such as bled_enabled above, smart-cast and need
        // none.
        if (o == null) writeInt(0) else {
            writeInt(1); writeInt(if (o!!) 1 else 0)
        }

        if (autoRotate == null) writeInt(0) else {
            writeInt(1); writeInt(if (autoRotate!!) 1 else 0)
        }

        // Example: brightness = 80 writes 1 then 80. brightness = null writes just 0, so the
        // reader sees 0 and does not read a value.
        if (brightness == null) writeInt(0) else {
            writeInt(1); writeInt(brightness!!)
        }

        if (display == null) writeInt(0) else {
            writeInt(1); writeInt(if (display!!) 1 else 0)
        }

        if (memorizePlaylist == null) writeInt(0) else {
            writeInt(1); writeInt(if (memorizePlaylist) 1 else 0)
        }

        if (mode == null) writeInt(0) else {
            // A nested parcelable writes its own fields inline right after the flag, so the reader
            // must call the matching creator at exactly this position.
            writeInt(1); mode!!.writeToParcel(this, flags)
        }

        if (subMode == null) writeInt(0) else {
            writeInt(1); subMode!!.writeToParcel(this, flags)
        }

        // These strings carry no presence flag because Parcel.writeString records null itself and
        // readString returns it as null.
        writeString(playlistDigest)
        writeString(playlistId)
        writeString(layoutId)

        if (rotate == null) writeInt(0) else {
            // The enum is stored by its constant name. Renaming a RawRotation constant therefore
            // breaks reading data written under the old name, since valueOf throws
            // IllegalArgumentException.
            writeInt(1); writeString(rotate!!.name)
        }

        if (sleepMode == null) writeInt(0) else {
            writeInt(1); writeInt(if (sleepMode!!) 1 else 0)
        }

        if (volume == null) writeInt(0) else {
            writeInt(1); writeInt(volume!!)
        }

        writeString(currentHomePage)

        if (autoReload == null) writeInt(0) else {
            writeInt(1); writeInt(if (autoReload!!) 1 else 0)
        }

        // The list layout is flag, element count, then each element. For example, two apps write
        // 1, 2, then both apps' data. An empty list writes 1, 0 and reads back as an empty list,
        // not null.
        if (appList == null) writeInt(0) else {
            writeInt(1)
            writeInt(appList!!.size)
            appList!!.forEach { it.writeToParcel(this, flags) }
        }

        // Although the constructor default is false, an explicitly null cecAutoOn still
        // round-trips as null through this flag.
        if (cecAutoOn == null) writeInt(0) else {
            writeInt(1); writeInt(if (cecAutoOn!!) 1 else 0)
        }

        if (autoBrightness == null) writeInt(0) else {
            writeInt(1); writeInt(if (autoBrightness!!) 1 else 0)
        }

        if (autoDim == null) writeInt(0) else {
            writeInt(1); writeInt(if (autoDim) 1 else 0)
        }

        if (chargingStatus == null) writeInt(0) else {
            // Like rotate, ChargingStatus is written by name and restored with valueOf, so the
            // same rename rule applies.
            writeInt(1); writeString(chargingStatus.name)
        }

        if (errorInfo == null) writeInt(0) else {
            writeInt(1); errorInfo.writeToParcel(this, flags)
        }

        if (evStationMode == null) writeInt(0) else {
            writeInt(1); evStationMode!!.writeToParcel(this, flags)
        }

        if (maxOutput == null) writeInt(0) else {
            writeInt(1); writeInt(maxOutput!!)
        }

        if (maxCurrent == null) writeInt(0) else {
            writeInt(1); writeInt(maxCurrent)
        }

        writeString(displayLabel)

        if (enableDisplayLabel == null) writeInt(0) else {
            writeInt(1); writeInt(if (enableDisplayLabel!!) 1 else 0)
        }

        if (derating == null) writeInt(0) else {
            writeInt(1); writeInt(if (derating) 1 else 0)
        }

        if (fallbackSecurity == null) writeInt(0) else {
            writeInt(1); fallbackSecurity.writeToParcel(this, flags)
        }

        if (signageScreenFit == null) writeInt(0) else {
            writeInt(1); signageScreenFit.writeToParcel(this, flags)
        }

        if (signageIdleTime == null) writeInt(0) else {
            writeInt(1); signageIdleTime.writeToParcel(this, flags)
        }

        // appCount is non-nullable, so it is written bare with no presence flag.
        writeInt(appCount)

        if (selectedUploadedApp == null) writeInt(0) else {
            writeInt(1); selectedUploadedApp!!.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Shadow> {
            override fun createFromParcel(parcel: Parcel): Shadow = with(parcel) {
                // Each read mirrors the write order. The first readInt is the presence flag, and a
                // value is read only when that flag is non-zero. Any non-zero stored Boolean
                // decodes to true.
                val bled_enabled = if (readInt() == 0) null else readInt() != 0
                val locating = if (readInt() == 0) null else readInt() != 0
                val o = if (readInt() == 0) null else readInt() != 0
                val autoRotate = if (readInt() == 0) null else readInt() != 0
                val brightness = if (readInt() == 0) null else readInt()
                val display = if (readInt() == 0) null else readInt() != 0
                val memorizePlaylist = if (readInt() == 0) null else readInt() != 0
                val mode = if (readInt() == 0) null else parcelableCreator<DisplayMode>().createFromParcel(this)
                val subMode = if (readInt() == 0) null else parcelableCreator<DisplaySubMode>().createFromParcel(this)
                val playlistDigest = readString()
                val playlistId = readString()
                val layoutId = readString()
                val rotate = if (readInt() == 0) null else RawRotation.valueOf(readString()!!)
                val sleepMode = if (readInt() == 0) null else readInt() != 0
                val volume = if (readInt() == 0) null else readInt()
                val currentHomePage = readString()
                val autoReload = if (readInt() == 0) null else readInt() != 0

                // Reads the element count that follows the flag, then builds that many
                // InstalledApp objects from the same parcel. this@with names that parcel
                // explicitly inside the also block.
                val appList = if (readInt() == 0) null else ArrayList<InstalledApp>().also { list ->
                    val size = readInt()
                    for (i in 0 until size) list.add(InstalledApp.CREATOR.createFromParcel(this@with))
                }

                val cecAutoOn = if (readInt() == 0) null else readInt() != 0
                val autoBrightness = if (readInt() == 0) null else readInt() != 0
                val autoDim = if (readInt() == 0) null else readInt() != 0
                val chargingStatus = if (readInt() == 0) null else ChargingStatus.valueOf(readString()!!)
                // parcelableCreator finds the CREATOR of the reified type. ContentFit, IdleTime,
                // UploadedApp and InstalledApp use their CREATOR fields directly; either way the
                // nested object is read inline at this position.
                val errorInfo = if (readInt() == 0) null else parcelableCreator<ErrorInfo>().createFromParcel(this)
                val evStationMode = if (readInt() == 0) null else parcelableCreator<EVStationMode>().createFromParcel(this)
                val maxOutput = if (readInt() == 0) null else readInt()
                val maxCurrent = if (readInt() == 0) null else readInt()
                val displayLabel = readString()
                val enableDisplayLabel = if (readInt() == 0) null else readInt() != 0
                val derating = if (readInt() == 0) null else readInt() != 0
                val fallbackSecurity = if (readInt() == 0) null else parcelableCreator<EVStationMode>().createFromParcel(this)
                val signageScreenFit = if (readInt() == 0) null else ContentFit.CREATOR.createFromParcel(this)
                val signageIdleTime = if (readInt() == 0) null else IdleTime.CREATOR.createFromParcel(this)
                // Read bare, matching the unflagged writeInt(appCount) on the writing side.
                val appCount = readInt()
                val selectedUploadedApp = if (readInt() == 0) null else UploadedApp.CREATOR.createFromParcel(this)

                // Arguments are passed by position, so their order must match the constructor's
                // parameter order as well as the parcel order.
                Shadow(
                    bled_enabled,
                    locating,
                    o,
                    autoRotate,
                    brightness,
                    display,
                    memorizePlaylist,
                    mode,
                    subMode,
                    playlistDigest,
                    playlistId,
                    layoutId,
                    rotate,
                    sleepMode,
                    volume,
                    currentHomePage,
                    autoReload,
                    appList,
                    cecAutoOn,
                    autoBrightness,
                    autoDim,
                    chargingStatus,
                    errorInfo,
                    evStationMode,
                    maxOutput,
                    maxCurrent,
                    displayLabel,
                    enableDisplayLabel,
                    derating,
                    fallbackSecurity,
                    signageScreenFit,
                    signageIdleTime,
                    appCount,
                    selectedUploadedApp
                )
            }

            // Returns an array of nulls of the requested size, which Parcelable.Creator uses to
            // allocate typed arrays.
            override fun newArray(size: Int): Array<Shadow?> = arrayOfNulls(size)
        }
    }
}

/*
 * Converts the app's enum-like types to and from their JSON wire values for Moshi, which matches
 * these @ToJson and @FromJson methods by parameter and return types once an instance is added to
 * its builder. Each type has an encode method that writes a string or int field of the constant,
 * and a decode method that looks that value up among the constants. Decoders differ on unmatched
 * input: some return a nullable result, others fall back to an UNKNOWN-style or default constant,
 * and toModelName throws.
 */
package com.ui.unifi.play.binme.data.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.ui.unifi.play.binme.BinmeMessageName
import com.ui.unifi.play.binme.BinmeMessageType
import com.ui.unifi.play.ucore.data.ActionType
import com.ui.unifi.play.ucore.data.AppPermission
import com.ui.unifi.play.ucore.data.ChargingStatus
import com.ui.unifi.play.ucore.data.ContentFit
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.DisplayMode
import com.ui.unifi.play.ucore.data.DisplaySubMode
import com.ui.unifi.play.ucore.data.EVStationMode
import com.ui.unifi.play.ucore.data.ErrorCode
import com.ui.unifi.play.ucore.data.FileState
import com.ui.unifi.play.ucore.data.FileTypeName
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.IMode
import com.ui.unifi.play.ucore.data.IdleTime
import com.ui.unifi.play.ucore.data.InstalledAppErrorCode
import com.ui.unifi.play.ucore.data.InstalledAppState
import com.ui.unifi.play.ucore.data.RawRotation
import com.ui.unifi.play.ucore.data.RawShapeType
import com.ui.unifi.play.ucore.data.ReminderType
import com.ui.unifi.play.ucore.data.SupportedMode
import com.ui.unifi.play.ucore.data.UCControlDisplayMode
import logging.AppLogger
import model.DeviceModel

@StabilityInferred(parameters = 1)
class TypeAdapter {

    // Misspelled file state value that is decoded as FileState.PROCESSING.
    companion object {
        private const val FILE_STATE_PROCESSING_TYPO = "PROCCESSING"
    }

    @ToJson
    fun fromActionType(typeActionType: ActionType): String {
        return typeActionType.typeName
    }

    @FromJson
    fun toActionType(type: String): ActionType? {
        return ActionType.getType(type)
    }

    @ToJson
    fun toDeviceState(state: DeviceState): String {
        return state.stateName
    }

    @FromJson
    fun fromDeviceState(state: String): DeviceState? {
        return DeviceState.getType(state)
    }

    @ToJson
    fun fromErrorCode(code: ErrorCode): String {
        return code.code
    }

    @FromJson
    fun toErrorCode(code: String): ErrorCode? {
        return ErrorCode.getErrorCode(code)
    }

    @ToJson
    fun fromChargingStatus(status: ChargingStatus): String {
        return status.statusName
    }

    @FromJson
    fun toChargingStatus(status: String): ChargingStatus? {
        return ChargingStatus.getStatus(status)
    }

    @ToJson
    fun toFileStateValue(fileState: FileState): String {
        return fileState.name
    }

    @FromJson
    fun fromFileStateValue(value: String): FileState? {
        // Encoding always writes the constant's name, so "PROCCESSING" and "PROCESSING" both
        // decode to FileState.PROCESSING and then encode as "PROCESSING"; any other unmatched
        // value gives null.
        return if (value == FILE_STATE_PROCESSING_TYPO) {
            FileState.PROCESSING
        } else {
            FileState.entries.find { it.name == value }
        }
    }

    @ToJson
    fun toFileTypeName(fileTypeName: FileTypeName): String {
        return fileTypeName.name
    }

    @FromJson
    fun fromFileTypeName(value: String): FileTypeName {
        // Matching is on the exact, case-sensitive enum name, and anything else decodes to
        // FileTypeName.UNKNOWN instead of failing.
        return FileTypeName.entries.firstOrNull { it.name == value } ?: FileTypeName.UNKNOWN
    }

    @ToJson
    fun toContentFitValue(contentFit: ContentFit): String {
        return contentFit.value
    }

    @FromJson
    fun fromContentFitValue(value: String): ContentFit {
        // An unmatched value falls back to ContentFit.FIT, so after decoding, unknown input looks
        // the same as an explicit FIT.
        return ContentFit.entries.firstOrNull { it.value == value } ?: ContentFit.FIT
    }

    @ToJson
    fun toIdleTimeValue(idleTime: IdleTime): Int {
        // IdleTime is sent as its seconds count, a JSON number rather than a string.
        return idleTime.seconds
    }

    @FromJson
    fun fromIdleTimeValue(seconds: Int?): IdleTime {
        // The parameter is nullable, so a null and a seconds count with no matching constant both
        // give IdleTime.UNKNOWN.
        return IdleTime.entries.firstOrNull { it.seconds == seconds } ?: IdleTime.UNKNOWN
    }

    /**
     * Moshi ignores these method names and pairs them with AppPermission by signature; the enum
     * name round-trips exactly, and unknown names become AppPermission.UNKNOWN.
     */
    @ToJson
    fun toJson(appPermission: AppPermission): String {
        return appPermission.name
    }

    @FromJson
    fun fromJson(name: String): AppPermission {
        return AppPermission.entries.firstOrNull { it.name == name } ?: AppPermission.UNKNOWN
    }

    @ToJson
    fun fromBinmeMessageType(mode: BinmeMessageType): String {
        return mode.typeName
    }

    @FromJson
    fun toBinmeMessageType(mode: String): BinmeMessageType? {
        return BinmeMessageType.getBinmeMessageType(mode)
    }

    @ToJson
    fun fromBinmeMessageName(mode: BinmeMessageName): String {
        return mode.name
    }

    @FromJson
    fun toBinmeMessageName(mode: String): BinmeMessageName? {
        return BinmeMessageName.getBinmeMessageName(mode)
    }

    @ToJson
    fun fromDisplayMode(mode: DisplayMode): String {
        return mode.modeName
    }

    @FromJson
    fun toDisplayMode(mode: String): DisplayMode {
        // The elvis turns a null from getMode into DisplayMode.UNKNOWN, so this decoder always
        // returns a constant.
        return DisplayMode.getMode(mode) ?: DisplayMode.UNKNOWN
    }

    @ToJson
    fun fromIMode(mode: IMode): String {
        return mode.modeName
    }

    // Searches the enum constants of every sealed IMode subtype for a matching mode name.
    @FromJson
    fun toIMode(mode: String): IMode {
        // Subclasses are tried in sealedSubclasses order, and the first constant whose modeName
        // matches is returned; a subclass that is not an enum has null enumConstants and is
        // skipped.
        IMode::class.sealedSubclasses.forEach { subclass ->
            val posible: IMode? = subclass.java.enumConstants?.filterNotNull()?.firstOrNull { it.modeName == mode }
            if (posible != null) return posible
        }
        // With no match the result is DisplayMode.UNKNOWN even if the string belonged to another
        // IMode kind, so callers get a DisplayMode after any unknown value.
        AppLogger.log("Unknown mode: " + mode + " while parsing.")
        return DisplayMode.UNKNOWN
    }

    @ToJson
    fun fromUCControlDisplayMode(mode: UCControlDisplayMode): String {
        return mode.modeName
    }

    @FromJson
    fun toUCControlDisplayMode(mode: String): UCControlDisplayMode {
        return UCControlDisplayMode.getMode(mode) ?: UCControlDisplayMode.UNKNOWN
    }

    @ToJson
    fun fromEVStationMode(mode: EVStationMode): String {
        return mode.modeName
    }

    @FromJson
    fun toEVStationMode(mode: String): EVStationMode {
        return EVStationMode.getMode(mode) ?: EVStationMode.UNKNOWN
    }

    @ToJson
    fun toRotate(rotate: RawRotation): String {
        return rotate.value
    }

    @FromJson
    fun fromRotate(value: String): RawRotation? {
        // Unlike RawShapeType below, an unmatched rotation value yields null rather than a
        // fallback constant.
        return RawRotation.entries.find { it.value == value }
    }

    @ToJson
    fun toShapeTypeValue(shapeType: RawShapeType): String {
        return shapeType.value
    }

    @FromJson
    fun fromShapeTypeValue(value: String): RawShapeType {
        return RawShapeType.entries.firstOrNull { it.value == value } ?: RawShapeType.Unknown
    }

    @ToJson
    fun fromCollectionType(type: GroupType): String {
        return type.key
    }

    @FromJson
    fun toCollectionType(key: String): GroupType {
        return GroupType.entries.firstOrNull { it.key == key } ?: GroupType.UNKNOWN
    }

    @ToJson
    fun fromReminderType(type: ReminderType): String {
        return type.typeId
    }

    @FromJson
    fun toReminderType(typeId: String): ReminderType? {
        return ReminderType.fromTypeId(typeId)
    }

    @ToJson
    fun fromModelName(type: DeviceModel): String {
        return type.name
    }

    @FromJson
    fun toModelName(type: String): DeviceModel {
        // Unlike the other decoders this has no fallback: Enum.valueOf throws
        // IllegalArgumentException for a name that is not a DeviceModel constant, so decoding
        // fails instead of producing a value.
        return DeviceModel.valueOf(type)
    }

    @ToJson
    fun fromDisplaySubMode(mode: DisplaySubMode): String {
        return mode.value
    }

    @FromJson
    fun toDisplaySubMode(mode: String?): DisplaySubMode {
        // A null or unmatched value decodes to DisplaySubMode.Unknown.
        return DisplaySubMode.entries.firstOrNull { it.value == mode } ?: DisplaySubMode.Unknown
    }

    @ToJson
    fun fromDisplaySupportedMode(mode: SupportedMode): String {
        return mode.value
    }

    @FromJson
    fun toDisplaySupportedMode(mode: String): SupportedMode {
        return SupportedMode.entries.firstOrNull { it.value == mode } ?: SupportedMode.Unknown
    }

    @ToJson
    fun fromInstalledAppErrorCode(code: InstalledAppErrorCode): Int {
        return code.code
    }

    @FromJson
    fun toInstalledAppErrorCode(code: Int): InstalledAppErrorCode? {
        return InstalledAppErrorCode.getErrorCode(code)
    }

    @ToJson
    fun fromInstalledAppState(state: InstalledAppState): String {
        return state.stateName
    }

    @FromJson
    fun toInstalledAppState(state: String): InstalledAppState? {
        return InstalledAppState.getState(state)
    }

}

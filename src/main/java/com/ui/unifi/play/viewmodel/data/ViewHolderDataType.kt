/*
 * Turns integer view-type codes into singleton ViewHolderDataType objects and back, and lets each
 * singleton be written to and read from an Android Parcel. Each case is a Kotlin object that
 * passes a fixed Int to the sealed base's type field. getViewHolderDataType scans those fields to
 * turn a bare Int into its object, and it falls back to StateDeviceItemDataType with an error log
 * when no code matches. Each object writes one placeholder int when parcelled, and its CREATOR
 * reads that int back and returns the same singleton, so reference identity survives a round trip.
 * Top-level Int constants below restate the codes, grouped by tens.
 */
package com.ui.unifi.play.viewmodel.data

import logging.AppLogger
import android.os.Parcel
import android.os.Parcelable

/**
 * Every subclass is an object whose type is a distinct Int, so a code picks out exactly one case.
 * Callers can compare instances with === as well as by type. Parcelable is declared here, but each
 * object supplies its own writeToParcel and CREATOR.
 */
sealed class ViewHolderDataType(val type: Int) : Parcelable {

    companion object {
        /**
         * Reverse lookup from a stored or received Int to its singleton. It returns a non-null
         * object for every input, including unknown codes.
         */
        fun getViewHolderDataType(type: Int): ViewHolderDataType {
            // Each branch compares against the object's own type property, not the top-level
            // constants. All 38 object codes are distinct, so branch order does not change the
            // result. For example, 142 skips every earlier branch and returns
            // PortDetailItemDataType.
            return when (type) {
                RoomNameItemDataType.type -> RoomNameItemDataType
                CategoryItemDataType.type -> CategoryItemDataType
                SceneItemDataType.type -> SceneItemDataType
                SceneItemOptionType.type -> SceneItemOptionType
                NetworkItemDataType.type -> NetworkItemDataType
                PlaylistItemDataType.type -> PlaylistItemDataType
                DisplayModeItemDataType.type -> DisplayModeItemDataType
                ScheduleEventItemDataType.type -> ScheduleEventItemDataType
                BreakerAmperageItemDataType.type -> BreakerAmperageItemDataType
                DialogVerticalOptionDataType.type -> DialogVerticalOptionDataType
                DialogListBottomSheetDataType.type -> DialogListBottomSheetDataType
                DeviceCategoryItemType.type -> DeviceCategoryItemType
                DeviceCategoryItemWithIconType.type -> DeviceCategoryItemWithIconType
                CollectionItemCardViewDataType.type -> CollectionItemCardViewDataType
                CollectionItemRowViewDataType.type -> CollectionItemRowViewDataType
                CollectionItemOptionType.type -> CollectionItemOptionType
                NewDeviceItemEthernetDataType.type -> NewDeviceItemEthernetDataType
                NewDeviceItemWiFiDataType.type -> NewDeviceItemWiFiDataType
                NewDeviceItemBlueToothDataType.type -> NewDeviceItemBlueToothDataType
                StateDeviceItemDataType.type -> StateDeviceItemDataType
                StateDeviceItemDataClickableNoIndicatorType.type -> StateDeviceItemDataClickableNoIndicatorType
                StateDeviceItemDataCheckableType.type -> StateDeviceItemDataCheckableType
                StateDeviceItemDataUnClickableType.type -> StateDeviceItemDataUnClickableType
                RoomStateDeviceItemDataCheckableType.type -> RoomStateDeviceItemDataCheckableType
                DiscoveredDeviceItemSelectedDataType.type -> DiscoveredDeviceItemSelectedDataType
                DiscoveredDeviceItemAssigningDataType.type -> DiscoveredDeviceItemAssigningDataType
                DiscoveredDeviceItemFailedDataType.type -> DiscoveredDeviceItemFailedDataType
                DiscoveredDeviceItemErrorDataType.type -> DiscoveredDeviceItemErrorDataType
                DiscoveredDeviceItemCompletedDataType.type -> DiscoveredDeviceItemCompletedDataType
                DiscoveredDeviceItemLoadingDataType.type -> DiscoveredDeviceItemLoadingDataType
                DiscoveredDeviceItemSuccessDataType.type -> DiscoveredDeviceItemSuccessDataType
                DiscoveredDeviceChildAssignItemDataType.type -> DiscoveredDeviceChildAssignItemDataType
                DiscoveredDeviceChildAdoptedItemDataType.type -> DiscoveredDeviceChildAdoptedItemDataType
                DiscoveredDeviceChildErrorItemDataType.type -> DiscoveredDeviceChildErrorItemDataType
                PortItemDataType.type -> PortItemDataType
                PortDetailItemDataType.type -> PortDetailItemDataType
                PortDetailSwitchItemDataType.type -> PortDetailSwitchItemDataType
                PortDetailPowerUsageItemDataType.type -> PortDetailPowerUsageItemDataType

                else ->{
                    // Reached by every code without an object. That includes the group bases 30,
                    // 60, 70 and 140, since no object uses them, as well as negatives and
                    // out-of-range values. Only an error log records the miss. For such inputs
                    // getViewHolderDataType(x).type differs from x: for example, 60 yields
                    // StateDeviceItemDataType with type 10.
                    AppLogger.e("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! Why here")
                    // Returns the code-10 object rather than throwing, so callers never have to
                    // handle null or an exception here.
                    StateDeviceItemDataType
                }
            }
        }
    }

    /**
     * Zero states that no object holds file descriptors, which is true for every case here because
     * each writes only one int.
     */
    override fun describeContents(): Int = 0

    object RoomNameItemDataType : ViewHolderDataType(50) {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomNameItemDataType> = object : Parcelable.Creator<RoomNameItemDataType> {
            override fun createFromParcel(`in`: Parcel): RoomNameItemDataType {
                // Consumes the single int written by writeToParcel so the parcel's read position
                // stays aligned for whatever follows. The value itself is ignored.
                `in`.readInt()
                // Returns the existing singleton instead of building a new instance, so the object
                // that is read is the same reference as the one that was written, within one
                // process.
                return RoomNameItemDataType
            }

            // Used by Parcel when it reads typed arrays. Slots start as null and are filled by
            // createFromParcel.
            override fun newArray(size: Int): Array<RoomNameItemDataType?> = arrayOfNulls(size)
        }

        /**
         * Writes the constant 1, not the type code. The object is recovered through its class's
         * CREATOR, so the number written only has to match the single readInt on the read side.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }


    /**
     * Code 51 equals CATEGORY_NAME_ITEM_BASE and sits next to the room-name code 50 in the same
     * group of tens.
     */
    object CategoryItemDataType : ViewHolderDataType(51) {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryItemDataType> = object : Parcelable.Creator<CategoryItemDataType> {
            override fun createFromParcel(`in`: Parcel): CategoryItemDataType {
                `in`.readInt()
                return CategoryItemDataType
            }

            override fun newArray(size: Int): Array<CategoryItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 80 equals SCENE_ITEM_BASE, and the option variant takes the next value, 81.
     */
    object SceneItemDataType : ViewHolderDataType(80) {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneItemDataType> = object : Parcelable.Creator<SceneItemDataType> {
            override fun createFromParcel(`in`: Parcel): SceneItemDataType {
                `in`.readInt()
                return SceneItemDataType
            }

            override fun newArray(size: Int): Array<SceneItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }


    /**
     * Code 81 equals SCENE_ITEM_OPTION, which is the scene base plus one.
     */
    object SceneItemOptionType : ViewHolderDataType(81) {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneItemOptionType> = object : Parcelable.Creator<SceneItemOptionType> {
            override fun createFromParcel(`in`: Parcel): SceneItemOptionType {
                `in`.readInt()
                return SceneItemOptionType
            }

            override fun newArray(size: Int): Array<SceneItemOptionType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 90 equals NETWORK_ITEM_BASE. No other code in the 90s exists, so 91 to 99 hit the
     * fallback.
     */
    object NetworkItemDataType : ViewHolderDataType(90) {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkItemDataType> = object : Parcelable.Creator<NetworkItemDataType> {
            override fun createFromParcel(`in`: Parcel): NetworkItemDataType {
                `in`.readInt()
                return NetworkItemDataType
            }

            override fun newArray(size: Int): Array<NetworkItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 100 equals PLAYLIST_ITEM_BASE.
     */
    object PlaylistItemDataType : ViewHolderDataType(100) {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistItemDataType> = object : Parcelable.Creator<PlaylistItemDataType> {
            override fun createFromParcel(`in`: Parcel): PlaylistItemDataType {
                `in`.readInt()
                return PlaylistItemDataType
            }

            override fun newArray(size: Int): Array<PlaylistItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }


    /**
     * Code 110 equals DISPLAY_MODE_ITEM_BASE.
     */
    object DisplayModeItemDataType : ViewHolderDataType(110) {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayModeItemDataType> = object : Parcelable.Creator<DisplayModeItemDataType> {
            override fun createFromParcel(`in`: Parcel): DisplayModeItemDataType {
                `in`.readInt()
                return DisplayModeItemDataType
            }

            override fun newArray(size: Int): Array<DisplayModeItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }


    /**
     * Code 130 equals SCHEDULE_ITEM_BASE, although this object's name differs from the constant's.
     */
    object ScheduleEventItemDataType : ViewHolderDataType(130) {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleEventItemDataType> = object : Parcelable.Creator<ScheduleEventItemDataType> {
            override fun createFromParcel(`in`: Parcel): ScheduleEventItemDataType {
                `in`.readInt()
                return ScheduleEventItemDataType
            }

            override fun newArray(size: Int): Array<ScheduleEventItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }


    /**
     * Code 200 equals BREAKER_AMPERAGE_ITEM_BASE and is the largest code in use.
     */
    object BreakerAmperageItemDataType : ViewHolderDataType(200) {
        @JvmField
        val CREATOR: Parcelable.Creator<BreakerAmperageItemDataType> = object : Parcelable.Creator<BreakerAmperageItemDataType> {
            override fun createFromParcel(`in`: Parcel): BreakerAmperageItemDataType {
                `in`.readInt()
                return BreakerAmperageItemDataType
            }

            override fun newArray(size: Int): Array<BreakerAmperageItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 120 equals DIALOG_VERTICAL_OPTION. The 120 group has no separate base constant, and
     * this value serves as both base and first member.
     */
    object DialogVerticalOptionDataType : ViewHolderDataType(120) {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogVerticalOptionDataType> = object : Parcelable.Creator<DialogVerticalOptionDataType> {
            override fun createFromParcel(`in`: Parcel): DialogVerticalOptionDataType {
                `in`.readInt()
                return DialogVerticalOptionDataType
            }

            override fun newArray(size: Int): Array<DialogVerticalOptionDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 121 equals DIALOG_LIST_BOTTOM_SHEET_OPTION. The constants list it before 120, but
     * lookups depend only on the values.
     */
    object DialogListBottomSheetDataType : ViewHolderDataType(121) {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogListBottomSheetDataType> = object : Parcelable.Creator<DialogListBottomSheetDataType> {
            override fun createFromParcel(`in`: Parcel): DialogListBottomSheetDataType {
                `in`.readInt()
                return DialogListBottomSheetDataType
            }

            override fun newArray(size: Int): Array<DialogListBottomSheetDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 170 equals DEVICE_CATEGORY_ITEM_BASE.
     */
    object DeviceCategoryItemType : ViewHolderDataType(170) {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceCategoryItemType> = object : Parcelable.Creator<DeviceCategoryItemType> {
            override fun createFromParcel(`in`: Parcel): DeviceCategoryItemType {
                `in`.readInt()
                return DeviceCategoryItemType
            }

            override fun newArray(size: Int): Array<DeviceCategoryItemType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 171 equals DEVICE_CATEGORY_ITEM_WITH_ICON, which is derived as 170 + 1 below.
     */
    object DeviceCategoryItemWithIconType : ViewHolderDataType(171) {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceCategoryItemWithIconType> = object : Parcelable.Creator<DeviceCategoryItemWithIconType> {
            override fun createFromParcel(`in`: Parcel): DeviceCategoryItemWithIconType {
                `in`.readInt()
                return DeviceCategoryItemWithIconType
            }

            override fun newArray(size: Int): Array<DeviceCategoryItemWithIconType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }




    /**
     * Code 71 equals COLLECTION_ITEM_CARD_VIEW. The base 70 itself has no object.
     */
    object CollectionItemCardViewDataType : ViewHolderDataType(71) {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionItemCardViewDataType> = object : Parcelable.Creator<CollectionItemCardViewDataType> {
            override fun createFromParcel(`in`: Parcel): CollectionItemCardViewDataType {
                `in`.readInt()
                return CollectionItemCardViewDataType
            }

            override fun newArray(size: Int): Array<CollectionItemCardViewDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 72 equals COLLECTION_ITEM_ROW_VIEW.
     */
    object CollectionItemRowViewDataType : ViewHolderDataType(72) {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionItemRowViewDataType> = object : Parcelable.Creator<CollectionItemRowViewDataType> {
            override fun createFromParcel(`in`: Parcel): CollectionItemRowViewDataType {
                `in`.readInt()
                return CollectionItemRowViewDataType
            }

            override fun newArray(size: Int): Array<CollectionItemRowViewDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 73 equals COLLECTION_ITEM_OPTION, the last member of the 70 group.
     */
    object CollectionItemOptionType : ViewHolderDataType(73) {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionItemOptionType> = object : Parcelable.Creator<CollectionItemOptionType> {
            override fun createFromParcel(`in`: Parcel): CollectionItemOptionType {
                `in`.readInt()
                return CollectionItemOptionType
            }

            override fun newArray(size: Int): Array<CollectionItemOptionType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }




    /**
     * Code 61 equals NEW_DEVICE_ITEM_ETHERNET. NEW_DEVICE_ITEM_BASE (60) has no object of its own
     * and falls back in the lookup.
     */
    object NewDeviceItemEthernetDataType : ViewHolderDataType(61) {
        @JvmField
        val CREATOR: Parcelable.Creator<NewDeviceItemEthernetDataType> = object : Parcelable.Creator<NewDeviceItemEthernetDataType> {
            override fun createFromParcel(`in`: Parcel): NewDeviceItemEthernetDataType {
                `in`.readInt()
                return NewDeviceItemEthernetDataType
            }

            override fun newArray(size: Int): Array<NewDeviceItemEthernetDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 62 equals NEW_DEVICE_ITEM_WIFI.
     */
    object NewDeviceItemWiFiDataType : ViewHolderDataType(62) {
        @JvmField
        val CREATOR: Parcelable.Creator<NewDeviceItemWiFiDataType> = object : Parcelable.Creator<NewDeviceItemWiFiDataType> {
            override fun createFromParcel(`in`: Parcel): NewDeviceItemWiFiDataType {
                `in`.readInt()
                return NewDeviceItemWiFiDataType
            }

            override fun newArray(size: Int): Array<NewDeviceItemWiFiDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 63 equals NEW_DEVICE_ITEM_BLUETOOTH.
     */
    object NewDeviceItemBlueToothDataType : ViewHolderDataType(63) {
        @JvmField
        val CREATOR: Parcelable.Creator<NewDeviceItemBlueToothDataType> = object : Parcelable.Creator<NewDeviceItemBlueToothDataType> {
            override fun createFromParcel(`in`: Parcel): NewDeviceItemBlueToothDataType {
                `in`.readInt()
                return NewDeviceItemBlueToothDataType
            }

            override fun newArray(size: Int): Array<NewDeviceItemBlueToothDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 10 equals STATE_DEVICE_ITEM_BASE. This is also the object getViewHolderDataType returns
     * for any unmatched code, so renumbering or removing it changes that fallback.
     */
    object StateDeviceItemDataType : ViewHolderDataType(10) {
        @JvmField
        val CREATOR: Parcelable.Creator<StateDeviceItemDataType> = object : Parcelable.Creator<StateDeviceItemDataType> {
            override fun createFromParcel(`in`: Parcel): StateDeviceItemDataType {
                `in`.readInt()
                return StateDeviceItemDataType
            }

            override fun newArray(size: Int): Array<StateDeviceItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 11 equals STATE_DEVICE_ITEM_CLICKABLE_NO_INDICATOR.
     */
    object StateDeviceItemDataClickableNoIndicatorType : ViewHolderDataType(11) {
        @JvmField
        val CREATOR: Parcelable.Creator<StateDeviceItemDataClickableNoIndicatorType> = object : Parcelable.Creator<StateDeviceItemDataClickableNoIndicatorType> {
            override fun createFromParcel(`in`: Parcel): StateDeviceItemDataClickableNoIndicatorType {
                `in`.readInt()
                return StateDeviceItemDataClickableNoIndicatorType
            }

            override fun newArray(size: Int): Array<StateDeviceItemDataClickableNoIndicatorType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 12 equals STATE_DEVICE_ITEM_CHECKABLE.
     */
    object StateDeviceItemDataCheckableType : ViewHolderDataType(12) {
        @JvmField
        val CREATOR: Parcelable.Creator<StateDeviceItemDataCheckableType> = object : Parcelable.Creator<StateDeviceItemDataCheckableType> {
            override fun createFromParcel(`in`: Parcel): StateDeviceItemDataCheckableType {
                `in`.readInt()
                return StateDeviceItemDataCheckableType
            }

            override fun newArray(size: Int): Array<StateDeviceItemDataCheckableType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 13 equals ROOM_STATE_DEVICE_ITEM_CHECKABLE, which fills the slot between 12 and 14
     * within the state-device group.
     */
    object RoomStateDeviceItemDataCheckableType : ViewHolderDataType(13) {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomStateDeviceItemDataCheckableType> = object : Parcelable.Creator<RoomStateDeviceItemDataCheckableType> {
            override fun createFromParcel(`in`: Parcel): RoomStateDeviceItemDataCheckableType {
                `in`.readInt()
                return RoomStateDeviceItemDataCheckableType
            }

            override fun newArray(size: Int): Array<RoomStateDeviceItemDataCheckableType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 14 equals STATE_DEVICE_ITEM_UNCLICKABLE, the last member of the 10 group.
     */
    object StateDeviceItemDataUnClickableType : ViewHolderDataType(14) {
        @JvmField
        val CREATOR: Parcelable.Creator<StateDeviceItemDataUnClickableType> = object : Parcelable.Creator<StateDeviceItemDataUnClickableType> {
            override fun createFromParcel(`in`: Parcel): StateDeviceItemDataUnClickableType {
                `in`.readInt()
                return StateDeviceItemDataUnClickableType
            }

            override fun newArray(size: Int): Array<StateDeviceItemDataUnClickableType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }



    /**
     * Code 31 equals DISCOVERED_DEVICE_ITEM_SELECTED, computed below as 30 + 1. The objects in the
     * 30 group use plain literals, while the constants are offsets from the base.
     */
    object DiscoveredDeviceItemSelectedDataType : ViewHolderDataType(31) {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDeviceItemSelectedDataType> = object : Parcelable.Creator<DiscoveredDeviceItemSelectedDataType> {
            override fun createFromParcel(`in`: Parcel): DiscoveredDeviceItemSelectedDataType {
                `in`.readInt()
                return DiscoveredDeviceItemSelectedDataType
            }

            override fun newArray(size: Int): Array<DiscoveredDeviceItemSelectedDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 32 equals DISCOVERED_DEVICE_ITEM_ASSIGNING, that is 30 + 2.
     */
    object DiscoveredDeviceItemAssigningDataType : ViewHolderDataType(32) {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDeviceItemAssigningDataType> = object : Parcelable.Creator<DiscoveredDeviceItemAssigningDataType> {
            override fun createFromParcel(`in`: Parcel): DiscoveredDeviceItemAssigningDataType {
                `in`.readInt()
                return DiscoveredDeviceItemAssigningDataType
            }

            override fun newArray(size: Int): Array<DiscoveredDeviceItemAssigningDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 33 equals DISCOVERED_DEVICE_ITEM_FAILED, that is 30 + 3.
     */
    object DiscoveredDeviceItemFailedDataType : ViewHolderDataType(33) {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDeviceItemFailedDataType> = object : Parcelable.Creator<DiscoveredDeviceItemFailedDataType> {
            override fun createFromParcel(`in`: Parcel): DiscoveredDeviceItemFailedDataType {
                `in`.readInt()
                return DiscoveredDeviceItemFailedDataType
            }

            override fun newArray(size: Int): Array<DiscoveredDeviceItemFailedDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 34 equals DISCOVERED_DEVICE_ITEM_ERROR, that is 30 + 4.
     */
    object DiscoveredDeviceItemErrorDataType : ViewHolderDataType(34) {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDeviceItemErrorDataType> = object : Parcelable.Creator<DiscoveredDeviceItemErrorDataType> {
            override fun createFromParcel(`in`: Parcel): DiscoveredDeviceItemErrorDataType {
                `in`.readInt()
                return DiscoveredDeviceItemErrorDataType
            }

            override fun newArray(size: Int): Array<DiscoveredDeviceItemErrorDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 35 equals DISCOVERED_DEVICE_ITEM_COMPLETED, that is 30 + 5.
     */
    object DiscoveredDeviceItemCompletedDataType : ViewHolderDataType(35) {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDeviceItemCompletedDataType> = object : Parcelable.Creator<DiscoveredDeviceItemCompletedDataType> {
            override fun createFromParcel(`in`: Parcel): DiscoveredDeviceItemCompletedDataType {
                `in`.readInt()
                return DiscoveredDeviceItemCompletedDataType
            }

            override fun newArray(size: Int): Array<DiscoveredDeviceItemCompletedDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 36 equals DISCOVERED_DEVICE_ITEM_LOADING, that is 30 + 6.
     */
    object DiscoveredDeviceItemLoadingDataType : ViewHolderDataType(36) {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDeviceItemLoadingDataType> = object : Parcelable.Creator<DiscoveredDeviceItemLoadingDataType> {
            override fun createFromParcel(`in`: Parcel): DiscoveredDeviceItemLoadingDataType {
                `in`.readInt()
                return DiscoveredDeviceItemLoadingDataType
            }

            override fun newArray(size: Int): Array<DiscoveredDeviceItemLoadingDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 37 equals DISCOVERED_DEVICE_ITEM_SUCCESS, that is 30 + 7.
     */
    object DiscoveredDeviceItemSuccessDataType : ViewHolderDataType(37) {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDeviceItemSuccessDataType> = object : Parcelable.Creator<DiscoveredDeviceItemSuccessDataType> {
            override fun createFromParcel(`in`: Parcel): DiscoveredDeviceItemSuccessDataType {
                `in`.readInt()
                return DiscoveredDeviceItemSuccessDataType
            }

            override fun newArray(size: Int): Array<DiscoveredDeviceItemSuccessDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 38 equals DISCOVERED_DEVICE_CHILD_ITEM_ASSIGN, that is 30 + 8. It is the first of the
     * three child codes.
     */
    object DiscoveredDeviceChildAssignItemDataType : ViewHolderDataType(38) {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDeviceChildAssignItemDataType> = object : Parcelable.Creator<DiscoveredDeviceChildAssignItemDataType> {
            override fun createFromParcel(`in`: Parcel): DiscoveredDeviceChildAssignItemDataType {
                `in`.readInt()
                return DiscoveredDeviceChildAssignItemDataType
            }

            override fun newArray(size: Int): Array<DiscoveredDeviceChildAssignItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 39 equals DISCOVERED_DEVICE_CHILD_ITEM_ADOPTED, that is 30 + 9.
     */
    object DiscoveredDeviceChildAdoptedItemDataType : ViewHolderDataType(39) {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDeviceChildAdoptedItemDataType> = object : Parcelable.Creator<DiscoveredDeviceChildAdoptedItemDataType> {
            override fun createFromParcel(`in`: Parcel): DiscoveredDeviceChildAdoptedItemDataType {
                `in`.readInt()
                return DiscoveredDeviceChildAdoptedItemDataType
            }

            override fun newArray(size: Int): Array<DiscoveredDeviceChildAdoptedItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 40 equals DISCOVERED_DEVICE_CHILD_ITEM_ERROR, that is 30 + 10. It is numerically in the
     * next group of tens, yet it belongs to the discovered-device series.
     */
    object DiscoveredDeviceChildErrorItemDataType : ViewHolderDataType(40) {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDeviceChildErrorItemDataType> = object : Parcelable.Creator<DiscoveredDeviceChildErrorItemDataType> {
            override fun createFromParcel(`in`: Parcel): DiscoveredDeviceChildErrorItemDataType {
                `in`.readInt()
                return DiscoveredDeviceChildErrorItemDataType
            }

            override fun newArray(size: Int): Array<DiscoveredDeviceChildErrorItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }


    /**
     * Code 141 equals PORT_ITEM. The base 140 has no object and falls back to code 10 in the
     * lookup.
     */
    object PortItemDataType : ViewHolderDataType(141) {
        @JvmField
        val CREATOR: Parcelable.Creator<PortItemDataType> = object : Parcelable.Creator<PortItemDataType> {
            override fun createFromParcel(`in`: Parcel): PortItemDataType {
                `in`.readInt()
                return PortItemDataType
            }

            override fun newArray(size: Int): Array<PortItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }


    /**
     * Code 142 equals PORT_ITEM_DETAIL.
     */
    object PortDetailItemDataType : ViewHolderDataType(142) {
        @JvmField
        val CREATOR: Parcelable.Creator<PortDetailItemDataType> = object : Parcelable.Creator<PortDetailItemDataType> {
            override fun createFromParcel(`in`: Parcel): PortDetailItemDataType {
                `in`.readInt()
                return PortDetailItemDataType
            }

            override fun newArray(size: Int): Array<PortDetailItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 143 equals PORT_ITEM_DETAIL_SWITCH.
     */
    object PortDetailSwitchItemDataType : ViewHolderDataType(143) {
        @JvmField
        val CREATOR: Parcelable.Creator<PortDetailSwitchItemDataType> = object : Parcelable.Creator<PortDetailSwitchItemDataType> {
            override fun createFromParcel(`in`: Parcel): PortDetailSwitchItemDataType {
                `in`.readInt()
                return PortDetailSwitchItemDataType
            }

            override fun newArray(size: Int): Array<PortDetailSwitchItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Code 144 equals PORT_ITEM_POWER_USAGE_DETAIL, the last port code. Any new port case would
     * need a fresh value, a new object, and a new branch in the lookup.
     */
    object PortDetailPowerUsageItemDataType : ViewHolderDataType(144) {
        @JvmField
        val CREATOR: Parcelable.Creator<PortDetailPowerUsageItemDataType> = object : Parcelable.Creator<PortDetailPowerUsageItemDataType> {
            override fun createFromParcel(`in`: Parcel): PortDetailPowerUsageItemDataType {
                `in`.readInt()
                return PortDetailPowerUsageItemDataType
            }

            override fun newArray(size: Int): Array<PortDetailPowerUsageItemDataType?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }



}

/**
 * These top-level constants restate the object codes, but the objects and the lookup use their own
 * literals. A value changed here alone no longer matches its object's type. Indentation marks the
 * members of each base's group and has no effect on the code.
 */
const val STATE_DEVICE_ITEM_BASE = 10
        const val STATE_DEVICE_ITEM_CLICKABLE_NO_INDICATOR = 11
        const val STATE_DEVICE_ITEM_CHECKABLE = 12
            const val ROOM_STATE_DEVICE_ITEM_CHECKABLE = 13
        const val STATE_DEVICE_ITEM_UNCLICKABLE = 14
/**
 * The room-name and category codes, 50 and 51, share the 50 group without a separate base
 * constant.
 */
const val ROOM_NAME_ITEM_BASE = 50
const val CATEGORY_NAME_ITEM_BASE = 51
/**
 * A base for the 60 group with no matching object. getViewHolderDataType(60) logs an error and
 * returns StateDeviceItemDataType.
 */
const val NEW_DEVICE_ITEM_BASE = 60
    const val NEW_DEVICE_ITEM_ETHERNET = 61
    const val NEW_DEVICE_ITEM_WIFI = 62
    const val NEW_DEVICE_ITEM_BLUETOOTH = 63
/**
 * Base 70 for the collection variants 71 to 73. Like 60, it has no object.
 */
const val COLLECTION_ITEM_BASE = 70
    const val COLLECTION_ITEM_CARD_VIEW = 71
    const val COLLECTION_ITEM_ROW_VIEW = 72
    const val COLLECTION_ITEM_OPTION = 73
/**
 * 80 and 81 are the scene item and the scene option.
 */
const val SCENE_ITEM_BASE = 80
    const val SCENE_ITEM_OPTION = 81
const val NETWORK_ITEM_BASE = 90
const val PLAYLIST_ITEM_BASE = 100
const val DISPLAY_MODE_ITEM_BASE = 110
/**
 * Declared before 120, but only the values matter, since constants have no ordering effect.
 */
const val DIALOG_LIST_BOTTOM_SHEET_OPTION = 121
const val DIALOG_VERTICAL_OPTION = 120
const val SCHEDULE_ITEM_BASE = 130
/**
 * Base 140 anchors the port codes 141 to 144 and has no object itself.
 */
const val PORT_ITEM_BASE = 140
    const val PORT_ITEM = 141
    const val PORT_ITEM_DETAIL = 142
    const val PORT_ITEM_DETAIL_SWITCH = 143
    const val PORT_ITEM_POWER_USAGE_DETAIL = 144
/**
 * 200 sits well above every other group, leaving 150 to 169 and 180 to 199 unused.
 */
const val BREAKER_AMPERAGE_ITEM_BASE = 200

/**
 * Base 30 for the discovered-device codes, which are written as offsets so the whole series moves
 * if the base changes. The object literals would not follow such a change.
 */
const val DISCOVERED_DEVICE_ITEM_BASE = 30
    /**
     * Evaluates at compile time to 31, matching DiscoveredDeviceItemSelectedDataType.
     */
    const val DISCOVERED_DEVICE_ITEM_SELECTED = DISCOVERED_DEVICE_ITEM_BASE + 1
    const val DISCOVERED_DEVICE_ITEM_ASSIGNING = DISCOVERED_DEVICE_ITEM_BASE + 2

    const val DISCOVERED_DEVICE_ITEM_FAILED = DISCOVERED_DEVICE_ITEM_BASE + 3
    const val DISCOVERED_DEVICE_ITEM_ERROR = DISCOVERED_DEVICE_ITEM_BASE + 4
    const val DISCOVERED_DEVICE_ITEM_COMPLETED = DISCOVERED_DEVICE_ITEM_BASE + 5

    const val DISCOVERED_DEVICE_ITEM_LOADING = DISCOVERED_DEVICE_ITEM_BASE + 6
    const val DISCOVERED_DEVICE_ITEM_SUCCESS = DISCOVERED_DEVICE_ITEM_BASE + 7

    /**
     * The child codes continue the same series: 30 + 8 = 38, 30 + 9 = 39 and 30 + 10 = 40.
     */
    const val DISCOVERED_DEVICE_CHILD_ITEM_ASSIGN = DISCOVERED_DEVICE_ITEM_BASE + 8
    const val DISCOVERED_DEVICE_CHILD_ITEM_ADOPTED = DISCOVERED_DEVICE_ITEM_BASE + 9
    const val DISCOVERED_DEVICE_CHILD_ITEM_ERROR = DISCOVERED_DEVICE_ITEM_BASE + 10

/**
 * Base 170 has its own object, unlike the 30, 60, 70 and 140 bases.
 */
const val DEVICE_CATEGORY_ITEM_BASE = 170
    /**
     * Evaluates to 171, matching DeviceCategoryItemWithIconType.
     */
    const val DEVICE_CATEGORY_ITEM_WITH_ICON = DEVICE_CATEGORY_ITEM_BASE + 1

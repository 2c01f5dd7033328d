package com.ui.unifi.play.ucore.data

/**
 * FileType parcels store constant names, so renaming one breaks valueOf on read.
 */
enum class FileTypeName {
    //Video
    MP4,
    //Picture
    JPEG,
    PNG,
    GIF,
    BMP,
    //Audio
    MP3,
    WAV,
    M4A,
    AAC,
    //Others
    APK,
    UNKNOWN;
}

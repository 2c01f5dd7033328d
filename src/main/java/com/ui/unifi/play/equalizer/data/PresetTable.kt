package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonClass

/// Used to pass equalizer value using moshi serialize feature
@JsonClass(generateAdapter = true)
data class PresetTable(
    val _32: Float = 0.0f,
    val _64: Float = 0.0f,
    val _125: Float = 0.0f,
    val _250: Float = 0.0f,
    val _500: Float = 0.0f,
    val _1k: Float = 0.0f,
    val _2k: Float = 0.0f,
    val _4k: Float = 0.0f,
    val _8k: Float = 0.0f,
    val _16k: Float = 0.0f,
)

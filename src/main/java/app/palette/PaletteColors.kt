package app.palette

import androidx.compose.ui.graphics.Color

/** A palette entry as a Compose colour: colorN is the entry _N. */
val Palette10.color3: Color get() = Color(_3.toULong())
val Palette10.color5: Color get() = Color(_5.toULong())
val Palette10.color6: Color get() = Color(_6.toULong())

val Palette12.color4: Color get() = Color(_4.toULong())
val Palette12.color6: Color get() = Color(_6.toULong())
val Palette12.color8: Color get() = Color(_8.toULong())
val Palette12.color9: Color get() = Color(_9.toULong())

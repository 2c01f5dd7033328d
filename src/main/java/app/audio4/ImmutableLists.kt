package app.audio4

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet

/** A list handed to composables, immutable so Compose treats it as stable. */
typealias ItemList<E> = ImmutableList<E>

/** The ids of a set of devices (a group's members, the locked devices). */
typealias DeviceList = ImmutableSet<String>

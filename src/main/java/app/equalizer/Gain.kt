/*
 * Pairs a frequency with a float gain; frequency is exposed as a plain JVM field.
 */
package app.equalizer

data class Gain(@JvmField val frequency: Frequency,
                val value: Float,)

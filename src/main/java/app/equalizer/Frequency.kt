package app.equalizer

/** The ten equalizer bands, lowest first; gain tables follow this order. */
enum class Frequency {
    FREQUENCY_32_GHZ,
    FREQUENCY_64_GHZ,
    FREQUENCY_125_GHZ,
    FREQUENCY_250_GHZ,
    FREQUENCY_500_GHZ,
    FREQUENCY_1K_GHZ,
    FREQUENCY_2K_GHZ,
    FREQUENCY_4K_GHZ,
    FREQUENCY_8K_GHZ,
    FREQUENCY_16K_GHZ,
}

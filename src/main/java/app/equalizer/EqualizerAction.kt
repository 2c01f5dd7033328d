package app.equalizer

/** What the preset list asks of the equalizer: apply, create, rename, update or delete a preset. */
sealed interface EqualizerAction

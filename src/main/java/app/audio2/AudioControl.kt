package app.audio2

/** A playback button: play/pause mode, previous/next, rewind/forward. */
interface AudioControl

data object ModeOn : AudioControl

data object ModeOff : AudioControl

data object ForwardControl : AudioControl

data object RewindControl : AudioControl

package app.audio

import java.util.regex.Pattern

class EqPresetPattern {

    companion object {

        // Compiled when the class loads; the result is not kept.
        init {
            // Matches names like "EQ Preset 3", which need at least one digit.
            Pattern.compile("EQ Preset ([0-9]+)")
        }

    }

}

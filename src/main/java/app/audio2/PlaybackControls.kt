package app.audio2

/**
 * Equality is by value over all five controls, matching what a data class would generate.
 */
class PlaybackControls(
    val play: AudioControl,
    val previous: PrevNavigation? = null,
    val next: NextNavigation? = null,
    val forward: ForwardControl? = null,
    val rewind: RewindControl? = null
) {
    override fun equals(other: Any?): Boolean {
        // Check for reference equality
        if (this === other) return true

        // Check if the other object is of the same type
        if (other !is PlaybackControls) return false

        // Compare all fields
        if (play != other.play) return false
        if (previous != other.previous) return false
        if (next != other.next) return false
        if (forward != other.forward) return false
        if (rewind != other.rewind) return false

        // If all fields are equal, return true
        return true
    }

    /**
     * Hashes the same fields equals compares, so equal instances hash equal; absent controls count
     * as 0.
     */
    override fun hashCode(): Int {
        var result = play.hashCode()
        result = 31 * result + (previous?.hashCode() ?: 0)
        result = 31 * result + (next?.hashCode() ?: 0)
        result = 31 * result + (forward?.hashCode() ?: 0)
        result = 31 * result + (rewind?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlaybackControls(play=$play, prev=$previous, next=$next, forward=$forward, rewind=$rewind)"
    }
}

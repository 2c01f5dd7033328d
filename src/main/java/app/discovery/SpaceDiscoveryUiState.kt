/*
 * Holds the space discovery screen state, meaning whether discovery is running and the spaces
 * found, with value equality over both fields.
 */
package app.discovery

class SpaceDiscoveryUiState(
    val isDiscoveryInProgress: Boolean,
    val spaces: List<Any>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpaceDiscoveryUiState) return false

        if (isDiscoveryInProgress != other.isDiscoveryInProgress) return false
        // Uses the list's own equals, so the same elements in the same order match.
        if (spaces != other.spaces) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isDiscoveryInProgress.hashCode()
        // Combines exactly the fields compared in equals, which keeps equal states hashing alike.
        result = 31 * result + spaces.hashCode()
        return result
    }

    override fun toString(): String =
        "SpaceDiscoveryUiState(isDiscoveryInProgress=$isDiscoveryInProgress, spaces=$spaces)"

}

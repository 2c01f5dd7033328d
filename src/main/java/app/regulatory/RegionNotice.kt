package app.regulatory

/**
 * A region's regulatory notice on the compliance screen; [description] is shown under its marks.
 */
sealed interface RegionNotice {
    val description: String?
}

/** FCC (United States). */
data class UnitedStatesNotice(override val description: String? = null) : RegionNotice

/** ISED (Canada). */
data class CanadaNotice(override val description: String? = null) : RegionNotice

/** RCM (Australia). */
data class AustraliaNotice(override val description: String? = null) : RegionNotice

/**
 * The notices of one owned model, in the order they are listed.
 */
data class ComplianceDetails(
    val model: String?,
    val regions: List<RegionNotice> = listOf(UnitedStatesNotice(), CanadaNotice(), AustraliaNotice()),
)

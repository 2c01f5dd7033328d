package config

import features.FeatureFlags
import org.json.JSONObject
import session.SessionSettings
import timing.Clock

/** Crash-report settings read from the settings document, valid until [expiresAtMs]. */
data class SettingsModel(
    val expiresAtMs: Long,
    val session: SessionSettings,
    val featureFlags: FeatureFlags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int,
)

/** Reads a settings document. */
interface SettingsJsonParser {
    fun parseSettings(outer: Clock, document: JSONObject): SettingsModel
}

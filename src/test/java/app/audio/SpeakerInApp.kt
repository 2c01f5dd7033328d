package app.audio

import alarm.addSpeaker
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.PlayApplication

/** The adopted speaker "Lobby" ([id]) in the app's own store, its MQTT connection open ([addSpeaker]). */
fun MainActivity.adoptedSpeaker(id: String = "amp-1") {
    addSpeaker(application as PlayApplication, id)
}

/** A slider showing [range] (the volume 0..100, the balance -15..15, a band's gain -12..12, ...). */
fun sliderOver(range: ClosedFloatingPointRange<Float>) = SemanticsMatcher("slider over $range") {
    it.config.getOrElseNullable(SemanticsProperties.ProgressBarRangeInfo) { null }?.range == range
}

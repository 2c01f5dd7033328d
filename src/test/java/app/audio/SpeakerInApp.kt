package app.audio

import alarm.addSpeaker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.PlayApplication

/** The adopted speaker "Lobby" ([id]) in the app's own store, its MQTT connection open ([addSpeaker]); gives the app's repository. */
fun MainActivity.adoptedSpeaker(id: String = "amp-1") = addSpeaker(application as PlayApplication, id)

/** A slider showing [range] (the volume 0..100, the balance -15..15, a band's gain -12..12, ...). */
fun sliderOver(range: ClosedFloatingPointRange<Float>) = SemanticsMatcher("slider over $range") {
    it.config.getOrElseNullable(SemanticsProperties.ProgressBarRangeInfo) { null }?.range == range
}

/** A text drawn bold (the selected profile chip's label). */
fun drawnBold() = SemanticsMatcher("drawn bold") { node ->
    val layouts = mutableListOf<TextLayoutResult>()
    node.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
    layouts.firstOrNull()?.layoutInput?.style?.fontWeight == FontWeight.Bold
}

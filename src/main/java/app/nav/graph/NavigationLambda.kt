/*
 * Supplies small one-argument callbacks picked by kind: NavOptionsBuilder and PopUpToBuilder
 * configurators, view factories taking a Context, graphics layer blocks, value mappers, and
 * handlers that only type-check their argument. The navigation branches chain by building another
 * instance (1 to 2, 3 to 4, 25 to 26) and casting it to a receiver lambda. This works because a
 * Kotlin function type with a receiver and one with the same first parameter share the same
 * Function1 form at runtime.
 */
package app.nav.graph

import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.ui.unifi.play.navigation.Screen

/**
 * Small one-argument callbacks (navigation options, view factories, graphics layers and no-op handlers),
 * picked by [kind].
 */
@Suppress("UNCHECKED_CAST")
class NavigationLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> { p0 as androidx.navigation.PopUpToBuilder; p0.inclusive = true; Unit }
        // Pops up to the searching-device route; kind 2 makes the pop remove that route too.
        1 -> { p0 as androidx.navigation.NavOptionsBuilder; p0.popUpTo(Screen.SearchingDevice.route, NavigationLambda(2) as PopUpToBuilder.() -> Unit) }
        2 -> { p0 as androidx.navigation.PopUpToBuilder; p0.inclusive = true; Unit }
        // Pops up to the home route, including it, through kind 4.
        3 -> { p0 as androidx.navigation.NavOptionsBuilder; p0.popUpTo("home/{consoleId}", NavigationLambda(4) as PopUpToBuilder.() -> Unit) }
        4 -> { p0 as androidx.navigation.PopUpToBuilder; p0.inclusive = true; Unit }
        // An identity mapping for Int values.
        5 -> p0 as Int
        6 -> {
            val context = p0 as android.content.Context
            android.view.View(context).apply {
                background = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, app.ui.tv.R.drawable.bg_view1)
            }
        }
        7 -> {
            val context = p0 as android.content.Context
            app.ui.LoadingAnimationView(context).apply {
                loadingText = context.getString(app.ui.tv.R.string.home_watting)
                updateViews()
            }
        }
        // Kinds 8 to 16, 19, 22, 23, 27, 28 and the else branch only cast their argument. They
        // throw on a wrong type and otherwise do nothing.
        8 -> { p0 as Boolean; Unit }
        9 -> { p0 as com.ui.unifi.play.equalizer.data.EqualizerProfile; Unit }
        10 -> { p0 as app.equalizer.Gain; Unit }
        11 -> { p0 as app.audio2.AudioControl; Unit }
        12 -> { p0 as com.ui.unifi.play.ucore.data.AudioSource; Unit }
        13 -> { p0 as com.ui.unifi.play.equalizer.data.EqualizerProfile; Unit }
        14 -> { p0 as app.equalizer.Gain; Unit }
        15 -> { p0 as app.audio2.AudioControl; Unit }
        16 -> { p0 as com.ui.unifi.play.ucore.data.AudioSource; Unit }
        17 -> {
            p0 as androidx.compose.ui.graphics.GraphicsLayerScope
            // Converts 8.dp to pixels with the layer's density. At density 2 this gives 16f.
            p0.translationY = with(p0) { 8.dp.toPx() }
            Unit
        }
        18 -> {
            p0 as androidx.compose.ui.graphics.GraphicsLayerScope
            // The blur radius is 10 px on both axes. Render effects apply only on Android 12 (API
            // 31) and later.
            p0.renderEffect = BlurEffect(10f, 10f)
            Unit
        }
        19 -> { p0 as String; Unit }
        // A null device yields a null state instead of throwing.
        20 -> (p0 as com.ui.unifi.play.model.data.device.AmpDevice?)?.state
        21 -> (p0 as app.player.ui.FindDeviceItemData).id
        22 -> { p0 as Int; Unit }
        23 -> { p0 as Int; Unit }
        24 -> {
            // Formats a frequency label; for example, 250 becomes "250Hz".
            val value = p0 as Int
            "${value}Hz"
        }
        // Pops up to "home", including it, through kind 26.
        25 -> { p0 as androidx.navigation.NavOptionsBuilder; p0.popUpTo("home", NavigationLambda(26) as PopUpToBuilder.() -> Unit) }
        26 -> { p0 as androidx.navigation.PopUpToBuilder; p0.inclusive = true; Unit }
        27 -> { p0 as app.groups.GroupUiState; Unit }
        28 -> { p0 as app.groups.GroupUiState; Unit }
        else -> { p0 as String; Unit }
    }
}

/*
 * Packs many unrelated one-argument callbacks into one function object: the constructor's case
 * index picks a branch, the argument is cast to the type that branch expects, and the branch
 * either returns a computed value or changes its argument and returns Unit. The branches cover
 * text formatting, graphics-layer setup, navigation arguments and pop-up options, network logging
 * and screen transitions. No state is kept between calls.
 */
package app.time

import android.net.Network
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.dp
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.group.ui.DeviceItemUiState
import logging.AppLogger
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import model.DeviceModel

// Each case index selects a different callback body.
class NavigationLambda(val caseIndex: Int) : (Any?) -> Any {

    /**
     * An argument of the wrong type for the chosen case throws ClassCastException at the cast, and
     * any index outside 0 to 28 goes to the else branch instead of failing.
     */
    override fun invoke(it: Any?): Any {
        when (caseIndex) {
            0 -> {
                // Gives the short English day name whatever the device locale, e.g. MONDAY gives
                // "Mon".
                return (it as DayOfWeek).getDisplayName(TextStyle.SHORT, Locale.US)
            }
            1 -> {
                return (it as Int).toString()
            }
            2 -> {
                val scope = it as GraphicsLayerScope
                // Converts 68 dp to pixels with the layer's own density, so the downward shift has
                // the same physical size on any screen.
                scope.translationY = with(scope) { 68.dp.toPx() }
                return Unit
            }
            3 -> {
                val scope = it as GraphicsLayerScope
                scope.rotationZ = 270f
                // Pivot fractions of 0 and 0 turn the layer about its top-left corner instead of
                // the default centre, so the 270 degree turn moves it out of its original bounds.
                scope.transformOrigin = TransformOrigin(pivotFractionX = 0f, pivotFractionY = 0f)
                return Unit
            }
            4 -> {
                // Formats an integer as a percentage label, e.g. 42 gives "42%".
                return "${it as Int}%"
            }
            // Pops the back stack up to the home route pattern, and inclusive also removes that
            // entry itself.
            5 -> {
                (it as NavOptionsBuilder).popUpTo("home/{consoleId}") {
                    inclusive = true
                }
                return Unit
            }
            // Sets the inclusive flag on a popUpTo builder that is passed in directly.
            6 -> {
                (it as PopUpToBuilder).inclusive = true
                return Unit
            }
            7 -> {
                it as StreamBroadcastingMode
                return Unit
            }
            8 -> {
                // Cases 8 to 10 only log the network event; the nullable cast accepts null, which
                // is logged as "null".
                val network = it as Network?
                AppLogger.log("Network $network available")
                return Unit
            }
            9 -> {
                val network = it as Network?
                AppLogger.log("Network $network losing")
                return Unit
            }
            10 -> {
                val network = it as Network?
                AppLogger.log("Network $network lost")
                return Unit
            }
            11 -> {
                return (it as DeviceItemUiState).id
            }
            12 -> {
                // Enter transition that slides toward the start edge, starting a third of the
                // container size away (e.g. 900 px gives 300 px), combined with a fade-in over the
                // same 300 ms.
                return (it as AnimatedContentTransitionScope<*>).slideIntoContainer((AnimatedContentTransitionScope.SlideDirection.Start as AnimatedContentTransitionScope.SlideDirection), animationSpec = tween(durationMillis = 300), initialOffset = { it / 3 }).plus(fadeIn(animationSpec = tween(durationMillis = 300)))
            }
            13 -> {
                // An optional string argument: it is nullable with a null default, so the route
                // still matches when the argument is absent.
                val builder = it as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
                return Unit
            }
            14 -> {
                val builder = it as NavArgumentBuilder
                builder.type = NavType.StringType
                // A non-nullable string whose default is used when the route leaves the argument
                // out.
                builder.defaultValue = "PowerAmp"
                return Unit
            }
            15 -> {
                // Cases 15 to 17 declare the same nullable string argument with no default set
                // here.
                val builder = it as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
                return Unit
            }
            16 -> {
                val builder = it as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
                return Unit
            }
            17 -> {
                val builder = it as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
                return Unit
            }
            // Registers a deep-link pattern whose code query parameter fills the argument named
            // code.
            18 -> {
                (it as NavDeepLinkDslBuilder).uriPattern = "player-app://soundtrack.example/pair?code={code}"
                return Unit
            }
            19 -> {
                (it as NavArgumentBuilder).type = NavType.IntType
                return Unit
            }
            20 -> {
                // Exit counterpart of case 12: it slides toward the start edge and fades out, both
                // over 300 ms, with no custom target offset.
                return (it as AnimatedContentTransitionScope<*>).slideOutOfContainer((AnimatedContentTransitionScope.SlideDirection.Start as AnimatedContentTransitionScope.SlideDirection), animationSpec = tween(durationMillis = 300)).plus(fadeOut(animationSpec = tween(durationMillis = 300)))
            }
            21 -> {
                // Same as case 12, but in the end direction.
                return (it as AnimatedContentTransitionScope<*>).slideIntoContainer((AnimatedContentTransitionScope.SlideDirection.End as AnimatedContentTransitionScope.SlideDirection), animationSpec = tween(durationMillis = 300), initialOffset = { it / 3 }).plus(fadeIn(animationSpec = tween(durationMillis = 300)))
            }
            22 -> {
                return (it as AnimatedContentTransitionScope<*>).slideOutOfContainer((AnimatedContentTransitionScope.SlideDirection.End as AnimatedContentTransitionScope.SlideDirection), animationSpec = tween(durationMillis = 300)).plus(fadeOut(animationSpec = tween(durationMillis = 300)))
            }
            23 -> {
                // Integer division by 3 truncates toward zero, e.g. 1000 gives 333 and -10 gives
                // -3.
                return (it as Int) / 3
            }
            24 -> {
                return (it as Int) / 3
            }
            25 -> {
                (it as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            26 -> {
                val builder = it as NavArgumentBuilder
                // An enum argument over DeviceModel that falls back to UPL_AMP_B when the route
                // gives no value.
                builder.type = NavType.EnumType(DeviceModel::class.java)
                builder.defaultValue = DeviceModel.UPL_AMP_B
                return Unit
            }
            // Same pop-up behaviour as case 5.
            27 -> {
                (it as NavOptionsBuilder).popUpTo("home/{consoleId}") {
                    inclusive = true
                }
                return Unit
            }
            // Same as case 6.
            28 -> {
                (it as PopUpToBuilder).inclusive = true
                return Unit
            }
            else -> {
                (it as NavOptionsBuilder).popUpTo(route = Screen.Welcome.route) {
                    // Every other index pops the stack back through the welcome route, and
                    // inclusive removes that entry as well.
                    inclusive = true
                }
                return Unit
            }
        }
    }

}

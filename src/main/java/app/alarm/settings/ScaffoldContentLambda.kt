package app.alarm.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.lists.LazyListContentLambda
import app.theme.tokens.ThemeColors
import app.theme.ThemeLocals
import app.ui.screens.CallbackLambda
import app.ui.screens.withContentPadding
import com.ui.core.ui.theme.UiTheme as AppTheme

class ScaffoldContentLambda(
    val uiState: DevicesUiState,
    val actions: CallbackLambda,
) : Function3<ColumnScope, Composer, Int, kotlin.Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(columnScope: ColumnScope, lambdaComposer: Composer, flags: Int) {
        // Masked flags equal to 16 mean the inputs are unchanged. In that case, and only if the
        // composer allows skipping, nothing below runs, and no theme values are read.
        if (!((flags and 0x51) != 16 || !lambdaComposer.skipping)) {
            lambdaComposer.skipToGroupEnd()
            return
        }

        // The clip is applied before the background, so the fill is drawn inside the rounded
        // corners.
        val mo2 = withContentPadding(
            Modifier.fillMaxWidth(),
        ).clip(
            RoundedCornerShape(
                AppTheme.shapes(lambdaComposer).cornerRadius,
            ),
        )

        if (isTraceInProgress()) {
            traceEventStart(
                2098144132,
                0,
                -1,
                "com.ui.core.ui.theme.UiTheme.<get-colors> (UiTheme.kt:61)",
            )
        }
        // Reading the colors this way subscribes this scope to theme changes.
        val colors: ThemeColors = lambdaComposer.consume(ThemeLocals.localColors)
        if (isTraceInProgress()) {
            traceEventEnd()
        }

        val mo3 = mo2.background(colors.backgroundColors().main.color)

        LazyColumn(
            mo3, null, null, false, null, null, null, false,
            LazyListContentLambda(5, uiState, actions),
            lambdaComposer, 0, 254,
        )
    }
}

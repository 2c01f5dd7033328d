/*
 * Wraps one of two push-auth screens as a function of a Composer and an Int; kind 0 selects the
 * denied screen, and any other kind selects the push screen.
 */
package access

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ContentWrapperLambda(
    private val viewModel: PushAuthScreenModel,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is ignored, and the stored flags with bit 1 set are passed on
     * instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> PushAuthScreens.showDenied(
                viewModel,
                composer,
                updateChangedFlags(flags or 1)
            )
            else -> PushAuthScreens.showPush(
                viewModel,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }
}

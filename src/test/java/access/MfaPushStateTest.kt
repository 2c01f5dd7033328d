package access

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.account.UiAccountApiManager
import app.device3.HapticPlayer
import app.sso.SsoViewModel
import mfa.MfaViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.sso.SsoStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MfaPushStateTest {
    private val standIn = SsoStandIn().start()

    @After
    fun stop() = standIn.close()

    private fun pushViewModel(handle: SavedStateHandle): MfaPushViewModel {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val session = SsoViewModel(UiAccountApiManager(context), SavedStateHandle()).requireSession()
        return MfaPushViewModel(handle, session, MfaViewModel(), HapticPlayer(context, 0))
    }

    @Test
    fun deniedPushSurvivesTheScreenBeingRecreated() {
        val handle = SavedStateHandle()
        val first = pushViewModel(handle)
        assertEquals(AccessState.AUTH, first.mfaState.value)

        first.mfaState.value = AccessState.DENIED
        first.saveState()

        assertEquals(AccessState.DENIED, pushViewModel(handle).mfaState.value)
    }
}

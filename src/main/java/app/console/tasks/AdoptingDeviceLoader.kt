/*
 * Reads the adopting device ids from the main view model's control repository and passes them
 * through the B9 calls.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel

class AdoptingDeviceLoader(
    private val viewModel: MainActivityViewModel
) {

    suspend operator fun invoke() {
        val adoptingDeviceIds = B9.u0_2.n(viewModel.controlRepository.get().getAdoptingDeviceIds())
        B9.s_2(B9.u_2(1, 1), adoptingDeviceIds, null)
    }

}

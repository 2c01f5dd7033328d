package usecase

import com.ui.unifi.play.model.repository.console.ConsoleRepository

/**
 * Space-name use case: the landing screens read the space names through its console repository.
 */
class SpaceNameUseCase(
    val consoleRepository: ConsoleRepository,
)

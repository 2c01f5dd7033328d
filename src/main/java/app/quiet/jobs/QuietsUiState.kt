package app.quiet.jobs

import model.Quiet

/**
 * An empty list makes QuietsContent show the create prompt instead of the card.
 */
data class QuietsUiState(val quiets: List<Quiet>)

package app.ui.card

/** How ResendCountdown draws: DEFAULT is the plain centred countdown, CARD the compact one on a device card. */
enum class CardLambda {
    DEFAULT,
    CARD,
}

package alarm

/**
 * Where a ringing alarm stands with the overlay: DEFAULT when first seen, PRESENTED while the
 * overlay shows it, IGNORED when another alarm was presented in its place, STOPPED once turned off.
 */
enum class Status {
    DEFAULT,
    PRESENTED,
    IGNORED,
    STOPPED,
}

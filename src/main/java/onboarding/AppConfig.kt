package onboarding

/**
 * A module instance the singleton component is built with; it holds no state.
 */
class AppConfig

package com.ui.unifi.play

/**
 * The application. Its singletons live in the component that [Hilt_PlayApplication] builds.
 */
class PlayApplication : Hilt_PlayApplication()

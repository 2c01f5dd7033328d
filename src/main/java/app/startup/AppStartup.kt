package app.startup

import android.app.Application
import app.tokens.ColorToken

class AppStartup() : ColorToken {
    /**
     * The application argument is not stored; this builds the same instance as the no-argument
     * constructor.
     */
    constructor(app: Application) : this()

    // Only checks the argument type, then always fails with a NullPointerException.
    override fun apply(o: Any?): Any? {
        o as StartupInput
        throw NullPointerException()
    }
}

/*
 * Throws IllegalStateException on every call, so any call to this Function3 stops with that error.
 */
package app.login

import kotlin.jvm.functions.Function3 as ModifierMaterializer
import android.content.Context

object UnsetLoginScreenProvider : ModifierMaterializer<Context, String?, String?, Nothing> {
    override fun invoke(context: Context, first: String?, second: String?): Nothing {
        throw IllegalStateException("Login screen provider not set!")
    }
}

package app.login

import functions.ModifierMaterializer
import android.content.Context

object UnsetLoginScreenProvider : ModifierMaterializer<Context, String?, String?, Nothing> {
    override fun invoke(context: Context, first: String?, second: String?): Nothing {
        throw IllegalStateException("Login screen provider not set!")
    }
}

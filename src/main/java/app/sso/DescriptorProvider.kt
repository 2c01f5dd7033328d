/*
 * Creates serializer objects on demand, chosen by an integer id. Id 0 builds the sealed-class
 * serializer for AuthResponse, which maps CookieAuthResponse and PKCECookie to their serializers.
 * Any other id returns a new Fallback.
 */
package app.sso

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

internal class DescriptorProvider(private val id: Int) : () -> Any {

    companion object {
        val descriptorFactory = DescriptorProvider(0)

        val fallbackFactory = DescriptorProvider(1)
    }

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any {
        return when (id) {
            // The subclass array and the serializer array are matched by position, so both must
            // list the types in the same order.
            0 -> SealedClassSerializer(
                "com.ui.core.ui.sso.UiSSO.AuthResponse",
                AuthResponse::class,
                arrayOf(
                    CookieAuthResponse::class,
                    PKCECookie::class
                ),
                arrayOf(
                    CookieSerializer,
                    PKCECookieSerializer
                )
            )
            else -> Fallback()
        }
    }
}

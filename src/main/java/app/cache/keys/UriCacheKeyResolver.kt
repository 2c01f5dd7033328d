package app.cache.keys

import android.content.ContentResolver
import android.net.Uri
import app.image.Options

/**
 * Default implementation of [CacheKeyResolver] that supports [android.net.Uri] data.
 */
class UriCacheKeyResolver : CacheKeyResolver {

    override fun key(data: Any, options: Options): String {
        // Data that is not a Uri throws ClassCastException.
        data as Uri
        return when {
            // The 0x30 mask keeps the night bits, so the key is "<uri>-32" in night mode and
            // "<uri>-16" otherwise.
            data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                /**
                 * Resource URIs can resolve to different content depending on the night mode,
                 * so the night mode bits are part of the key.
                 */
                val uiMode = options.context.resources.configuration.uiMode
                "$data-" + "${uiMode and 0x30}"
            }
            else -> data.toString()
        }
    }
}

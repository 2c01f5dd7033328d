package sources

import kotlin.coroutines.CoroutineContext

/** The Wi-Fi task holder's cache; [context] is the coroutine context it works in. */
class DeviceCache(val context: CoroutineContext)

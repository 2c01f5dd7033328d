/*
 * Wraps an ObserverHolder as the single read-only property wifiRepository.
 */
package app.compat

class WifiRepositoryHolder(val wifiRepository: ObserverHolder)

package app.remote

import com.ui.unifi.core.base.LocalConnectionInfo
import com.ui.unifi.core.base.UniFiCore
import com.ui.unifi.core.base.net.client.Connection

/**
 * Holds the [UniFiCore] instance and creates connections to devices.
 *
 * Connection priority:
 * 1. Direct connection with the given token - if local connection info and a token are provided
 * 2. Direct connection with the stored SSO credentials - if local connection info is provided
 * 3. Remote connection - fallback
 */
object UcoreProvider
{
	// Must be assigned before first use; reading it earlier throws
	// UninitializedPropertyAccessException.
	lateinit var ucore: UniFiCore

	/**
	 * Creates a connection to a device.
	 *
	 * @param deviceId Device id
	 * @param token Optional token for the direct connection
	 * @param localConnectionInfo Optional local network connection info
	 * @return A direct connection when one can be made, otherwise a remote connection
	 */
	@JvmStatic
	fun getConnection(
		deviceId: String,
    token: String? = null,
    localConnectionInfo: LocalConnectionInfo? = null,
	): Connection?
	{
    if(localConnectionInfo != null)
    {
      // The token attempt is skipped without a token; a null result falls through to the stored
      // SSO credentials.
      var localConnection = if (token == null) null else
        ucore.getDirectConnection(
          deviceId,
          localConnectionInfo.host,
          localConnectionInfo.macAddress,
          token
        )

      if (localConnection == null) {
        localConnection = ucore.getDirectConnection(
          deviceId,
          localConnectionInfo.host,
          localConnectionInfo.macAddress,
          ucore.ucoreStorage.ssoEmail ?: "",
          ucore.ucoreStorage.ssoPassword ?: "",
          ucore.ucoreStorage.twoFaAuthCookie,
          true,
        )
      }
      if (localConnection != null)
      {
        return localConnection;
      }
    }
		// Reached without local info or when both direct attempts return null; the result may
		// itself be null.
		return ucore.getRemoteConnection(
      deviceId,
    );
	};
}

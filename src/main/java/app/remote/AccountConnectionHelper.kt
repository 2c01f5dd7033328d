/*
 * Packs several unrelated roles into one class with three untyped fields, and each method casts
 * those fields to the types it expects, so a method works only on an instance built by the
 * matching constructor or filled in to match. In the network role, the constructor registers an
 * internet callback, c() scans every network, onNetworkChanged pushes the combined result to the
 * callbacks, and shutdown() unregisters the callback. The other roles build a value record, encode
 * with encoder maps, collect multi-valued map entries, report socket errors, or search installed
 * packages for an account provider.
 */
package app.remote

import B9.u0_2
import B9.y0_2
import account.AccountLogMessages
import account.AccountProviderClient
import account.AccountsErrorHandler
import account.AccountsLoader
import account.AvailabilityResult
import account.ProviderChangeProducer
import account.ProviderSetMessage
import accountapi.AuthorityMessage
import accountflow.AccountFlowStep
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.google.firebase.encoders.EncodingException
import com.ui.sso.account.R
import com.ui.sso.api.UiAccountApi
import com.ui.unifi.play.ucore.data.AccessType
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.LinkedList
import logging.LazyLog

/**
 * Holds three values whose meaning depends on the constructor used, e.g. the package manager,
 * account type and shared account flow for the account API lookup, or the connectivity manager,
 * the callbacks to notify and the registered network callback for network monitoring.
 */
class AccountConnectionHelper : o7.d<Throwable>, m3.k_2, q.e {
  /**
   * Holds, by role, the package manager, connectivity manager, object encoder map, error listener
   * or timestamp; methods cast it unchecked, so the wrong role fails with a ClassCastException.
   */
  @JvmField
  var manager: Any? = null

  /**
   * Holds, by role, the account type or token string, the network callbacks, or the value encoder
   * map.
   */
  @JvmField
  var accountType: Any? = null

  /**
   * Holds, by role, the shared account flow, the registered network callback, the map used by
   * addValue, the fallback encoder or the access type.
   */
  @JvmField
  var payload: Any? = null

  /**
   * Leaves every field null, so the caller must set the fields before any method casts them to a
   * non-null type, which would otherwise throw.
   */
  constructor()

  constructor(manager: Any?, accountType: Any?, payload: Any?) {
    this.manager = manager
    this.accountType = accountType
    this.payload = payload
  }

  /**
   * manager and accountType are assigned before this helper is passed to the producers below, so
   * the producers see them set.
   */
  constructor(context: Context) {
    manager = context.applicationContext.packageManager
    accountType = context.getString(R.string.ui_sso_account_type)
    val providerChanges = u0_2.h(ProviderChangeProducer(null, context, this))
    val accountsLoader = AccountsLoader(null, context, this)
    val accounts = B9.z_2(accountsLoader, providerChanges)
    val errorHandler = AccountsErrorHandler(2, null)
    val handledAccounts = A5.j_2(accounts, errorHandler, 2)
    val flowStep = AccountFlowStep(3, 1, null)
    payload = D5.t_2.G(u0_2.n(B9.x(handledAccounts, flowStep)), y0_2.a(3, 0L), 1)
  }

  constructor(argumentRange: g8.i_2, methods: Array<Method>?, method: Method?) {
    manager = argumentRange
    accountType = methods
    payload = method
  }

  constructor(classifierDescriptor: q8.j_2, arguments: List<*>, outerType: AccountConnectionHelper?) {
    manager = classifierDescriptor
    accountType = arguments
    payload = outerType
  }

  /**
   * The callback receives this helper, and it is kept in payload so shutdown can unregister that
   * same object.
   */
  constructor(connectivityManager: ConnectivityManager, callbacks: v.l_2) {
    manager = connectivityManager
    accountType = callbacks
    val networkCallback = c3.g(this, 2)
    payload = networkCallback
    connectivityManager.registerNetworkCallback(
      NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
      networkCallback,
    )
  }

  /** Adds [value] under [key], turning the entry into a list once a key has more than one value. */
  fun addValue(key: String?, value: Int?) {
    @Suppress("UNCHECKED_CAST")
    val values = payload as HashMap<String?, Any?>
    // Trace for key "a": adding 1 stores 1, adding 2 makes [1, 2], and adding 3 appends to give
    // [1, 2, 3]; a stored null counts as absent, so the next value overwrites it.
    val existing = values[key]
    if (existing == null) {
      values[key] = value
    } else if (existing is List<*>) {
      @Suppress("UNCHECKED_CAST")
      (existing as MutableList<Any?>).add(value)
    } else {
      val list = LinkedList<Any?>()
      list.add(existing)
      list.add(value)
      values[key] = list
    }
  }

  /**
   * Forwards the error to the listener with the token and access type this instance holds, then
   * cancels the current socket subscription if there is one.
   */
  override fun accept(error: Throwable) {
    timber.log.Timber.w("DataClient: Error ($error) occurs when create notification channel.")
    (manager as DataClientListener).onError(accountType as String, payload as AccessType, error)
    val disposable = DismissFocusEvent.socketDisposable
    if (disposable != null) {
      C7.f.cancel(disposable)
    }
  }

  /**
   * Stops at the first network that reports internet capability; with no networks, or none with
   * capabilities, it returns false.
   */
  override fun c(): Boolean {
    val connectivityManager = manager as ConnectivityManager
    var isOnline = false
    for (network in connectivityManager.allNetworks) {
      val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
      if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
        isOnline = true
        break
      }
    }
    return isOnline
  }

  /**
   * Only the timestamp in manager is required; with manager null the message is "Missing required
   * properties: tokenExpirationTimestamp", while accountType and payload may stay null.
   */
  fun build(): x2.b {
    val missing = if (manager as Long? == null) " tokenExpirationTimestamp" else ""
    if (missing.isNotEmpty()) {
      throw IllegalStateException("Missing required properties:" + missing)
    }
    return x2.b(accountType as String?, manager as Long?, payload as x2.f?)
  }

  @Throws(IOException::class)
  fun encode(value: U0.a_2?, stream: ByteArrayOutputStream) {
    @Suppress("UNCHECKED_CAST")
    val valueEncoders = accountType as HashMap<Class<*>, Any?>
    @Suppress("UNCHECKED_CAST")
    val objectEncoders = manager as HashMap<Class<*>, Any?>
    val fallbackEncoder = payload as q2.a_2
    // The context gets all three encoder sources so it can encode nested values, but the top-level
    // value is looked up only by its class in the object encoder map.
    val encoderContext = r2.g(stream, objectEncoders, valueEncoders, fallbackEncoder)
    val encoder = objectEncoders[U0.a_2::class.java] as o2.c_2?
    if (encoder == null) {
      throw EncodingException(androidx.compose.runtime.changelist.a_2.k(U0.a_2::class.java, "No encoder for "))
    }
    encoder.a(value, encoderContext)
  }

  /**
   * Valid only on an instance built by the ConnectivityManager constructor, because it unregisters
   * the callback stored in payload there.
   */
  override fun shutdown() {
    (manager as ConnectivityManager).unregisterNetworkCallback(payload as c3.g)
  }

  companion object {
    /**
     * Finds an installed UI Account API provider for the helper's account type.
     *
     * Collects the authorities of installed content providers whose authority contains
     * `ui.account.provider` and whose package declares a matching `accountType` meta-data entry,
     * then returns the first one that reports itself available.
     *
     * @param managerRef Helper holding the package manager and the account type.
     * @param credentials Context used to create the provider clients.
     * @throws UiAccountApi.Error.Internal.IllegalState if no matching provider is installed.
     * @throws UiAccountApi.Error.UiAccountApiUnavailable if no provider is available.
     */
    @JvmStatic
    fun findAccountProvider(
      managerRef: AccountConnectionHelper,
      credentials: Context
    ): AccountProviderClient {
      LazyLog.log(AccountLogMessages.searchingProviders);

      // The linked set keeps discovery order and drops repeated authorities, so each provider is
      // tried once, in package order.
      val candidates = LinkedHashSet<String>();
      val packageManager = managerRef.manager as PackageManager;
      val providers = packageManager.getInstalledPackages(
        PackageManager.GET_PROVIDERS,
      ).flatMap { packageInfo ->
        packageInfo.providers?.asList() ?: emptyList()
      };

      providers.forEach { providerInfo ->
        if (providerInfo != null && providerInfo.authority?.contains("ui.account.provider") == true) {
          providerInfo.packageName?.let { packageName ->
            try {
              val applicationInfo = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA,
              );

              // Compared by equality with the helper's account type; a package without meta-data
              // gives null here and is skipped unless the account type is also null.
              if (applicationInfo.metaData?.get("accountType") == managerRef.accountType) {
                candidates.add(providerInfo.authority);
              }
            } catch (e: PackageManager.NameNotFoundException) {
              // A package that cannot be found at this point is skipped instead of stopping the
              // search.
              return@forEach;
            }
          }
        }
      }

      LazyLog.log(ProviderSetMessage(candidates, 1));
      LazyLog.log(ProviderSetMessage(candidates, 0));

      if (candidates.isEmpty()) {
        throw UiAccountApi.Error.Internal.IllegalState(
          "No provider with UI Account API found. This is invalid state because at least provider of from this package should be available"
        );
      }

      var lastError: UiAccountApi.Error? = null;

      LazyLog.log(AccountLogMessages.checkingProviders)

      // The first available provider wins; errors from availability checks are caught and only the
      // last one is kept as the cause of the final error.
      for (candidate in candidates) {
        val result = AccountProviderClient(credentials, candidate);

        try {
          if ((result.availability as AvailabilityResult).isAvailable) {
            LazyLog.log(AuthorityMessage(candidate, 2))

            return result;
          }
        } catch (error: UiAccountApi.Error) {
          lastError = error;
        }
      }

      LazyLog.log(AccountLogMessages.providersUnavailable)

      throw UiAccountApi.Error.UiAccountApiUnavailable(lastError);
    }

    /** Recomputes whether any network has internet access and passes the result to the callbacks. */
    @JvmStatic
    fun onNetworkChanged(helper: AccountConnectionHelper, network: Network, isOnline: Boolean) {
      val connectivityManager = helper.manager as ConnectivityManager
      var anyOnline = false
      for (candidate in connectivityManager.allNetworks) {
        // For the network that changed, the passed flag is used instead of reading its current
        // capabilities, while every other network is still checked.
        val online = if (candidate == network) {
          isOnline
        } else {
          val networkCapabilities = connectivityManager.getNetworkCapabilities(candidate)
          networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        if (online) {
          anyOnline = true
          break
        }
      }
      val callbacks = helper.accountType as v.l_2
      // The update runs while holding the callbacks object's monitor, so it does not interleave
      // with other code that locks the same object.
      synchronized(callbacks) {
        if (callbacks.a.get() != null) {
          callbacks.e = anyOnline
        } else {
          callbacks.b()
        }
      }
    }
  }
}

/*
 * Bundles several unrelated deferred actions into one callable, where the selector picks the
 * branch each time it is invoked and the three untyped constructor slots are cast to whatever that
 * branch needs. Most branches are short. They build a lock request or a serial descriptor, hide
 * the keyboard and launch a coroutine, filter certificate chains, parse a stream, resolve a Java
 * generic supertype, or stop an account observer. The default branch serves a provider call. It
 * checks that every signing certificate of the calling package is in an allowed fingerprint set,
 * looks up the method name in the provider's call map, and dispatches to device-state,
 * device-identifier or account-manager work. Each of those returns a Bundle, and the account
 * operations read their typed request through callParams.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package sso.call

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import android.provider.Settings
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.account.AccountApiClient
import account.AccountLogs
import account.AccountObserver
import account.AccountState
import app.account.AccountUpdate
import app.account.Action
import app.account.AuthGetRequest
import app.account.AuthResponse
import account.AuthUpdateRequest
import app.account.BaseAccountRequest
import app.account.DeleteAccountRequest
import app.account.DeviceCommand
import app.account.InvalidateTokenRequest
import account.SettingsLabelContent
import app.auth.login.BaseLoginViewModel
import app.auth.login.ResetCoroutine
import app.continuation.CoroutineScope
import continuation.launch
import flow.FlowCoroutine
import app.flow3.FlowHost
import app.ui.support.SharedUtils
import app.ui.settings.ClickHandler
import util.ReflectionError
import com.bumptech.glide.GlideHelpers
import com.ui.sso.account.UIAccountManager
import com.ui.sso.api.UiAccountProvider
import com.ui.sso.api.UiAccountProviderError
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.UUID
import model.AccountCreate
import model.DeviceIdLog
import reflect.ClassHolder
import reflect.JavaClassMapper
import reflect.JavaOwner
import kotlin.jvm.internal.Ref
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import session.SessionHandle
import state.StateHolder
import serializers.ClassSerializer
import kinds.SerializerKinds
import parser.Parser
import json.JsonCodec
import network.Chain
import network.Request
import network.Session
import config.ParserConfig
import kotlinx.serialization.descriptors.buildSerialDescriptor
import holder.ParserHolder
import locks.LockRequest
import types.TypeRef
import descriptors.ClassDescriptor
import storage.DeviceIdStore
import trust.CallerCertificates
import items.Item

// Several unrelated deferred actions share this class; [selector] picks which one runs.
class ProviderCallAction(val receiver: Any?, val argument: Any?, val extra: Any?, val selector: Int) : () -> Any? {
    /**
     * Casts happen only inside the chosen branch, so wrong slot types fail with ClassCastException
     * only when that branch runs. Selectors 0 to 8 are matched explicitly, and any other value,
     * including a negative one, falls through to the provider call branch.
     */
    override fun invoke(): Any? = when (selector) {
        // Only builds and returns the request object; nothing in this branch executes it.
        0 -> LockRequest(
            ((receiver as WifiSelectUiState).repository.holder as StateHolder).locks,
            AdoptionProgress(receiver as WifiSelectUiState, argument as Item, extra as SessionHandle)
        )
        // The element descriptor array is empty, and the last argument receives the class
        // serializer together with the element serializers.
        1 -> buildSerialDescriptor(
            receiver as String,
            SerializerKinds.kind,
            *arrayOf<SerialDescriptor>(),
            ClickHandler(9, argument as ClassSerializer, extra as Array<KSerializer<*>>)
        )
        // The receiver may be null, in which case the keyboard step is skipped. The launched job
        // is discarded and the branch yields Unit.
        2 -> {
            (receiver as SoftwareKeyboardController?)?.hide()
            (argument as CoroutineScope).launch(
                block =
                ResetCoroutine(
                    extra as BaseLoginViewModel,
                    null
                )
            )
            Unit
        }
        // The helper's filter is used only when a helper is present, and it takes the host string
        // from extra. Otherwise the raw list passes through. Each result is then cast to
        // X509Certificate, so any other certificate type throws.
        3 -> (if ((receiver as Session).helper != null) (receiver as Session).helper!!.filter(
            extra as String,
            argument as List<Certificate>
        ) else argument as List<Certificate>)
            .map { it as X509Certificate }
        // Same flow as selector 2, but the coroutine launched is a FlowCoroutine on the FlowHost.
        4 -> {
            (receiver as SoftwareKeyboardController?)?.hide()
            (argument as CoroutineScope).launch(
                block =
                FlowCoroutine(
                    extra as FlowHost,
                    null
                )
            )
            Unit
        }
        // Unlike selector 3, the helper is asserted non-null, so a session without one throws
        // NullPointerException. The key comes from the request header and the certificates from
        // the chain.
        5 -> (receiver as Session).helper!!.filter(
            (extra as Request).header.key,
            (argument as Chain).items()
        )
        6 -> (receiver as Parser).parse(
            argument as ByteArrayInputStream,
            ((extra as ParserHolder).source.config as ParserConfig).options
        )
        // Finds the Java generic form of a Kotlin supertype by mapping its classifier to a Java
        // class and locating that class among the direct superclass or interfaces of the held Java
        // class.
        7 -> {
            val kotlinType = receiver as TypeRef
            val classifier = kotlinType.typeConstructor().declarationDescriptor()
            // Only class classifiers can be mapped to a Java class, so anything else is rejected
            // before the mapping.
            if (classifier !is ClassDescriptor) throw ReflectionError("Supertype not a class: $classifier", 2)
            val superClass = JavaClassMapper.toJavaClass(classifier)
            val owner = argument as JavaOwner
            if (superClass == null) throw ReflectionError("Unsupported superclass of $owner: $classifier", 2)
            val jClass = (extra as ClassHolder).jClass

            // When the supertype is the direct superclass, the generic superclass is returned so
            // that its type arguments survive.
            if (jClass.superclass == superClass) jClass.genericSuperclass
            else {
                // Java reflection lists interfaces and generic interfaces in the same declaration
                // order, so the index found here addresses the matching generic entry.
                val index = jClass.interfaces.indexOf(superClass)
                // indexOf gives -1 when the class is neither the direct superclass nor a direct
                // interface.
                if (index < 0) throw ReflectionError("No superclass of $owner in Java reflection for $classifier", 2)
                jClass.genericInterfaces[index]
            }
        }
        8 -> {
            // The reference may still hold null if no observer was registered, and unregistering
            // is skipped in that case.
            val observer = (receiver as Ref.ObjectRef<AccountObserver?>).element
            if (observer != null)
                (extra as AccountApiClient).contentResolver.unregisterContentObserver(observer)
            (argument as HandlerThread).quitSafely()
            SharedUtils.logInfo(AccountLogs.observerStopped)
            Unit
        }
        else -> {
            // Provider call: the caller must pass the certificate check before any method is
            // dispatched.
            val receiver = this.receiver as UiAccountProvider
            val context = receiver.context
                ?: throw UiAccountProviderError.IllegalState("context unavailable", null)
            val currentPackage = receiver.callingPackage
                ?: throw UiAccountProviderError.IllegalState("no calling package", null)
            val allowedCertificateHashes = CallerCertificates.allowedCerts

            // One digest instance is reused for every signer; digest() resets it after each call.
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val cert =
                context.packageManager.getPackageInfo(currentPackage, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.apkContentsSigners
            // SHA-256 fingerprint of each signer: upper-case hex pairs separated by ':'
            val fingerprints = cert.map { signature ->
                val digest = messageDigest.digest(signature.toByteArray())
                val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
                // For a 32-byte SHA-256 digest this gives 95 chars: 64 hex digits plus 31
                // separators.
                val chars = CharArray(digest.size * 3 - 1)
                for (i in digest.indices) {
                    // Masking turns a signed byte into 0..255. For example, -85 becomes 171, which
                    // gives hexDigits[10]='A' and hexDigits[11]='B', so the pair is "AB".
                    val value = digest[i].toInt() and 0xff
                    chars[i * 3] = hexDigits[value / 16]
                    chars[i * 3 + 1] = hexDigits[value % 16]
                    // No separator is written after the last byte.
                    if (i < digest.size - 1) chars[i * 3 + 2] = ':'
                }
                String(chars)
            }
            // Every signer of the calling package must be in the allowed set. A single unknown
            // signer rejects the call.
            if (!fingerprints.all { it in allowedCertificateHashes }) throw UiAccountProviderError.CallerSignCertMismatch()

            val argument = this.argument as String
            // A method name missing from the map yields null and is rejected below.
            val serviceCall = receiver.callMap[argument]

            when (serviceCall) {
                null -> throw UiAccountProviderError.IllegalState("unknown call method $argument", null)
                // Account-manager errors in this command are rethrown wrapped as provider errors,
                // keeping the cause.
                DeviceCommand.API_STATE -> try {
                    val accountType = receiver.accountType
                    val accountManager = receiver.accountManager
                    // clearing the password of a throwaway account probes whether this app may manage accounts of the type
                    var canManageAccounts = true
                    try {
                        // A random UUID name keeps the probe from touching any real account, and a
                        // SecurityException marks the type as not manageable.
                        val account = Account(UUID.randomUUID().toString(), accountManager.accountType as String)
                        (accountManager.systemAccountManager as AccountManager).clearPassword(account)
                    } catch (e: SecurityException) {
                        canManageAccounts = false
                    }
                    val packageName = receiver.context!!.packageName
                    UiAccountProvider.toBundle(AccountState(accountType, canManageAccounts, packageName))
                } catch (e: UIAccountManager.Error) {
                    throw UiAccountProviderError.AccountManager("Failed to get Api state", e)
                }
                DeviceCommand.DEVICE_IDENTIFIERS -> {
                    val service = receiver.deviceIdentifiersService
                    val idStore = service.idStore as DeviceIdStore
                    // Locking the store makes read-or-create atomic, so concurrent calls all get
                    // the same id. apply() updates the in-memory preferences at once, so the next
                    // read inside the lock sees the new value.
                    val id = synchronized(idStore) {
                        var stored = (idStore.preferences.value as SharedPreferences).getString("id", null)
                        if (stored == null) {
                            stored = UUID.randomUUID().toString()
                            SharedUtils.logInfo(DeviceIdLog(stored, 5))
                            (idStore.preferences.value as SharedPreferences).edit().putString("id", stored).apply()
                        }
                        stored
                    }
                    var deviceName = Settings.Global.getString((service.context as Context).contentResolver, "device_name")
                    // A blank device name counts as missing, and the name falls back to
                    // manufacturer plus model. The model field is always that pair.
                    if (deviceName == null || deviceName.isBlank()) deviceName = null
                    val name = deviceName ?: "${Build.MANUFACTURER} ${Build.MODEL}"
                    val model = "${Build.MANUFACTURER} ${Build.MODEL}"
                    UiAccountProvider.toBundle(SettingsLabelContent(id, name, model))
                }
                DeviceCommand.CREATE_ACCOUNT -> {
                    // The request is decoded outside the try, so bad or missing params surface as
                    // IllegalState rather than as AccountManager errors.
                    val request = callParams<AccountUpdate>(extra as Bundle?)
                    try {
                        val accountManager = receiver.accountManager
                        val uuid = try {
                            // The account id must parse as a UUID. Otherwise the parse error is
                            // wrapped as IllegalState and no account is created.
                            UUID.fromString(request.accountId)
                        } catch (e: IllegalArgumentException) {
                            throw UiAccountProviderError.IllegalState(
                                "Failed create an account because UUID is in invalid format : ${request.accountId}",
                                e
                            )
                        }
                        accountManager.createAccount(AccountCreate(uuid, request.email, request.username, request.avatar))
                    } catch (e: UIAccountManager.Error) {
                        throw UiAccountProviderError.AccountManager("Failed create an account", e)
                    }
                    // An empty Action bundle is returned only after the account manager call
                    // succeeded.
                    UiAccountProvider.toBundle(Action())
                }
                DeviceCommand.DELETE_ACCOUNT -> {
                    val request = callParams<DeleteAccountRequest>(extra as Bundle?)
                    try {
                        val accountManager = receiver.accountManager
                        accountManager.deleteAccount(request.accountId)
                    } catch (e: UIAccountManager.Error) {
                        throw UiAccountProviderError.AccountManager("Failed delete an account", e)
                    }
                    UiAccountProvider.toBundle(Action())
                }
                DeviceCommand.GET_AUTH_TOKEN -> {
                    val request = callParams<AuthGetRequest>(extra as Bundle?)
                    try {
                        val accountManager = receiver.accountManager
                        // The token returned by the account manager is wrapped in an AuthResponse
                        // bundle for the caller.
                        UiAccountProvider.toBundle(AuthResponse(accountManager.getAuthToken(request.accountId, request.tokenType)))
                    } catch (e: UIAccountManager.Error) {
                        throw UiAccountProviderError.AccountManager("Failed to get Auth token", e)
                    }
                }
                DeviceCommand.UPDATE_AUTH_TOKEN -> {
                    val request = callParams<AuthUpdateRequest>(extra as Bundle?)
                    try {
                        val accountManager = receiver.accountManager
                        // The account id, token type and new token all come from the decoded
                        // request.
                        accountManager.updateAuthToken(request.accountId, request.tokenType, request.token)
                    } catch (e: UIAccountManager.Error) {
                        throw UiAccountProviderError.AccountManager("Failed to update Auth token", e)
                    }
                    UiAccountProvider.toBundle(Action())
                }
                DeviceCommand.INVALIDATE_AUTH_TOKEN -> {
                    val request = callParams<InvalidateTokenRequest>(extra as Bundle?)
                    try {
                        val accountManager = receiver.accountManager
                        // Only the account id and the token are passed on; the request's other
                        // fields are not used here.
                        accountManager.invalidateAuthToken(request.accountId, request.token)
                    } catch (e: UIAccountManager.Error) {
                        throw UiAccountProviderError.AccountManager("Failed to invalidate Auth token", e)
                    }
                    UiAccountProvider.toBundle(Action())
                }
            }
        }
    }

    // Decodes the "params" JSON of the call extras and requires it to be the request type the call method expects.
    private inline fun <reified T : BaseAccountRequest> callParams(extras: Bundle?): T {
        // Every account command that uses this helper requires extras, so null extras are rejected
        // before any lookup.
        if (extras == null) {
            throw UiAccountProviderError.IllegalState("call extras null, but params expected", null)
        }
        val json = extras.getString("params")
        // A missing "params" key yields null, which is rejected two steps later.
        val params = if (json == null) {
            null
        } else {
            val codec = JsonCodec.instance
            // Decoding targets the base request type with the codec's module, so the concrete
            // class comes from the JSON rather than from T.
            codec.decode(GlideHelpers.serializerFor(codec.module, BaseAccountRequest::class), json) as BaseAccountRequest
        }
        if (params == null) throw UiAccountProviderError.IllegalState("call params unavailable", null)
        // The decoded object must be a T. For example, a DeleteAccountRequest sent to the create
        // call fails here with "invalid type".
        return params as? T ?: throw UiAccountProviderError.IllegalState("call params of invalid type", null)
    }
}

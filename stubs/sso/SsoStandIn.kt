// Stand-in for the sign-in service (HTTP on loopback), for tests only.
package stubs.sso

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * STAND-IN for the vendor's sign-in service (SSO), for tests and the start command only: a small
 * HTTP server on this machine's loopback that keeps its accounts in memory and answers the calls
 * SsoClientImpl makes under /api/sso/v1/ (login, second factor by code or push, user, register,
 * e-mail verification, password reset, delete). [start] points the app at it through the
 * `ui.sso.url` setting; [requests] keeps what reached it.
 */
class SsoStandIn : AutoCloseable {

    class Account(
        val email: String,
        val username: String,
        var password: String,
        val mfaCode: String? = null,
        val uuid: String = UUID.randomUUID().toString(),
        var verified: Boolean = true,
    )

    val accounts = mutableListOf(
        Account("user@example.com", "user", "secret"),
        Account("mfa@example.com", "mfauser", "secret", mfaCode = "123456"),
    )
    val requests = mutableListOf<String>()
    val sentEmails = mutableListOf<String>()

    /** The answer the next push poll gets: null while not answered, true approved, false denied. */
    @Volatile var pushAnswer: Boolean? = null

    /** The status the next register call fails with, once; null answers it as usual. */
    @Volatile var registerFailure: Int? = null

    private val sessions = mutableMapOf<String, Account>()
    private val challenges = mutableMapOf<String, Account>()
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    val baseUrl = "http://127.0.0.1:${server.localPort}/api/sso/v1/"

    fun start(): SsoStandIn {
        System.setProperty("ui.sso.url", baseUrl)
        thread(isDaemon = true, name = "sso-stand-in") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { socket.use { serve(it) } }
            }
        }
        return this
    }

    override fun close() = server.close()

    private fun serve(socket: Socket) {
        val input = socket.getInputStream().bufferedReader()
        val (method, target) = input.readLine()?.split(" ") ?: return
        val headers = generateSequence { input.readLine()?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(':').lowercase() to it.substringAfter(':').trim() }
        val length = headers["content-length"]?.toInt() ?: 0
        val body = CharArray(length).also { var read = 0; while (read < length) read += input.read(it, read, length - read) }.concatToString()
        val cookies = headers["cookie"].orEmpty().split(';').associate { it.trim().substringBefore('=') to it.substringAfter('=') }
        val path = target.removePrefix("/api/sso/v1/")
        synchronized(this) { requests.add("$method $path $body") }
        val fields = if (body.isBlank()) emptyMap() else Json.parseToJsonElement(body).jsonObject.mapValues { it.value.jsonPrimitive.content }
        val (status, answer, cookie) = synchronized(this) { answer(method, path, fields, cookies) }
        val bytes = answer.toByteArray()
        val out = socket.getOutputStream()
        out.write(("HTTP/1.1 $status X\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\n" +
            (cookie?.let { "Set-Cookie: $it; Path=/; Max-Age=3600\r\n" } ?: "") + "Connection: close\r\n\r\n").toByteArray())
        out.write(bytes)
        out.flush()
    }

    private fun answer(method: String, path: String, fields: Map<String, String>, cookies: Map<String, String>): Triple<Int, String, String?> {
        val session = cookies["UBIC_AUTH"]?.let { sessions[it] }
        val challenged = cookies["UBIC_2FA"]?.let { challenges[it] }
        return when ("$method $path") {
            "POST login" -> {
                val account = accounts.find { (it.email == fields["user"] || it.username == fields["user"]) && it.password == fields["password"] }
                when {
                    account == null -> Triple(401, "{}", null)
                    account.mfaCode != null -> {
                        val token = UUID.randomUUID().toString()
                        challenges[token] = account
                        pushAnswer = null
                        Triple(499, twoFa(account), "UBIC_2FA=$token")
                    }
                    else -> signedIn(account)
                }
            }
            "POST login/2fa" -> if (challenged != null && fields["code"] == challenged.mfaCode) signedIn(challenged) else Triple(401, "{}", null)
            "POST login/2fa/push" -> if (challenged != null) Triple(200, "{}", null) else Triple(401, "{}", null)
            "GET login/2fa/push/poll" -> when {
                challenged == null || pushAnswer == false -> Triple(401, "{}", null)
                pushAnswer == true -> signedIn(challenged)
                else -> Triple(202, "{}", null)
            }
            "GET user/self" -> if (session != null) Triple(200, user(session), null) else Triple(401, "{}", null)
            "POST logout" -> { sessions.values.remove(session); Triple(200, "{}", null) }
            "DELETE user/self" -> if (session != null) { accounts.remove(session); Triple(200, "{}", null) } else Triple(401, "{}", null)
            "POST user" -> when {
                registerFailure != null -> Triple(registerFailure!!, "{}", null).also { registerFailure = null }
                accounts.any { it.email == fields["email"] || it.username == fields["username"] } -> Triple(409, "{}", null)
                else -> {
                    val account = Account(fields["email"]!!, fields["username"]!!, fields["password"]!!, verified = false)
                    accounts.add(account)
                    sentEmails.add("verify ${account.email}")
                    signedIn(account)
                }
            }
            "POST user/verify" -> if (session != null && fields["code"] == "000000") { session.verified = true; Triple(200, user(session), null) } else Triple(400, "{}", null)
            "POST user/password/reset" -> if (accounts.any { it.email == fields["email"] }) {
                sentEmails.add("reset ${fields["email"]}"); Triple(200, "{}", null)
            } else Triple(404, "{}", null)
            else -> Triple(404, "{}", null)
        }
    }

    private fun signedIn(account: Account): Triple<Int, String, String?> {
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        return Triple(200, user(account), "UBIC_AUTH=$token")
    }

    private fun user(account: Account) = buildJsonObject {
        put("username", account.username)
        put("email", account.email)
        put("uuid", account.uuid)
        put("is_verified", account.verified)
    }.toString()

    private fun twoFa(account: Account) =
        """{"authenticators":[{"type":"totp","id":"totp-1","status":"active"},{"type":"push","id":"push-1","status":"backup","name":"Phone"}],"user":{"default_mfa":"totp-1"}}"""
}

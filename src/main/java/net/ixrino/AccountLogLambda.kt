/*
 * A zero-argument function whose result depends on kind. Kind 0 builds a ColorToken from timestamp
 * and an AudioState payload. Kind 1 and any other kind build log text naming an account or account
 * id together with timestamp. The secondary constructor fixes kind to 0. The payload must match
 * the type its kind casts to, or invoke throws ClassCastException.
 */
package net.ixrino

import accounts.UserAccount
import android.accounts.Account
import app.support.ColorToken
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import rx.AudioState

class AccountLogLambda(val payload: Any?, val timestamp: Long, val kind: Int) : Lambda<Any>(0), Function0<Any?> {
    constructor(timestamp: Long, scheduler: AudioState) : this(scheduler, timestamp, 0)

    override fun invoke(): Any {
        return when (kind) {
            0 -> ColorToken(timestamp, payload as AudioState)
            1 -> {
                val account = payload as Account
                "AccountMgr - ${account.name} user data fetched in $timestamp"
            }
            else -> {
                val id = payload as UserAccount
                "AccountMgr - ${id.id} user data updated in $timestamp"
            }
        }
    }
}

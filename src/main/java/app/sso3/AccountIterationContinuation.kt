/*
 * Holds the saved locals of SsoAccountChecker.findValidAccountAuth between suspension points, such
 * as the account iterator and current account. When resumed, it records the result and calls back
 * into that method with itself, so the method can continue from its stored label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sso3

import com.ui.unifi.play.model.repository.sso.data.Account
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class AccountIterationContinuation(
        val owner: SsoAccountChecker,
        continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
        var store: SsoAccountChecker? = null
        var accountRef: Ref.ObjectRef<*>? = null
        var accountIterator: Iterator<Account>? = null
        var account: Account? = null
        var result: Result<Any?> = Result.success(null)
        /**
         * Holds the resume point. Its sign bit marks a call that comes from resumption.
         */
        var label: Int = 0

        // Stores the resumed value, flags the call as a resumption and re-enters the owner's state machine
        override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result
            this.label = label or Int.MIN_VALUE
            return owner.findValidAccountAuth(null, this)
        }
}

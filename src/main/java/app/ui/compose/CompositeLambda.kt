/*
 * Wraps a one-argument callback and runs one of six bodies against it. Case 0 forwards a Float and
 * case 2 forwards an ItemList, both returning Unit. Case 1 fills a lazy list from
 * ComposeScreens.items. Cases 3 and up pass a Connection.DataClient to the callback and turn the
 * parsed response into a Result. A null response becomes "Parse data failed!", and a non-null err
 * becomes a failure carrying that text.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.alarm.settings.ListIndexFunction
import app.audio4.ItemList
import app.broadcast.RegisterComposeLambda
import app.nav.graph.NavigationLambda
import app.player.ui.ComposeScreens
import app.ui.settings.ClickHandler
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.play.ucore.data.ResponseData
import com.ui.unifi.play.ucore.data.ResponseListData
import com.ui.unifi.play.utility.ErrorMessage

// Several small callbacks share this class; caseIndex selects which body runs.
class CompositeLambda(
    val callback: (Any?) -> Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * A p1 of the wrong type for the chosen case throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any {
        return when (caseIndex) {
            0 -> {
                callback(p1 as Float)
                Unit
            }
            1 -> {
                val scope = p1 as LazyListScope
                val list = ComposeScreens.items
                // The count is list.size, and the key, content-type and item-content arguments are
                // all built over that same list, so each index maps to one element.
                scope.items(
                    list.size,
                    NavigationLambda(12, ClickHandler(21), list),
                    ListIndexFunction(list, 5),
                    composableLambdaInstance(-632812321, true, RegisterComposeLambda(1, list, callback))
                )
            }

            2 -> {
                callback(p1 as ItemList)
                Unit
            }
            // This is the only case that yields Result<Boolean>. With no err, success(true) needs
            // data equal to "Accepted"; any other value, such as null, gives "Do action failed!".
            3 -> {
                val callback = callback(p1 as Connection.DataClient) as ResponseData?
                // The server confirms an action with the literal "Accepted".
                if (callback == null) Result.failure<Boolean>(ErrorMessage.UndefineError("Parse data failed!"))
                else if (callback.err != null) Result.failure<Boolean>(ErrorMessage.UndefineError(callback.err!!))
                else if (callback.data == "Accepted") Result.success(true)
                else Result.failure<Boolean>(ErrorMessage.UndefineError("Do action failed!"))
            }

            // The list response's data is passed through as success unchanged, even when it is
            // empty or null.
            4 -> {
                val callback = callback(p1 as Connection.DataClient) as ResponseListData?
                if (callback == null) Result.failure<Any?>(ErrorMessage.UndefineError("Parse data failed!"))
                else if (callback.err != null) Result.failure<Any?>(ErrorMessage.UndefineError(callback.err!!))
                else Result.success<Any?>(callback.data)
            }
            else -> {
                // Every caseIndex outside 0 to 4, for example 5 or -1, lands here.
                val callback = callback(p1 as Connection.DataClient) as ResponseData?
                if (callback == null) Result.failure<Any?>(ErrorMessage.UndefineError("Parse data failed!"))
                else if (callback.err != null) Result.failure<Any?>(ErrorMessage.UndefineError(callback.err!!))
                else Result.success<Any?>(callback.data)
            }
        }
    }
}

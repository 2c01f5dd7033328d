/*
 * Static helpers that share no state: integer sums, string joining and logging, Parcel writes,
 * path building on a caller's PathBuilder, and Compose group bookkeeping on a caller's Composer.
 * Each helper acts only on its arguments. The caller owns the builder, composer, parcel or
 * provider it passes, and chooses the order in which helpers run on it. The group-closing helpers
 * only end groups and nodes, so the matching starts must already have been made on the same
 * composer.
 */
package app.util

import android.os.Parcel
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.measurement.S2
import com.google.android.gms.internal.measurement.s2_2
import com.google.android.recaptcha.internal.zzhh
import com.google.crypto.tink.shaded.protobuf.l_2
import com.ui.unifi.play.DataSourceComponent
import com.ui.unifi.play.DependencyFactory
import di.LazyRef
import di.LazyRefs
import kotlin.NoWhenBranchMatchedException
import org.conscrypt.OpenSSLProvider
import org.webrtc.Logging
import parsing.ParsedValue

object CodeHelpers {
    @JvmStatic
    fun sumWithOffset(lhs: Int, rhs: Int, base: Int): Int {
        // Only lhs goes through zzhh.zzy. rhs and base are added as given, in Int arithmetic that
        // wraps silently on overflow.
        return zzhh.zzy(lhs) + rhs + base
    }

    @JvmStatic
    fun sumFour(a: Int, b: Int, c: Int, d: Int): Int {
        // Only a goes through l_2.r0. b, c and d are added unchanged, and the Int sum wraps on
        // overflow.
        return l_2.r0(a) + b + c + d
    }

    @JvmStatic
    fun wrapCallback(holder: DataSourceComponent, depth: Int): LazyRef {
        // A new DependencyFactory is built from holder and depth on every call before
        // LazyRefs.create wraps it.
        return LazyRefs.create(DependencyFactory(holder, depth))
    }

    @JvmStatic
    fun pathStart(x: Float, y: Float): PathBuilder {
        // The builder comes back with its current point already at (x, y), so a following relative
        // command such as lineToRelative starts from there.
        val builder = PathBuilder()
        builder.moveTo(x, y)
        return builder
    }

    @JvmStatic
    fun buildLabel(capacity: Int, prefix: String, suffix: String): String {
        // capacity only presizes the buffer and does not limit the result: (4, "ab", "cd") gives
        // "abcd". A negative capacity makes the StringBuilder constructor throw.
        return StringBuilder(capacity).append(prefix).append(suffix).toString()
    }

    @JvmStatic
    @Composable
    fun stringResourceInGroup(composer: Composer, key: Int, resId: Int): String {
        // The lookup sits inside a replaceable group keyed by key. The start and end calls must
        // stay paired around stringResource, or the composer's group stack is left unbalanced.
        composer.startReplaceableGroup(key)
        val text = stringResource(resId)
        composer.endReplaceableGroup()
        return text
    }

    @JvmStatic
    fun putPairsAndNewBuilder(p: OpenSSLProvider, k1: String, v1: String, k2: String, v2: String): StringBuilder {
        // The two pairs are stored in order, so when k1 equals k2 the second value replaces the
        // first. The returned builder is new and empty and has no link to the provider.
        p.put(k1, v1)
        p.put(k2, v2)
        return StringBuilder()
    }

    @JvmStatic
    fun relativeTriangle(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
        // The second segment starts where the first ended. From (0,0), the steps (10,0) then
        // (0,10) reach (10,0) and then (10,10), and close draws back to the subpath start. The
        // returned nodes also include any commands added to the builder earlier.
        builder.lineToRelative(x1, y1)
        builder.lineToRelative(x2, y2)
        builder.close()
        return builder.nodes
    }

    @JvmStatic
    fun noWhenBranch(composer: Composer, key: Int): NoWhenBranchMatchedException {
        // An empty replaceable group is recorded under key. The exception is returned, not thrown,
        // so the caller must throw it.
        composer.startReplaceableGroup(key)
        composer.endReplaceableGroup()
        return NoWhenBranchMatchedException()
    }

    @JvmStatic
    fun parseValue(text: String): ParsedValue {
        return ParsedValue(text).normalize()
    }

    @JvmStatic
    @Composable
    fun addSpacer(heightDp: Float, modifier: Modifier.Companion) {
        // heightDp is converted to Dp. The modifier passed in is the Modifier companion, so the
        // Spacer carries only this height.
        Spacer(modifier.height(heightDp.dp))
    }

    @JvmStatic
    fun logDebug(value: Int, message: String, tag: String) {
        // The value follows the message with no separator: message "count=" and value 5 log
        // "count=5" under tag.
        val finalMessage = StringBuilder(message).append(value).toString()
        Logging.d(tag, finalMessage)
    }

    @JvmStatic
    fun writeBoolean(dest: Parcel, key: Int, flag: Boolean) {
        // The key and then 1 or 0 are written as two consecutive ints, so a reader must take them
        // in the same order.
        dest.writeInt(key)
        dest.writeInt(if (flag) 1 else 0)
    }

    @JvmStatic
    fun writeInteger(dest: Parcel, key: Int, value: Int) {
        // This uses the same key-then-value layout as writeBoolean, with the value written
        // unchanged.
        dest.writeInt(key)
        dest.writeInt(value)
    }

    @JvmStatic
    fun closeNestedNodeGroups(composer: Composer) {
        // Ends six replaceable groups and two nodes in exactly this interleaving. The caller must
        // have started them in the reverse order on this composer.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    @JvmStatic
    fun pathLineAndVertical(builder: PathBuilder, x1: Float, y1: Float, y2: Float) {
        // lineTo is absolute, and the vertical step is relative to (x1, y1). For example, (5, 5)
        // with y2 = 3 ends at (5, 8) before close returns to the subpath start.
        builder.lineTo(x1, y1)
        builder.verticalLineToRelative(y2)
        builder.close()
    }

    @JvmStatic
    fun moveHorizontalVertical(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        // Starts a new subpath and then steps x2 along x and y2 along y. For example, (1,1) with 4
        // and 2 reaches (5,1) and then (5,3). The subpath is left open.
        builder.moveTo(x1, y1)
        builder.horizontalLineToRelative(x2)
        builder.verticalLineToRelative(y2)
    }

    @JvmStatic
    fun checkNullCast(obj: s2_2?) {
        // Returns normally only for null. Any non-null argument throws ClassCastException, and the
        // same holds for the two helpers below.
        if (obj != null) throw ClassCastException()
    }

    @JvmStatic
    fun checkNullS2(obj: S2?) {
        if (obj != null) throw ClassCastException()
    }

    @JvmStatic
    fun checkNullObject(obj: Any?) {
        if (obj != null) throw ClassCastException()
    }

    @JvmStatic
    fun logConcat(prefix: String, suffix: String, tag: String) {
        // prefix and suffix are joined with no separator before being logged under tag.
        val concatenated = StringBuilder(prefix).append(suffix).toString()
        Logging.d(tag, concatenated)
    }

    @JvmStatic
    fun appendAndPut(builder: StringBuilder, value1: String, value2: String, provider: OpenSSLProvider, key: String) {
        // The builder keeps both appended values after the call. The provider entry under key
        // receives the builder's whole content, including anything it already held.
        builder.append(value1).append(value2)
        provider.put(key, builder.toString())
    }

    @JvmStatic
    fun lineTriangleNodes(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
        // Unlike relativeTriangle, both points here are absolute. close joins back to the subpath
        // start, and the returned nodes include earlier commands on the builder.
        builder.lineTo(x1, y1)
        builder.lineTo(x2, y2)
        builder.close()
        return builder.nodes
    }

    @JvmStatic
    fun closeNodeGroups(composer: Composer) {
        // Ends two groups, one node and then two more groups. The matching starts must have been
        // made in reverse order on this composer.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    @JvmStatic
    fun curveRelativeNodes(builder: PathBuilder, v1: Float, v2: Float, v3: Float, v4: Float): List<PathNode> {
        // v1,v2 are the relative second control point and v3,v4 the relative end point. The first
        // control point mirrors the previous curve's second control point, or is the current point
        // if no curve came before.
        builder.reflectiveCurveToRelative(v1, v2, v3, v4)
        builder.close()
        return builder.nodes
    }
}

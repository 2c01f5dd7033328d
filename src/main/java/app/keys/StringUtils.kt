package app.keys

import java.util.Locale

/**
 * Matches three dot-separated numbers, with an optional leading v and an optional -0 suffix, e.g.
 * v1.2.3-0.
 */
val VERSION_REGEX = Regex("v?([0-9]+)\\.([0-9]+)\\.([0-9]+)(-0)?")

fun extractVersion(this_: String?): String? {
    val matchResult = this_?.let { VERSION_REGEX.find(it) }
    // Null input returns null. A match such as "v1.2.3" yields "1.2.3".
    return matchResult?.value?.trimStart('v')
}

fun toStandaloneSpaceKey(this_: String?): String = "standalone_space:$this_"

fun String.isStandaloneSpaceKey(): Boolean = this.startsWith("standalone_space:")

fun String.toCaseStrippedColons(lower: Boolean): String {
    // Locale.ROOT keeps the case mapping the same under any device locale.
    val changed = if (lower) this.lowercase(Locale.ROOT) else this.uppercase(Locale.ROOT)
    return changed.replace(":", "")
}

fun String.formatMacAddress(isColonIncluded: Boolean): String {
    // Without colons it is the form device ids take, 0c:ea:14:00:00:21 as 0CEA14000021.
    if (!isColonIncluded) return toCaseStrippedColons(lower = false)
    val changed = this.lowercase(Locale.getDefault())
    // Only a bare 12-digit address gets a colon between each pair of digits.
    if (this.length != 12 || this.contains(":")) return changed
    val builder = StringBuilder()
    // Twelve characters make 6 pairs, so aabbccddeeff becomes aa:bb:cc:dd:ee:ff.
    val groups = changed.length / 2
    repeat(groups) { index ->
        builder.append(changed[index * 2])
        builder.append(changed[index * 2 + 1])
        if (index != groups - 1) builder.append(":")
    }
    return builder.toString()
}

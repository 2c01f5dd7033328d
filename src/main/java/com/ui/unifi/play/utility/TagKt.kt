/*
 * Attaches a Tag's id to a Compose modifier as its semantics test tag. It also sets
 * testTagsAsResourceId, so UI tests can find the tag as a resource id.
 */
@file:JvmName("TagKt")

package com.ui.unifi.play.utility

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

fun Modifier.testTag(tag: Tag): Modifier =
    semantics { applyTestTagSemantics(tag, this) }

internal fun applyTestTagSemantics(tag: Tag, semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTagsAsResourceId = true
    with(semanticsPropertyReceiver) {
        this.testTag = tag.id
    }
}

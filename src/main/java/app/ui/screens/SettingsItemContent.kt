/*
 * Holds the arguments for one of two composables and replays them when invoked with a Composer, so
 * it can serve as a Composer-taking lambda. The constructor used sets kind and decides the target:
 * SliderSettings or SectionComponents.SectionHeader. Both shapes share one set of fields, and
 * several are untyped slots whose real type depends on kind. invoke casts them back, so a field
 * must only be read through the cast that matches the constructor that filled it.
 */
package app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import content.description.ContentDescriptionProvider
import app.ui.devices.SectionComponents

/**
 * Instances are immutable after construction, so each invocation re-runs the target with the same
 * captured arguments.
 */
internal class SettingsItemContent : Function2<Composer, Int, kotlin.Unit> {

    /**
     * 0 comes from the second constructor and 1 from the first; invoke treats any value other than
     * 0 as the header case.
     */
    private val kind: Int
    private val modifier: Modifier
    private val title: String
    private val size: Dp
    private val changedFlags: Int
    private val defaultFlags: Int
    /**
     * payload holds a TextStyle for kind 1 and a String? for kind 0; extra holds a second
     * TextStyle or a ContentDescriptionProvider?; action holds () -> Unit or (Boolean) -> Unit.
     */
    private val payload: Any?
    private val extra: Any?
    private val action: Any?
    private val enabled: Boolean
    private val checked: Boolean
    private val subtitle: String?
    val onClick: (() -> Unit)?

    constructor(
        modifier: Modifier,
        title: String,
        size: Dp,
        style: TextStyle,
        enabled: Boolean,
        checked: Boolean,
        subtitle: String?,
        style1: TextStyle,
        onClick: (() -> Unit)?,
        action: () -> Unit,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        this.kind = 1
        this.modifier = modifier
        this.title = title
        this.size = size
        this.payload = style
        this.enabled = enabled
        this.checked = checked
        this.subtitle = subtitle
        this.extra = style1
        this.onClick = onClick
        this.action = action
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        modifier: Modifier,
        title: String,
        subtitle: String?,
        enabled: Boolean,
        extra: ContentDescriptionProvider?,
        size: Dp,
        action: (Boolean) -> Unit,
        onClick: (() -> Unit)?,
        checked: Boolean,
        payload: String?,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        this.kind = 0
        this.modifier = modifier
        this.title = title
        this.subtitle = subtitle
        this.enabled = enabled
        this.extra = extra
        this.size = size
        this.action = action
        this.onClick = onClick
        this.checked = checked
        this.payload = payload
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * The incoming changed value is not used; the stored changedFlags, with its lowest bit set, go
     * through updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            // The casts here restore exactly the types stored by the kind-0 constructor.
            0 -> SliderSettings(
                this.modifier,
                this.title,
                this.subtitle,
                this.enabled,
                this.extra as ContentDescriptionProvider?,
                this.size,
                this.action as (Boolean) -> Unit,
                this.onClick,
                this.checked,
                this.payload as String?,
                composer,
                updateChangedFlags(this.changedFlags or 1),
                this.defaultFlags
            )

            else -> SectionComponents.SectionHeader(
                this.modifier,
                this.title,
                this.size,
                this.payload as TextStyle,
                this.enabled,
                this.checked,
                this.subtitle,
                this.extra as TextStyle,
                this.onClick,
                this.action as () -> Unit,
                composer,
                updateChangedFlags(this.changedFlags or 1),
                this.defaultFlags
            )
        }
    }

}

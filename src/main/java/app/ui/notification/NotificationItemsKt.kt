/*
 * Renders notification cards in Jetpack Compose, choosing a single-line row or an expandable card
 * from the notification's type. Both forms take their palette from rememberNotificationColors,
 * which maps the theme colours and a style slot through toUiNotificationColors. Each composable
 * keeps its own focus flag and animates its background and text colours between the normal and
 * focused entries of that palette. Single-line rows are built from UiNotificationBase, which wraps
 * UiNotificationRow, while the expandable card lays out its own column. The list item adds two
 * shadow strips under a single-line row.
 */
package app.ui.notification

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import app.theme.tokens.ColorTokens
import app.theme.tokens.DarkColorTokens
import app.theme.tokens.ThemeColors
import app.ui.text.getAnnotatedString
import com.ui.core.ui.theme.UiTheme

/**
 * Shows a notification in the form that matches its type
 * */
@Composable
internal fun UiNotification(
    modifier: Modifier = Modifier, data: NotificationData, didCollapse: Boolean = false,
    onActionClick: () -> Unit, onCloseClick: () -> Unit,
    styleSlot: ContentSlot = DefaultNotificationStyle,
) {
    // Picks the form from data.type; any type other than Regular or Expandable renders nothing.
    when (data.type) {
        // The regular form receives only onActionClick, so onCloseClick and didCollapse have no
        // effect on this path.
        ExpandMode.Regular -> UiRegularNotification(modifier, data, onActionClick, styleSlot)
        ExpandMode.Expandable -> UiExpandableNotification(
            modifier, data, onActionClick, onCloseClick,
            didCollapse = didCollapse, styleSlot = styleSlot
        )
        else -> {}
    }
}

/**
 * This notification shows a message on a single clickable row
 * */
@Composable
internal fun UiRegularNotification(
    modifier: Modifier, data: NotificationData,
    onActionClick: () -> Unit, styleSlot: ContentSlot = DefaultNotificationStyle,
) {
    // Cached per theme colours and style slot, so the animation targets below stay stable across
    // recompositions.
    val notificationColors = rememberNotificationColors(styleSlot)

    // Local to this call site and set only by the focus callback; it starts unfocused, so the
    // first frame uses the normal colours.
    val isFocused = remember { mutableStateOf(false) }

    // Focus switches the animation target between background and focusedBackground, and the colour
    // fades toward it rather than jumping.
    val backgroundColor = animateColorAsState(
        targetValue = if (isFocused.value) notificationColors.focusedBackground else notificationColors.background,
        label = "RegularNotificationBackgroundClorAnimation"
    )

    val notificationTextColor = animateColorAsState(
        targetValue = if (isFocused.value) notificationColors.focusedText else notificationColors.text,
        label = "RegularNotificationTextClorAnimation"
    )
    // Remembered so the same lambda instance is passed to onFocusChanged on every recomposition.
    val onFocusChanged: (FocusState) -> Unit = remember {
        { state -> isFocused.value = state.isFocused }
    }
    // The action callback is used as the row's click handler, and the row is clickable only when
    // data.action is non-null (see UiNotificationBase).
    UiNotificationBase(
        modifier = modifier.onFocusChanged(onFocusChanged),
        notification = data,
        backgroundColor = backgroundColor.value,
        onClose = onActionClick,
        contentColor = notificationTextColor.value,
    ) {
        // No colour is given, so the Material Text falls back to LocalContentColor, which
        // UiNotificationBase sets to the animated text colour.
        Text(
            text = data.text.getAnnotatedString(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * This notification expands on click to show the whole message and its action button
 * */
@Composable
internal fun UiExpandableNotification(
    modifier: Modifier = Modifier, data: NotificationData,
    onActionClick: () -> Unit, onCloseClick: () -> Unit,
    isInitiallyExpanded: Boolean = false, didCollapse: Boolean = false,
    styleSlot: ContentSlot = DefaultNotificationStyle,
) {
    val notificationColors = rememberNotificationColors(styleSlot)

    val isFocused = remember { mutableStateOf(false) }

    val backgroundColor = animateColorAsState(
		targetValue = if (isFocused.value) notificationColors.focusedBackground else notificationColors.background,
		label = "NotificationBackgroundColorAnimation"
	)

    val notificationTextColor = animateColorAsState(
        targetValue = if (isFocused.value) notificationColors.focusedText else notificationColors.text,
        label = "NotificationTextColorAnimation"
    )

    // The key-less remember reads isInitiallyExpanded only on the first composition; later changes
    // to that argument are ignored.
    val isExpanded = remember {
        mutableStateOf(isInitiallyExpanded)
    }
    // This runs during composition, so each composition that has didCollapse true resets the state
    // to collapsed, whatever the user did before.
    if (didCollapse) isExpanded.value = false

    // clip comes before background so the fill follows the 8dp rounded corners, and
    // animateContentSize smooths the height change when the text unwraps or the action row
    // appears.
    val commonModifier = modifier
        .clip(RoundedCornerShape(8.dp))
        .background(backgroundColor.value)
		.animateContentSize().onFocusChanged { isFocused.value = it.isFocused }
    // While collapsed, the whole card is one click target, and the toggle effectively only expands
    // it. Once expanded, the click is removed and focusGroup groups the close and action buttons
    // for focus traversal.
    val expansionModifier = if (!isExpanded.value) commonModifier.clickable { isExpanded.value = !isExpanded.value } else commonModifier.focusGroup()
    Column(
        modifier = expansionModifier
    ) {
        // The 40dp minimum keeps a collapsed one-line card as tall as the single-line rows drawn
        // by UiNotificationRow.
        Row(
            modifier = Modifier.defaultMinSize(minHeight = 40.dp).fillMaxWidth()
        ) {
            // expanded text starts at the top, collapsed text is centered
            val alignModifier = if (isExpanded.value) {
                Modifier.padding(top = 8.dp).align(Alignment.Top)
            } else {
                Modifier.align(Alignment.CenterVertically)
            }
            CommonIconContent(
                data.icon,
                modifier = alignModifier
					.padding(horizontal = 8.dp)
					.size(20.dp)
            )
            // Collapsed shows one ellipsized line; expanded lifts the limit to Int.MAX_VALUE, so
            // the full message wraps.
            Text(
                text = data.text.getAnnotatedString(),
				modifier = alignModifier.weight(1f),
                color = notificationTextColor.value,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isExpanded.value) Int.MAX_VALUE else 1,
                style = UiTheme.typography.body.medium
            )
            // The close button exists only in the expanded state and fades in and out as the state
            // toggles.
            Crossfade(
                isExpanded.value,
                label = "UiExpandableNotificationCrossfade",
            ) { isExpandedValue ->
                if (isExpandedValue) {
                    IconButton(
                        onClick = { onCloseClick() },
                        modifier = Modifier
                            .padding(top = 16.dp, end = 8.dp, bottom = 16.dp)
                            .size(24.dp)
                            .align(Alignment.CenterVertically)
                    ) {
                        // The white tint and dark circular background are fixed colours,
                        // independent of the theme palette.
                        Icon(
                            imageVector = Icons.Default.Close, contentDescription = "Close",
                            tint = Color.White,
                            modifier =  Modifier.background(color = Color(0xFF2E2E2E), shape = CircleShape)
                        )
                    }
                }
            }
        }
        // The action row is added only when the card is expanded and an action exists; a collapsed
        // card never shows it.
        if (isExpanded.value && data.action != null) {
            // The when has no else branch, so an action that is neither TextContent nor IconValue
            // draws no button.
            when (val action = data.action) {
                is TextContent -> {
                    // Text action: a pill-shaped transparent button aligned to the end of the
                    // column. Its label uses a fixed grey.
                    TextButton(
                        onClick = onActionClick,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 0.dp)
                            .align(Alignment.End),
                        shape = RoundedCornerShape(50.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                    ) {
                        Text(
                            text = action.text.getAnnotatedString(),
                            style = UiTheme.typography.body.medium,
                            color = Color(0xFF9C9C9C)
                        )
                    }
                }

                is IconValue -> {
                    // Icon action: a 40dp circular transparent button holding a 24dp icon, padded
                    // 8dp at the bottom and aligned to the end.
                    Button(
                        onClick = onActionClick,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp)
                            .size(40.dp)
                            .align(Alignment.End),
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                        ),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        CommonIconContent(
                            icon = action.icon,
                            modifier = Modifier.size(24.dp),
                            tint = Color(0xFF9C9C9C),
                        )
                    }
                }
            }
        }
    }
}

/**
 * This composable shows the notification icon followed by the given content on a notification row.
 * The row is clickable only when the notification has an action.
 * */
@Composable
internal fun UiNotificationBase(
    modifier: Modifier = Modifier, notification: NotificationData, backgroundColor: Color, contentColor: Color,
    onClose: () -> Unit, content: @Composable RowScope.() -> Unit,
) {
    // This flag only decides whether the row reacts to clicks: with a null action,
    // UiNotificationRow disables clicking.
    val hasCloseButton = notification.action != null
    UiNotificationRow(modifier, backgroundColor, hasCloseButton, onClose) {
        CommonIconContent(notification.icon, modifier = Modifier.size(20.dp))
        // Only the content slot is wrapped, so it receives contentColor. The icon drawn above sits
        // outside this provider.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            content()
        }
    }
}

/**
 * This composable shows a rounded, optionally clickable notification row.
 * */
@Composable
internal fun UiNotificationRow(
    modifier: Modifier = Modifier, backgroundColor: Color, enableClick: Boolean = true, onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // clip precedes background and clickable, so both the fill and the click ripple stay inside
    // the 8dp rounded shape. The 40dp minimum height keeps short rows uniform.
    Box(
		modifier = modifier
			.defaultMinSize(minHeight = 40.dp)
			.clip(RoundedCornerShape(8.dp))
			.background(backgroundColor)
			.clickable(enabled = enableClick, onClick = onClick),
    ) {
        // The padding is inside the clickable Box, so the whole padded area responds to clicks.
        Row(
            verticalAlignment = Alignment.CenterVertically,
			modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp)
        ) { content() }
    }
}

/**
 * This list item shows a notification with two stacked shadows below it while [hasCloseButton] is false
 * */
@Composable
internal fun UiNotificationsListExpandCollapseItem(
    modifier: Modifier = Modifier, data: NotificationData, hasCloseButton: Boolean = false, onClick: () -> Unit,
    styleSlot: ContentSlot = DefaultNotificationStyle,
) {
    // The colour and focus handling mirrors UiRegularNotification, with separate animation labels.
    val notificationColors = rememberNotificationColors(styleSlot)

    val isFocused = remember { mutableStateOf(false) }

    val backgroundColor = animateColorAsState(
		targetValue = if (isFocused.value) notificationColors.focusedBackground else notificationColors.background,
		label = "UiNotificationsListExpandBackgroundColorAnimation"
	)

    val notificationTextColor = animateColorAsState(
        targetValue = if (isFocused.value) notificationColors.focusedText else notificationColors.text,
        label = "UiNotificationsListExpandTextColorAnimation"
    )

    // Remembered once, so the focus modifier keeps the same callback instance across
    // recompositions.
    val onFocusChanged: (FocusState) -> Unit = remember {
        { state -> isFocused.value = state.isFocused }
    }

    Column(
		modifier = modifier.onFocusChanged(onFocusChanged),
    ) {
        // Both crossfade states draw the same row, because the state argument is ignored. Clicking
        // the row calls onClick only when data.action is non-null.
        Crossfade(targetState = hasCloseButton, label = "UiNotificationsListExpandCollapseItemCrossfade", content = { _ ->
			UiNotificationBase(
				modifier = Modifier,
				notification = data,
				backgroundColor = backgroundColor.value,
				contentColor = notificationTextColor.value,
				onClose = onClick,
			) {
				Text(
					text = data.text.getAnnotatedString(),
					maxLines = 1,
					overflow = TextOverflow.Ellipsis
				)
			}
        })

		// The flag is inverted here, so the shadows are 4dp tall while the item's hasCloseButton
		// is false and collapse to 0dp when it becomes true. The 8dp value becomes the strip's
		// side inset.
		UiNotificationsListShadow(
			height = 8.dp,
			color = notificationColors.hiddenItem1Background,
			hasCloseButton = !hasCloseButton
        )

		// The 16dp inset makes this lower strip narrower than the one above, so the two read as a
		// stack receding behind the card.
		UiNotificationsListShadow(
			height = 16.dp,
			color = notificationColors.hiddenItem2Background,
			hasCloseButton = !hasCloseButton
        )
    }
}

/**
 * Defines background, text, focused and hidden item colors of a notification for the given theme colors
 * */
internal fun ThemeColors.toUiNotificationColors(
	isAlternateStyle: Boolean
): NotificationColors {
	// isAlternateStyle swaps which surface shade is the background. focusedText is taken from
	// the other palette object rather than from this.
	return when (isDark) {
		// Light theme: the first shadow uses the full divider colour and the second uses it at
		// alpha 0.5, since copy replaces the alpha rather than scaling it.
		false -> {
			NotificationColors(
				/* text = */ text.primary,
				/* focusedText = */ DarkColorTokens.text.primary,
				/* background = */ if (isAlternateStyle) surfaces.layers.card else surfaces.layers.surface,
				/* focusedBackground = */ text.secondary,
				/* hiddenItem1Background = */ divider,
				/* hiddenItem2Background = */ divider.copy(alpha = 0.5f)
			)
		}

		// Dark theme reverses the shadow alphas: the first strip is at alpha 0.5 and the second is
		// the full divider. focusedBackground is text.secondary in both branches.
		true -> {
			NotificationColors(
				/* text = */ text.secondary,
				/* focusedText = */ ColorTokens.text.secondary,
				/* background = */ if (isAlternateStyle) surfaces.layers.surface else surfaces.layers.card,
				/* focusedBackground = */ text.secondary,
				/* hiddenItem1Background = */ divider.copy(alpha = 0.5f),
				/* hiddenItem2Background = */ divider
			)
		}
	}
}

/**
 * Returns a [NotificationColors] object that represents the color scheme used for notifications.
 */
@Composable
internal fun rememberNotificationColors(
    styleSlot: ContentSlot = DefaultNotificationStyle
): NotificationColors {
    // Reading UiTheme.colors inside a composable ties this result to the current theme.
    val uiColors = UiTheme.colors
    // This is keyed on uiColors and styleSlot, so the colours are recomputed when either changes.
    return remember(uiColors, styleSlot) {
		// The when has no else, so the slot type must allow only these two values; each maps to
		// one isAlternateStyle flag.
		when (styleSlot) {
			AlternateNotificationStyle -> uiColors.toUiNotificationColors(isAlternateStyle = true)
			DefaultNotificationStyle -> uiColors.toUiNotificationColors(isAlternateStyle = false)
		}
	}
}

/**
 * This composable shows a shadow strip under a list item; it has height only when [hasCloseButton] is true
 * */
@Composable
internal fun UiNotificationsListShadow(height: Dp, color: Color, hasCloseButton: Boolean) {
	// animateContentSize sits before height, so switching between 4dp and 0dp animates. Because
	// padding comes after height, the height argument only insets the strip horizontally: with
	// 8dp, the bottom-rounded fill starts 8dp in from each side.
	Spacer(
		modifier = Modifier
			.animateContentSize()
			.height(if (hasCloseButton) 4.dp else 0.dp)
			.padding(horizontal = height)
			.fillMaxWidth()
			.clip(RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
			.background(color)
	)
}

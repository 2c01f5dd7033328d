/*
 * Builds a permission-required message card from the held PermissionRequired state as one
 * horizontally padded column: a title centered in a toolbar-height box, an optional subtitle, a
 * full-width image, a description, an optional OK button and a closing spacer. Title, subtitle and
 * image are resource ids resolved during composition, while the description is shown as given.
 * Which optional parts appear depends only on whether the matching state fields are null.
 */
package app.player.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.button.UiButtonPrimary
import com.ui.core.ui.theme.UiTheme as AppTheme
import kotlin.jvm.functions.Function2
import ui.component.toolbar.UiToolbarDefaults

internal class MessageCard(
    private val state: PermissionRequired,
) {
    /**
     * Must be called from composition; the layout is rebuilt from state on each call.
     */
    @Composable
    fun invoke(startRestartGroup: Composer, changed: Int) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.spacing.contentPadding),
                ) {
                    // The box has a fixed toolbar-container height, so the title area keeps that
                    // height whatever the title length; the title is centered in it and then
                    // offset by titleTopPadding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(UiToolbarDefaults.ContainerSize),
                    ) {
                        Text(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(top = AppTheme.spacing.titleTopPadding),
                            text = stringResource(id = state.title),
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.heading.primary.copy(
                                color = AppTheme.colors.textColors().primary,
                                fontSize = AppTheme.spacing.titleFontSize,
                                fontWeight = FontWeight.W700,
                                lineHeight = AppTheme.spacing.titleLineHeight,
                            )
                        )
                    }
                    // With a null subtitle nothing is emitted here, including its contentPadding
                    // top gap, so the image follows the title box directly.
                    state.subtitle?.let {
                        Text(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = AppTheme.spacing.contentPadding),
                            text = stringResource(it),
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.heading.secondary.copy(
                                color = AppTheme.colors.textColors().primary
                            )
                        )
                    }
                    // FillWidth scales the image to the column width and keeps its aspect ratio,
                    // so its height follows the asset; the null content description marks it as
                    // decorative for accessibility.
                    Image(
                        painter = painterResource(id = state.imageRes),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = AppTheme.spacing.imagePadding),
                        contentScale = ContentScale.FillWidth,
                        contentDescription = null
                    )
                    // Unlike the title and subtitle, the description is not looked up through
                    // stringResource, and its color comes from the grey_170 resource instead of
                    // the theme text colors.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = AppTheme.spacing.imagePadding),
                        text = state.description,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body.secondary.copy(
                            color = colorResource(id = R.color.grey_170),
                            fontSize = AppTheme.spacing.descriptionFontSize
                        )
                    )
                    // The OK button exists only when a click callback is set; remember keyed on
                    // the callback keeps one wrapper lambda across recompositions and builds a new
                    // one only when the callback instance changes.
                    state.onPrimaryButtonClick?.let { onPrimaryButtonClick ->
                        UiButtonPrimary(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = remember(onPrimaryButtonClick) { { onPrimaryButtonClick() } },
                            text = stringResource(id = R.string.ok),
                        )
                    }
                    // Bottom gap equal to the horizontal content padding, drawn even when no
                    // button is shown.
                    Spacer(modifier = Modifier.height(AppTheme.spacing.contentPadding))
                }
    }
}

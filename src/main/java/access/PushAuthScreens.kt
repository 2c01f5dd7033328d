/*
 * Renders the Compose screens of the push MFA step: a waiting screen with approve,
 * enter-code-manually and optional other-method buttons, a denied screen with resend and optional
 * other-method buttons, and a scaffold that wraps the body under a top bar. Both screens cast the
 * layout state to PushAuthViewModel and collect its StateFlow values, so they recompose when the
 * view model changes them. Button clicks become MfaPushNavEvent values passed to onNavEvent. Each
 * event is sent inside a coroutine launched from a scope tied to the composition.
 */
package access

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.layout.LayoutTopBar
import mfa2.WizardHeader
import mfa2.WizardSubheader
import app.ui.resources.StringResolver
import app.viewmodel.PushAuthViewModel
import content.description.ResIcon
import content.description.ResStringWithParams
import com.ui.core.ui.sso.R
import kotlinx.coroutines.launch

/**
 * Screens of the push MFA authentication flow
 */
object PushAuthScreens {

  /**
   * Denied screen: header, subheader, a flexible illustration, a resend button and, only while
   * showOtherMethod is true, an other-method button. The layoutState must really be a
   * PushAuthViewModel, because the cast below throws ClassCastException for any other
   * implementation.
   */
  @Composable
  fun showDenied(
      layoutState: MfaPushViewModel
  ) {
    // Mind the lifecycle
    val coroutineScope = rememberCoroutineScope()

    // Brings the theme's density and spacing dimensions into scope, so the padding below follows
    // the current theme scale.
    with(AppTheme.current.dimens) {
      // Main layout modifiers
      val mainModifier = Modifier
          .fillMaxWidth()
          .padding(start = density.horizontalPadding, top = spacing.top,
              end = density.horizontalPadding
          )
      // The subheader uses a fixed 16dp top gap instead of spacing.top, so it sits closer to the
      // header than the header sits to the top edge.
      val subHeaderModifier = Modifier
          .fillMaxWidth()
          .padding(start = density.horizontalPadding, top = 16.dp,
              end = density.horizontalPadding
          )
      val iconContentScale = ContentScale.Fit

      // Button modifiers
      val buttonModifierResend = Modifier
          .fillMaxWidth()
          .padding(start = density.scaled(32.dp), end = density.scaled(32.dp), bottom = 8.dp)
      // This modifier goes on the other-method button, which carries the larger scaled bottom gap.
      // When that button is hidden, the resend button is last and keeps only its 8dp bottom
      // padding.
      val buttonModifierCancel = Modifier
          .fillMaxWidth()
          .padding(start = density.scaled(32.dp), end = density.scaled(32.dp),
              bottom = spacing.scaled(32.dp)
          )
      // collectAsState subscribes to the StateFlow for as long as this composable is composed.
      // Reading .value here makes the screen recompose whenever the flag changes.
      val isAltMethodAllowed = (layoutState as PushAuthViewModel).showOtherMethod.collectAsState().value

      // Implementation
      Column(
          modifier = Modifier.fillMaxSize(),
          horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // Header
        WizardHeader.Content(
            StringResolver.resolve(ResStringWithParams(R.string.ui_sso_mfa_push_denied_title), ).toString(),
            mainModifier
        )
        // Subheader
        WizardSubheader.Content(
            StringResolver.resolve(ResStringWithParams(R.string.ui_sso_mfa_push_denied_subtitle), ).toString(),
            subHeaderModifier
        )
        // Icon; weight() needs the column scope
        val iconModifier = Modifier
            .requiredHeightIn(max = 296.dp)
            .weight(1f, true)
            .fillMaxWidth()
            .padding(start = density.horizontalPadding, end = density.horizontalPadding, top = 16.dp,
                bottom = 16.dp
            )
        // The drawable follows the system dark-theme setting, and the null second argument leaves
        // the icon without a description. The weight(1f, true) modifier makes the icon take the
        // column's leftover height, capped at 296dp, with the icon fitted inside it.
        CommonIconContent(
            ResIcon(
                if (isSystemInDarkTheme()) R.drawable.img_mfa_push_denied_dark else R.drawable.img_mfa_push_denied,
                null
            ),
            iconModifier,
            contentScale = iconContentScale
        )
        // Resend button
        UiButtonPrimary(
            modifier = buttonModifierResend,
            onClick = {
              coroutineScope.launch {
                // The event is sent from the composition-bound scope, so a launch that is still
                // pending is cancelled if the screen leaves composition.
                layoutState.onNavEvent(MfaPushNavEvent.OnResendPush)
              }
            },
            caption = stringResource(R.string.ui_sso_mfa_push_btn_resend)
        )
        // The other-method button is composed only while the collected flag is true. It appears or
        // disappears on the next recomposition after the flow changes.
        if (isAltMethodAllowed) {
          // Other method
          UiButtonPlain(
              modifier = buttonModifierCancel,
              onClick = {
                coroutineScope.launch {
                  layoutState.onNavEvent(MfaPushNavEvent.OnOtherMethodClicked)
                }
              },
              caption = stringResource(R.string.ui_sso_mfa_auth_btn_another_method)
          )
        }
      }
    }
  }

  /**
   * Waiting screen, shown while a push is outstanding. It has the same layout as the denied
   * screen, with approve and enter-manually buttons in place of resend. The layoutState must be a
   * PushAuthViewModel.
   */
  @Composable
  fun showPush(
      layoutState: MfaPushViewModel
  ) {
    // Mind the lifecycle
    val coroutineScope = rememberCoroutineScope()

    with(AppTheme.current.dimens) {
      // Main layout modifiers
      val mainModifier = Modifier
          .fillMaxWidth()
          .padding(start = density.horizontalPadding, top = spacing.top,
              end = density.horizontalPadding
          )
      val subHeaderModifier = Modifier
          .fillMaxWidth()
          .padding(start = density.horizontalPadding, top = 16.dp,
              end = density.horizontalPadding
          )
      val iconContentScale = ContentScale.Fit

      // Button modifiers
      val buttonModifierEnterManually = Modifier
          .fillMaxWidth()
          .padding(start = density.scaled(32.dp), end = density.scaled(32.dp), bottom = 8.dp)
      val buttonModifierCancel = Modifier
          .fillMaxWidth()
          .padding(start = density.scaled(32.dp), end = density.scaled(32.dp),
              bottom = spacing.scaled(32.dp)
          )
      // The view model is cast once here and reused for the three StateFlows collected below.
      val viewModel = layoutState as PushAuthViewModel
      val isAltMethodAllowed = viewModel.showOtherMethod.collectAsState().value

      // Implementation
      Column(
          modifier = Modifier.fillMaxSize(),
          horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // Header
        WizardHeader.Content(
            StringResolver.resolve(ResStringWithParams(R.string.ui_sso_mfa_push_title), ).toString(),
            mainModifier
        )
        // Subheader
        WizardSubheader.Content(
            StringResolver.resolve(ResStringWithParams(R.string.ui_sso_mfa_push_subtitle), ).toString(),
            subHeaderModifier
        )
        // Icon; weight() needs the column scope
        val iconModifier = Modifier
            .requiredHeightIn(max = 296.dp)
            .weight(1f, true)
            .fillMaxWidth()
            .padding(start = density.horizontalPadding, end = density.horizontalPadding, top = 16.dp,
                bottom = 16.dp
            )
        CommonIconContent(
            ResIcon(
                if (isSystemInDarkTheme()) R.drawable.img_mfa_push_verify_dark else R.drawable.img_mfa_push_verify,
                null
            ),
            iconModifier,
            contentScale = iconContentScale
        )
        // Approve button
        UiButtonPlain(
            modifier = buttonModifierEnterManually,
            onClick = {
              coroutineScope.launch {
                // The approve button's enabled state and its caption both come from view-model
                // StateFlows. The caption is resolved through StringResolver.resolveCommon rather
                // than stringResource, so the view model can swap the label at runtime.
                layoutState.onNavEvent(MfaPushNavEvent.OnApprove)
              }
            },
            enabled = viewModel.buttonEnabled.collectAsState().value,
            caption = StringResolver.resolveCommon(viewModel.buttonLabel.collectAsState().value)
        )
        // Enter manually
        UiButtonPlain(
            modifier = buttonModifierEnterManually,
            onClick = {
              coroutineScope.launch {
                // The enter-manually button shares the approve button's modifier, so both get the
                // same 8dp bottom gap.
                layoutState.onNavEvent(MfaPushNavEvent.OnEnterCodeManually)
              }
            },
            caption = stringResource(R.string.ui_sso_mfa_push_btn_enter_manually)
        )
        // Same rule as on the denied screen: the button is shown only while showOtherMethod is
        // true.
        if (isAltMethodAllowed) {
          // Other method
          UiButtonPlain(
              modifier = buttonModifierCancel,
              onClick = {
                coroutineScope.launch {
                  layoutState.onNavEvent(MfaPushNavEvent.OnOtherMethodClicked)
                }
              },
              caption = stringResource(R.string.ui_sso_mfa_auth_btn_another_method)
          )
        }
      }
    }
  }

  // Scaffold with the top bar and the push auth body
  @Composable
  fun showPushAuthLayout(
      layoutState: MfaPushViewModel,
      bcAllowed: Boolean = true
  ) {
    // Mind the lifecycle
    val coroutineScope = rememberCoroutineScope()

    // LayoutTopBar and PushAuthLayoutContent are called here to build the slot contents that
    // Scaffold takes. bcAllowed and the scope are handed to the top bar, and the layout state goes
    // to both slots.
    Scaffold(
        // The top bar
        topBar = LayoutTopBar(bcAllowed, coroutineScope, layoutState),

        // The body
        content = PushAuthLayoutContent(layoutState, 1)
    )
  }
}

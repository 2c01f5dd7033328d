/*
 * Acts as a two-argument function whose behaviour is fixed by caseIndex at construction. The slots
 * receiver, capturedC, state and extra hold captured values whose types differ per case. Cases 0,
 * 1, 2 and the default take the two call arguments as a Composer and change flags and run
 * composable content: a bottom sheet, a screen built through ViewModelResolver, a
 * constraint-layout code list, and a composable handed a remembered TaggedInvoker. Case 3 is not
 * composable; it parses zip extra data with a ZipExtraReader and writes timestamps into three
 * Ref.ObjectRef holders.
 */
package mfa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.sso.SsoViewModel
import app.continuation.CoroutineScope
import app.continuation.ZipExtraReader
import app.ui.button.UiButtonPlain
import app.ui.resources.StringResolver
import app.window.AppTheme
import app.ui.notification.MfaCodeList
import app.ui.notification.MfaActions
import app.ui.notification.ConstraintOffsets
import app.ui.notification.SheetConstraints
import app.ui.notification.ErrorConstraints
import app.ui.notification.FooterConstraints
import app.ui.notification.ItemClickAction
import mfa2.WizardSubheader
import app.ui.notification.TaggedInvoker
import com.bumptech.glide.c_2
import discovery.fields.ViewModelResolver
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Every slot is typed Any? and cast inside its case, so a value of the wrong type for the chosen
 * case fails with ClassCastException at invoke time, not at construction.
 */
@OptIn(ExperimentalMaterialApi::class)
class MfaComposeLambda(
    val receiver: Any?,
    val capturedC: Any?,
    val state: Any?,
    val extra: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?>
{
    /**
     * Values outside 0..3, negatives included, fall through to invoke3.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex)
    {
        0 -> invokeComposable(p1, p2) { invoke2() }
        1 -> invokeComposable(p1, p2) { invoke2b() }
        2 -> invokeComposable(p1, p2) { invoke2c() }
        // Case 3 gets the raw arguments: the first must be an Int and the second a Long, or the
        // casts in invoke2d throw.
        3 -> invoke2d(p1, p2)
        else -> invokeComposable(p1, p2) { invoke3() }
    }

    // The composable cases receive the composer and the change flags as their two arguments
    @Suppress("UNCHECKED_CAST")
    private fun invokeComposable(composer: Any?, changed: Any?, content: @Composable () -> kotlin.Unit) =
        (content as Function2<Composer, Int, kotlin.Unit>).invoke(composer as Composer, (changed as Number).toInt())

    /**
     * Case 0 expects a FragmentActivity, a String, a NavHostController and a ModalBottomSheetState
     * in receiver, capturedC, state and extra.
     */
    @Composable
    private fun invoke2() =
        MfaScreens.SheetContent(receiver as FragmentActivity, capturedC as String, state as NavHostController, extra as ModalBottomSheetState)

    @Composable
    private fun invoke2b()
    {
        val t = receiver as Fragment
        // capturedC must be a c_2 so its route can be read, and the same object is passed on to
        // MfaUi.effect together with the fragment inside the content block.
        ViewModelResolver.resolve(t.requireActivity(), NavigationLambda, (capturedC as c_2).route, null, rememberNavController()) {
            MfaUi.effect(state as MfaViewModel, extra as SsoViewModel, capturedC, t)
        }
    }

    @Composable
    private fun invoke2c()
    {
        val d = receiver as ConstraintLayoutScope
        // The helpers hash is saved before reset and compared once all children are placed; if it
        // changed, the capturedC callback runs.
        val r = d.helpersHashCode
        d.reset()
        // One call creates all four references, used for the subheader, the list, the secondary
        // button and the primary button.
        val (title, content, button, action) = d.createRefs()
        val spacing = AppTheme.current.dimensions
        val offsets = spacing.layout
        val thick6x = offsets.scaled(32.dp)
        val margins = offsets.horizontal
        val spaceSmall = spacing.insets.vertical
        // The remember keys rebuild a constraint object only when one of its inputs changes, for
        // example when the theme margins change.
        val titleConstraints = remember(margins, spaceSmall) { ConstraintOffsets(margins, spaceSmall) }
        val ui = state as ItemClickAction
        WizardSubheader.Content(StringResolver.toCharSequence(ui.title().collectAsState().value).toString(),
            modifier = with(d) { Modifier.constrainAs(title, titleConstraints) })
        val isInProgress = ui.inProgress().collectAsState().value
        val codeItems = ui.codeItems().collectAsState().value
        // isInProgress is a key, so the list constraints are rebuilt each time the progress flag
        // flips, which is also when the secondary button appears or disappears.
        val contentConstraints = remember(title, isInProgress, button, action) { SheetConstraints(title, isInProgress, button, action) }
        LazyColumn(modifier = with(d) { Modifier.constrainAs(content, contentConstraints) }, contentPadding = PaddingValues(margins, spaceSmall),
            verticalArrangement = Arrangement.spacedBy(16.dp)) {
                val scope = extra as CoroutineScope
                this@LazyColumn.MfaCodeList(codeItems, scope, ui)
        }
        // The secondary button is composed only while in progress; its MfaActions gets 1 as third
        // argument, the primary button's gets 2, with the same scope and ui.
        if (isInProgress) {
            val errorConstraints = remember(thick6x, action, spaceSmall) { ErrorConstraints(action, thick6x, spaceSmall) }
            UiButtonPlain(with(d) { Modifier.constrainAs(button, errorConstraints) },
                text = StringResolver.resolve(ui.secondaryButtonText().collectAsState().value),
                onClick = MfaActions(extra as CoroutineScope, ui, 1))
        }
        val footerConstraints = remember(thick6x, spaceSmall) { FooterConstraints(thick6x, spaceSmall) }
        UiButtonPlain(with(d) { Modifier.constrainAs(action, footerConstraints) },
            text = StringResolver.resolve(ui.primaryButtonText().collectAsState().value),
            enabled = ui.primaryButtonEnabled().collectAsState().value,
            onClick = MfaActions(extra as CoroutineScope, ui, 2))
        // Here capturedC is cast to Function0, while case 1 casts it to c_2; each instance must
        // carry the type its case needs.
        if (d.helpersHashCode != r) {
            (capturedC as Function0<*>).invoke()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun invoke2d(size: Any?, flags: Any?): kotlin.Unit
    {
        // Any other first argument returns without reading anything.
        if (size as Int == 21589)
        {
            // If there are not at least 1 bytes to read
            if ((flags as Long) < 1L) {
                throw IOException("bad zip: extended timestamp extra too short")
            }
            val zipExtraReader = receiver as ZipExtraReader
            val i = zipExtraReader.readFlags()
            // Bits 0, 1 and 2 of the flag byte select three timestamps, each adding 4 bytes to the
            // required size. Example: flags 0x03 give val_size 1 + 4 + 4 = 9, so a length of 8
            // throws.
            val modified = (i.toInt() and 0x01) == 0x01
            val modification = (i.toInt() and 0x02) == 0x02
            val access = (i.toInt() and 0x04) == 0x04
            // minimum data size for the flagged fields
            var val_size: Long = 1
            if (modified) val_size += 4L
            if (modification) val_size += 4L
            if (access) val_size += 4L
            if (flags < val_size) {
                throw IOException("bad zip: extended timestamp extra too short")
            }
            // read fields when present
            if (modified) (capturedC as Ref.ObjectRef<Long?>).element = zipExtraReader.unixTime() * 1000L
            if (modification) (state as Ref.ObjectRef<Long?>).element = zipExtraReader.unixTime() * 1000L
            if (access) (extra as Ref.ObjectRef<Long?>).element = zipExtraReader.unixTime() * 1000L
        }
    }

    @Composable
    private fun invoke3()
    {
        // remember without keys builds the TaggedInvoker once and reuses it on every
        // recomposition.
        val onDismiss = remember {
            TaggedInvoker(27, state as MutableState<*>, false, extra as MutableState<*>)
        }
        (receiver as ComposableLambda).invoke(capturedC, onDismiss, currentComposer, 48)
    }
}

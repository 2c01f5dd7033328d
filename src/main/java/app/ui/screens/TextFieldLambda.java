/*
 * Replays a UiTextField call: the object keeps every argument of one call and, when invoked with a
 * Composer, calls UiTextFieldKt.UiTextField again with the stored values in the same positions.
 * The second value passed to invoke is unboxed and ignored. Both saved flag words go through
 * updateChangedFlags, but only changedFlags has bit 0 set first, so a changedFlags of 0 arrives as
 * updateChangedFlags(1) while an extraFlags of 0 arrives as updateChangedFlags(0).
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Brush;
import app.audio4.DeviceList;
import kotlin.Unit;

import com.ui.core.ui.common.CommonIcon;

import kotlin.jvm.functions.Function0;

public final class TextFieldLambda implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final String hint;
    public final TextFieldState state;
    public final Function0 onClick;
    public final boolean enabled;
    public final String supportingText;
    public final int visualTransformationFlags;
    public final String placeholder;
    public final String trailingText;
    public final long minHeight;
    public final DeviceList textStyle;
    public final boolean singleLine;
    public final CommonIcon leadingIcon;
    public final Brush brush;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final FocusRequester focusRequester;
    public final InputTransformation inputTransformation;
    /**
     * The first flag word for UiTextField, which gets bit 0 set each time invoke runs.
     */
    public final int changedFlags;
    /**
     * The second flag word, sent through updateChangedFlags as stored with no bit added.
     */
    public final int extraFlags;

    /**
     * The parameters arrive in the same order UiTextField takes them, ending with the two flag
     * words, and are stored unchanged; invoke forwards them by position, so reordering here
     * without matching it there would pass values to the wrong parameters.
     */
    public TextFieldLambda(Modifier modifier, String label, String hint, TextFieldState state,
                           Function0 onClick, boolean enabled, String supportingText,
                           int visualTransformationFlags, String placeholder, String trailingText,
                           long minHeight, DeviceList textStyle, boolean singleLine,
                           CommonIcon leadingIcon, Brush brush, KeyboardOptions keyboardOptions,
                           KeyboardActions keyboardActions, FocusRequester focusRequester,
                           InputTransformation inputTransformation, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.label = label;
        this.hint = hint;
        this.state = state;
        this.onClick = onClick;
        this.enabled = enabled;
        this.supportingText = supportingText;
        this.visualTransformationFlags = visualTransformationFlags;
        this.placeholder = placeholder;
        this.trailingText = trailingText;
        this.minHeight = minHeight;
        this.textStyle = textStyle;
        this.singleLine = singleLine;
        this.leadingIcon = leadingIcon;
        this.brush = brush;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.focusRequester = focusRequester;
        this.inputTransformation = inputTransformation;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        // The Composer is the only argument not captured; it comes from invoke's first argument,
        // and the cast above throws a ClassCastException for any other type.
        UiTextFieldKt.UiTextField(modifier, label, hint, state, onClick, enabled, supportingText,
                visualTransformationFlags, placeholder, trailingText, minHeight, textStyle, singleLine,
                leadingIcon, brush, keyboardOptions, keyboardActions, focusRequester,
                inputTransformation, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                RecomposeScopeImplKt.updateChangedFlags(extraFlags));
        return Unit.INSTANCE;
    }
}

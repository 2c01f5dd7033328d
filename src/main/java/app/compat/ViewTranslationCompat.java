/*
 * Static wrappers over Android translation, content-info and render-node calls. It also has plain
 * casts of Object to OutcomeReceiver and ViewTranslationCallback, which throw ClassCastException
 * for any other type.
 */
package app.compat;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewTranslationCompat {
    public static void putTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue requestValue) {
        // Uses the same "android:text" key that getTranslatedText reads, so a request value and
        // its response line up.
        builder.setValue("android:text", requestValue);
    }
    public static void noOp() {
        // do nothing
    }

    public static OutcomeReceiver asOutcomeReceiver(Object obj) {
        return (OutcomeReceiver) obj;
    }

    public static void setContentFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
        return response.getValue("android:text");
    }

    /**
     * Passing null as renderEffect clears any effect previously set on the node.
     */
    public static void applyRenderEffect(RenderNode instance, RenderEffect renderEffect) {
        instance.setRenderEffect(renderEffect);
    }

    public static ViewTranslationCallback asViewTranslationCallback(Object obj) {
        return (ViewTranslationCallback) obj;
    }

    /**
     * j is the virtual child id that is paired with the autofill id to name the view being
     * translated.
     */
    public static ViewTranslationRequest.Builder newTranslationRequestBuilder(AutofillId autofillId, long j) {
        return new ViewTranslationRequest.Builder(autofillId, j);
    }

    public static void setContentSource(ContentInfo.Builder builder, int i) {
        builder.setSource(i);
    }

}

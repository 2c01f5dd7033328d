package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of R.layout.view_loading_animation (the class the Android build generates from the
 * layout; the viewbinding library is not served here, so no ViewBinding
 * interface): the root and its children, in id order.
 */
public final class LoadingAnimationBinding {
    private final ConstraintLayout rootView;
    public final ImageView centerIcon;
    public final TextView progressText;
    public final ImageView leftIcon;
    public final ImageView progressLeft;
    public final ImageView progressRight;
    public final ImageView rightIcon;
    public final ImageView successIcon;

    public LoadingAnimationBinding(ConstraintLayout rootView, ImageView centerIcon, TextView progressText,
            ImageView leftIcon, ImageView progressLeft, ImageView progressRight, ImageView rightIcon,
            ImageView successIcon) {
        this.rootView = rootView;
        this.centerIcon = centerIcon;
        this.progressText = progressText;
        this.leftIcon = leftIcon;
        this.progressLeft = progressLeft;
        this.progressRight = progressRight;
        this.rightIcon = rightIcon;
        this.successIcon = successIcon;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

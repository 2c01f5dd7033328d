/*
 * Builds Material Snackbars whose look comes from inflated custom layouts added into the
 * Snackbar's own layout. The style picks one of two paths: a TOAST is transparent, wraps its
 * content, sits centered at the bottom and fades. Every other style gets a rounded background,
 * side margins and a bottom margin clear of the system bars, and it slides. The returned Snackbar
 * is not shown; the caller must call show().
 */
package app.ui

import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import com.ui.unifi.play.R

/**
 * A factory class responsible for creating and customizing Snackbar instances.
 */
abstract class SnackbarFactory  {
    /**
     * Lives in a companion object so it is called on the class, which is abstract and never
     * instantiated here.
     */
    companion object {
        /**
         * Creates and returns a styled, ready-to-show Snackbar.
         *
         * @param view A view within the hierarchy for finding the root layout. Usually the rootView.
         * @param title optional title text, shown only for non-toast styles.
         * @param message message text.
         * @param iconResId drawable id for icon
         * @param style the style of the Snackbar to display, see [SnackbarStyle].
         * @param durationMillis Snackbar display duration in milliseconds
         * @return A configured [Snackbar] instance.
         */
        fun makeSnackbar(
            view: View,
            title: String?, message: String?,
            iconResId: Int?,
            style: SnackbarStyle,
            durationMillis: Int?
        ): Snackbar {
            val context = view.context

            // Explicit duration, else 1000 ms for toasts and LENGTH_SHORT otherwise
            val config: Int = durationMillis ?:if (style == SnackbarStyle.TOAST) {1000} else{Snackbar.LENGTH_SHORT}

            when (style) {

                SnackbarStyle.TOAST -> {
                    // Inflated with no parent, so the root's layout params are dropped; childLp
                    // below supplies them when the view is added.
                    val toastView = LayoutInflater.from(context).inflate(R.layout.view_ui_toast, null, false)
                    val ivIcon = toastView.findViewById<ImageView>(2131362089)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + (toastView.resources.getResourceName(2131362089))
                        )
                    val tvTitle = toastView.findViewById<TextView>(2131362353)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + (toastView.resources.getResourceName(2131362353))
                        )
                    // Without an icon, the icon view is removed from layout instead of keeping its
                    // default image.
                    if (iconResId != null) {
                        ivIcon.setImageResource(iconResId)
                    } else {
                        ivIcon.visibility = View.GONE
                    }
                    // The message fills tvTitle; title is not used for toasts.
                    tvTitle.text = message

                    val targetLayout = toastView as ConstraintLayout
                    // The built-in text is empty, so the added toast layout carries all visible
                    // content.
                    val snackbar = Snackbar.make(view, "", config)
                    val snackbarView = snackbar.view
                    val snackbarLayout = snackbarView as Snackbar.SnackbarLayout
                    // Padding, background and elevation are cleared so only the toast layout's own
                    // styling is drawn.
                    snackbarView.setPadding(0, 0, 0, 0)
                    snackbarView.setBackground(null)
                    ViewCompat.setElevation(snackbarView, 0f)
                    snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
                    // The cast requires the parent picked by Snackbar.make to use
                    // FrameLayout.LayoutParams, otherwise it throws ClassCastException.
                    val params = (snackbarLayout.layoutParams as FrameLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    }
                    snackbarLayout.layoutParams = params

                    // Applied as the toast's bottom margin inside the Snackbar, lifting it off the
                    // window edge.
                    val bottomMarginPx = context.resources.getDimensionPixelSize(R.dimen.toast_main_margin)

                    // Layout params for the toast view inside the Snackbar's layout,
                    // FrameLayout.LayoutParams so that margins can be set.
                    val childLp = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Set a bottom margin.
                        setMargins(0, 0, 0, bottomMarginPx)
                    }


                    // Add the toast layout to the Snackbar's layout
                    // with the specified LayoutParams to apply the margin.
                    snackbarLayout.addView(targetLayout, 0, childLp)

                    // Returned unshown with the toast layout at index 0 of the Snackbar layout.
                    return snackbar
                }

                else -> {
                    // Inflated without a parent and later added without explicit params, so the
                    // Snackbar layout's default child params apply.
                    val snackbarContent = LayoutInflater.from(context).inflate(R.layout.view_ui_snackbar, null, false)
                    // The header view must be present in the layout
                    if (snackbarContent.findViewById<View>(2131361972) == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " + (snackbarContent.resources.getResourceName(2131361972))
                        )
                    }
                    val ivIcon = snackbarContent.findViewById<ImageView>(2131362089)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + (snackbarContent.resources.getResourceName(2131362089))
                        )
                    val tvTitle = snackbarContent.findViewById<TextView>(2131362353)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + (snackbarContent.resources.getResourceName(2131362353))
                        )
                    val tvMessage = snackbarContent.findViewById<TextView>(2131362363)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + (snackbarContent.resources.getResourceName(2131362363))
                        )

                    // A null icon keeps whatever image the layout defines, unlike the toast
                    // branch, which hides it.
                    if (iconResId != null) {
                        ivIcon.setImageResource(iconResId)
                    }

                    // The message goes into tvTitle and the title into tvMessage; tvMessage is
                    // made visible only when a title is given, otherwise it keeps its layout
                    // visibility.
                    tvTitle.text = message
                    if (title != null) {
                        tvMessage.text = title
                        tvMessage.visibility = View.VISIBLE
                    }

                    val targetLayout = snackbarContent as ConstraintLayout
                    val snackbar = Snackbar.make(view, "", config)
                    val snackbarView = snackbar.view
                    val snackbarLayout = snackbarView as Snackbar.SnackbarLayout

                    snackbarView.setBackgroundColor(context.getColor(R.color.background_snackbar))
                    snackbarView.setBackground(ContextCompat.getDrawable(context, R.drawable.snackbar_background))
                    snackbarView.setPadding(0, 0, 0, 0)
                    // Slides, while toasts fade.
                    snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)

                    val resources = view.getContext().getResources()
                    val sidePaddingPx = resources.getDimensionPixelSize(R.dimen.snackbar_padding_horizontal)

                    val layoutParams = snackbarLayout.layoutParams as FrameLayout.LayoutParams
                                      // The bottom margin starts at the side padding, and the
                                      // bottom navigation height is added for
                                      // SNACKBAR_ABOVE_BOTTOM_NAVIGATION; for example, 16 px
                                      // padding and a 56 px nav height give 72 px before the
                                      // system inset.
                                      var baseMargin = sidePaddingPx
                    if (style == SnackbarStyle.SNACKBAR_ABOVE_BOTTOM_NAVIGATION) {
                        baseMargin += resources.getDimensionPixelSize(R.dimen.bottom_nav_height)
                    }

                    // API 30 and up reads the system bar inset; older versions read the stable
                    // bottom inset. Both need the view attached to a window, because
                    // rootWindowInsets is null otherwise and the call throws.
                    val navBarPadding = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        view.rootWindowInsets.getInsets(WindowInsets.Type.systemBars()).bottom
                    } else {
                        @Suppress("DEPRECATION")
                        view.rootWindowInsets.stableInsetBottom

                    }

                    // For example, 72 px plus a 48 px navigation bar inset puts the Snackbar 120
                    // px above the window bottom, with side padding on left and right.
                    layoutParams.setMargins(
                        sidePaddingPx, // Left
                        0,             // Top
                        sidePaddingPx, // Right
                        baseMargin + navBarPadding             // Bottom (to float above the window edge)
                    )
                    snackbarLayout.setLayoutParams(layoutParams)



                    // Inserted at index 0, ahead of the Snackbar's default content.
                    snackbarLayout.addView(targetLayout, 0)
                    return snackbar
                }

            }

        }
    }


}

/*
 * Builds a loading indicator in code: the constructor resolves drawables and texts from styled
 * attributes with resource fallbacks, inflates the layout, binds its children, fills the icons and
 * then calls updateViews. updateViews puts the view into its loading state, and whether a center
 * drawable resolved decides which icons show. Error and success texts are stored, but only the
 * loading text reaches the screen here.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.LoadingAnimationBinding
import com.ui.unifi.play.R

/**
 * A view that shows a loading animation with a loading text and an optional center drawable.
 */
class LoadingAnimationView(context: Context) : FrameLayout(context, null, 0) {
    /**
     * These defaults come from string resources; the initializers run before init, which replaces
     * each one when its styled attribute resolves.
     */
    var loadingText = resources.getString(R.string.str_loading_ellipsis)
    var errorText = resources.getString(R.string.str_error)
    var successText = resources.getString(R.string.str_success)
    val centerDrawable: Drawable?
    private val binding: LoadingAnimationBinding

    init {
        // No attribute set and no default style are passed, so values can only come from the
        // theme; every getter below therefore has a fallback or accepts null.
        val typedArray = context.obtainStyledAttributes(null, R.styleable.LoadingAnimationView, 0, 0)
        val centerBloomBackgroundDrawable = typedArray.getDrawable(R.styleable.LoadingAnimationView_centerBloomBackgroundDrawable) ?: ContextCompat.getDrawable(context, R.drawable.bloom_mask_gradient_2)
        val rateIndicatorDrawable =  typedArray.getDrawable(R.styleable.LoadingAnimationView_rateIndicatorDrawable)
            ?: ContextCompat.getDrawable(context, R.drawable.rate_display_heart_dpad_white)
        centerDrawable = typedArray.getDrawable(R.styleable.LoadingAnimationView_centerDrawable)
        loadingText =
            typedArray.getString(R.styleable.LoadingAnimationView_loadingText) ?: loadingText
        errorText = typedArray.getString(R.styleable.LoadingAnimationView_errorText) ?: errorText
        successText =
            typedArray.getString(R.styleable.LoadingAnimationView_successText) ?: successText
        typedArray.getBoolean(5, false)
        // Recycled only after the last read from the array.
        typedArray.recycle()

        val view = LayoutInflater.from(context).inflate(R.layout.view_loading_animation, this, false)
        addView(view)

        // Finds a required child of the inflated layout or fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Each child is found through requireChild, so a layout lacking any of these ids throws
        // NullPointerException naming the resource before the binding exists.
        binding = LoadingAnimationBinding(
            view as ConstraintLayout,
            requireChild<ImageView>(2131361915),
            requireChild<TextView>(2131361957),
            requireChild<ImageView>(2131362112),
            requireChild<ImageView>(2131362255),
            requireChild<ImageView>(2131362256),
            requireChild<ImageView>(2131362266),
            requireChild<ImageView>(2131362336)
        )
        // The left icon gets the bloom background and the right icon the rate indicator, each
        // falling back to its built-in drawable.
        binding.leftIcon.setImageDrawable(centerBloomBackgroundDrawable)
        binding.centerIcon.setImageDrawable(centerDrawable)
        binding.rightIcon.setImageDrawable(rateIndicatorDrawable)
        binding.progressRight.setImageResource(R.drawable.rate_indicator_blooms)

        updateViews()
    }

    /**
     * Shows the loading state: the loading text, the icons and the running progress animation.
     */
    fun updateViews() = with(binding) {
        progressText.text = loadingText
        // Without a center drawable, both the center icon and the left progress are GONE; if one
        // resolved, both show.
        val hasCenterDrawable = centerDrawable !=null
        leftIcon.visibility = VISIBLE
        centerIcon.visibility = if(hasCenterDrawable) VISIBLE else GONE
        rightIcon.visibility = VISIBLE
        progressLeft.visibility = if(hasCenterDrawable) VISIBLE else GONE
        progressRight.visibility = VISIBLE
        successIcon.visibility = GONE
        ((progressRight.drawable as? AnimationDrawable))?.start()
        // Makes the whole view visible too, so calling this again restores the loading state.
        visibility = VISIBLE
    }
}

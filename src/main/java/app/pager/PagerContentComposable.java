/*
 * Compose restart lambda that re-invokes PagerIndicatorKt.PagerIndicator with the arguments
 * captured at the first call. These are the pager state, page, modifier, content, two colors,
 * elevation, border width, corner radius and shape. On each invoke it takes the Composer supplied
 * by the runtime and forwards every captured value unchanged, adjusting only the changed flags.
 */
package app.pager;

import N7.z_2;

import a8.j_2;
import a8.m_2;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class PagerContentComposable implements m_2 {
    public final j_2 $content;
    public final long $contentColor;
    public final long $backgroundColor;
    public final float $elevation;
    public final float $borderWidth;
    public final float $cornerRadius;
    public final Shape $shape;
    public final int $$changed;
    public final Modifier $modifier;
    public final int $page;
    public final PagerState $this_PagerIndicator;

    /**
     * Parameter order matches PagerIndicator's own argument order; changed stands in for its final
     * flags, and the Composer is supplied later by invoke.
     */
    public PagerContentComposable(PagerState pagerState, int page, Modifier modifier, j_2 content, long contentColor, long backgroundColor, float elevation, float borderWidth, float cornerRadius, Shape shape, int changed) {
        this.$this_PagerIndicator = pagerState;
        this.$page = page;
        this.$modifier = modifier;
        this.$content = content;
        this.$contentColor = contentColor;
        this.$backgroundColor = backgroundColor;
        this.$elevation = elevation;
        this.$borderWidth = borderWidth;
        this.$cornerRadius = cornerRadius;
        this.$shape = shape;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).getClass();
        // Sets the lowest bit of the captured flags before updateChangedFlags, so a captured 4 is
        // passed in as 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        PagerIndicatorKt.PagerIndicator(this.$this_PagerIndicator, this.$page, this.$modifier, this.$content, this.$contentColor, this.$backgroundColor, this.$elevation, this.$borderWidth, this.$cornerRadius, this.$shape, (Composer) composer, updateChangedFlags);
        return z_2.a;
    }
}

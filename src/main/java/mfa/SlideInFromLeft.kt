/*
 * Reusable enter transition in which incoming content slides into the container moving toward the
 * left, so it enters from the right edge.
 */
package mfa

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition

object SlideInFromLeft : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
    }
}

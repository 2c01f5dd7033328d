// Stand-in for androidx.constraintlayout:constraintlayout-compose, which the Maven Central mirror
// here does not serve. It offers the part of its API the app calls (ConstraintLayout, createRefs,
// constrainAs, linkTo, Dimension, barriers, guidelines, the design-info semantics) and solves the
// layout with constraintlayout-core's ConstraintWidgetContainer, as the real library does.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.core.widgets.Barrier
import androidx.constraintlayout.core.widgets.ConstraintAnchor
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.Guideline
import androidx.constraintlayout.core.widgets.Optimizer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure

/** How a child is sized along one axis. */
@Immutable
class Dimension private constructor(internal val kind: Int, internal val size: Dp = 0.dp) {
    companion object {
        /** As large as its two linked anchors allow. */
        val fillToConstraints = Dimension(0)
        val wrapContent = Dimension(1)
        /**
         * In this stub, preferredWrapContent is the same value as wrapContent, and preferredValue
         * the same as value. Both therefore keep the content size or the given dp even where the
         * links would squeeze the child, unlike the library, where the preferred forms give way to
         * the constraints.
         */
        val preferredWrapContent = Dimension(1)
        val matchParent = Dimension(2)
        fun value(dp: Dp) = Dimension(3, dp)
        fun preferredValue(dp: Dp) = Dimension(3, dp)
    }
}

private object Parent

/** Guidelines and barriers of a layout, made while its content composes. */
abstract class ConstraintLayoutBaseScope {
    /** A vertical line to link start or end to: [side] 0 is the start edge, 1 the end edge. */
    class VerticalAnchor internal constructor(internal val id: Any, internal val side: Int)

    /** A horizontal line to link top or bottom to: [side] 0 is the top edge, 1 the bottom edge. */
    class HorizontalAnchor internal constructor(internal val id: Any, internal val side: Int)

    class BaselineAnchor internal constructor(internal val id: Any)

    internal class Helper(val id: Any, val make: (Map<Any, ConstraintWidget>, Density) -> ConstraintWidget)

    internal val helpers = mutableListOf<Helper>()

    private fun helper(make: (Map<Any, ConstraintWidget>, Density) -> ConstraintWidget): Any {
        val id = Any()
        helpers += Helper(id, make)
        return id
    }

    fun createGuidelineFromStart(fraction: Float): VerticalAnchor =
        VerticalAnchor(helper { _, _ -> Guideline().apply { setOrientation(Guideline.VERTICAL); setGuidePercent(fraction) } }, 0)

    fun createGuidelineFromStart(offset: Dp): VerticalAnchor =
        VerticalAnchor(
            helper { _, density -> Guideline().apply { setOrientation(Guideline.VERTICAL); setGuideBegin(with(density) { offset.roundToPx() }) } },
            0,
        )

    fun createGuidelineFromTop(fraction: Float): HorizontalAnchor =
        HorizontalAnchor(helper { _, _ -> Guideline().apply { setOrientation(Guideline.HORIZONTAL); setGuidePercent(fraction) } }, 0)

    private fun barrier(type: Int, margin: Dp, elements: Array<out ConstrainedLayoutReference>): Any =
        helper { widgets, density ->
            Barrier().apply {
                setBarrierType(type)
                setMargin(with(density) { margin.roundToPx() })
                elements.forEach { ref -> widgets[ref.id]?.let { add(it) } }
            }
        }

    fun createStartBarrier(vararg elements: ConstrainedLayoutReference, margin: Dp = 0.dp) =
        VerticalAnchor(barrier(Barrier.LEFT, margin, elements), 0)

    fun createEndBarrier(vararg elements: ConstrainedLayoutReference, margin: Dp = 0.dp) =
        VerticalAnchor(barrier(Barrier.RIGHT, margin, elements), 0)

    fun createTopBarrier(vararg elements: ConstrainedLayoutReference, margin: Dp = 0.dp) =
        HorizontalAnchor(barrier(Barrier.TOP, margin, elements), 0)

    fun createBottomBarrier(vararg elements: ConstrainedLayoutReference, margin: Dp = 0.dp) =
        HorizontalAnchor(barrier(Barrier.BOTTOM, margin, elements), 0)

    open fun reset() {
        helpers.clear()
    }
}

/** A child of a ConstraintLayout, or the layout itself (ConstrainScope.parent). */
class ConstrainedLayoutReference(val id: Any) {
    val start = ConstraintLayoutBaseScope.VerticalAnchor(id, 0)
    val absoluteLeft = start
    val end = ConstraintLayoutBaseScope.VerticalAnchor(id, 1)
    val absoluteRight = end
    val top = ConstraintLayoutBaseScope.HorizontalAnchor(id, 0)
    val bottom = ConstraintLayoutBaseScope.HorizontalAnchor(id, 1)
    val baseline = ConstraintLayoutBaseScope.BaselineAnchor(id)
}

/** The references createRefs() hands out, taken apart with `val (a, b) = createRefs()`. */
class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
    operator fun component1() = scope.createRef()
    operator fun component2() = scope.createRef()
    operator fun component3() = scope.createRef()
    operator fun component4() = scope.createRef()
    operator fun component5() = scope.createRef()
    operator fun component6() = scope.createRef()
    operator fun component7() = scope.createRef()
    operator fun component8() = scope.createRef()
    operator fun component9() = scope.createRef()
    operator fun component10() = scope.createRef()
}

/** Where the constraints of one child are written (the block of Modifier.constrainAs). */
class ConstrainScope internal constructor(internal val id: Any) {
    internal class Link(val from: ConstraintAnchor.Type, val target: Any, val to: ConstraintAnchor.Type, val margin: Dp)

    internal val links = mutableListOf<Link>()

    val parent = ConstrainedLayoutReference(Parent)
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
    var alpha: Float = 1f
    var horizontalBias: Float = 0.5f
    var verticalBias: Float = 0.5f

    inner class VerticalAnchorable internal constructor(private val side: Int) {
        /**
         * goneMargin is ignored here, as in every linkTo of this scope. The library applies it
         * when the linked target is gone.
         */
        fun linkTo(anchor: ConstraintLayoutBaseScope.VerticalAnchor, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) {
            links += Link(horizontalType(side), anchor.id, horizontalType(anchor.side), margin)
        }
    }

    inner class HorizontalAnchorable internal constructor(private val side: Int) {
        fun linkTo(anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) {
            links += Link(verticalType(side), anchor.id, verticalType(anchor.side), margin)
        }
    }

    inner class BaselineAnchorable internal constructor() {
        fun linkTo(anchor: ConstraintLayoutBaseScope.BaselineAnchor, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) {
            links += Link(ConstraintAnchor.Type.BASELINE, anchor.id, ConstraintAnchor.Type.BASELINE, margin)
        }
    }

    val start = VerticalAnchorable(0)
    val absoluteLeft = start
    val end = VerticalAnchorable(1)
    val absoluteRight = end
    val top = HorizontalAnchorable(0)
    val bottom = HorizontalAnchorable(1)
    val baseline = BaselineAnchorable()

    fun linkTo(
        start: ConstraintLayoutBaseScope.VerticalAnchor,
        end: ConstraintLayoutBaseScope.VerticalAnchor,
        startMargin: Dp = 0.dp,
        endMargin: Dp = 0.dp,
        startGoneMargin: Dp = 0.dp,
        endGoneMargin: Dp = 0.dp,
        bias: Float = 0.5f,
    ) {
        this.start.linkTo(start, startMargin)
        this.end.linkTo(end, endMargin)
        horizontalBias = bias
    }

    fun linkTo(
        top: ConstraintLayoutBaseScope.HorizontalAnchor,
        bottom: ConstraintLayoutBaseScope.HorizontalAnchor,
        topMargin: Dp = 0.dp,
        bottomMargin: Dp = 0.dp,
        topGoneMargin: Dp = 0.dp,
        bottomGoneMargin: Dp = 0.dp,
        bias: Float = 0.5f,
    ) {
        this.top.linkTo(top, topMargin)
        this.bottom.linkTo(bottom, bottomMargin)
        verticalBias = bias
    }

    fun centerTo(other: ConstrainedLayoutReference) {
        linkTo(other.start, other.end)
        linkTo(other.top, other.bottom)
    }

    fun centerVerticallyTo(other: ConstrainedLayoutReference, bias: Float = 0.5f) = linkTo(other.top, other.bottom, bias = bias)

    fun centerHorizontallyTo(other: ConstrainedLayoutReference, bias: Float = 0.5f) = linkTo(other.start, other.end, bias = bias)

    /**
     * Start and end always map to LEFT and RIGHT, so the layout does not mirror for right-to-left
     * text as the library's does, and absoluteLeft and absoluteRight act exactly like start and
     * end.
     */
    private fun horizontalType(side: Int) = if (side == 0) ConstraintAnchor.Type.LEFT else ConstraintAnchor.Type.RIGHT

    private fun verticalType(side: Int) = if (side == 0) ConstraintAnchor.Type.TOP else ConstraintAnchor.Type.BOTTOM
}

/** The receiver of ConstraintLayout's content. */
class ConstraintLayoutScope : ConstraintLayoutBaseScope() {
    private var refCount = 0

    fun createRef(): ConstrainedLayoutReference = ConstrainedLayoutReference(refCount++)

    fun createRefs(): ConstrainedLayoutReferences = ConstrainedLayoutReferences(this)

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier =
        this.then(ConstrainAsData(ref, constrainBlock))

    override fun reset() {
        super.reset()
        refCount = 0
    }
}

private class ConstrainAsData(val ref: ConstrainedLayoutReference, val block: ConstrainScope.() -> Unit) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@ConstrainAsData

    override fun equals(other: Any?) = other is ConstrainAsData && other.ref.id == ref.id && other.block === block

    override fun hashCode() = ref.id.hashCode()
}

/** Design tools read the solved layout through this semantics property. */
interface DesignInfoProvider {
    fun getDesignInfo(startX: Int, startY: Int, args: String): String
}

val DesignInfoDataKey: SemanticsPropertyKey<DesignInfoProvider> = SemanticsPropertyKey("DesignInfoProvider")

var SemanticsPropertyReceiver.designInfoProvider by DesignInfoDataKey

/** Solves a ConstraintLayout's children and places them. */
class Measurer : DesignInfoProvider {
    /**
     * Always returns an empty string, whereas the library's measurer describes the solved layout
     * here for design tools.
     */
    override fun getDesignInfo(startX: Int, startY: Int, args: String): String = ""

    internal fun MeasureScope.solve(
        measurables: List<Measurable>,
        constraints: Constraints,
        scope: ConstraintLayoutScope,
    ): MeasureResult {
        val root = ConstraintWidgetContainer()
        val widgets = HashMap<Any, ConstraintWidget>()
        widgets[Parent] = root
        val children = ArrayList<Pair<ConstraintWidget, Measurable>>()
        val placeables = HashMap<ConstraintWidget, Placeable>()
        measurables.forEach { measurable ->
            val widget = ConstraintWidget()
            widget.companionWidget = measurable
            root.add(widget)
            (measurable.parentData as? ConstrainAsData)?.let { widgets[it.ref.id] = widget }
            children += widget to measurable
        }
        scope.helpers.forEach { helper ->
            val widget = helper.make(widgets, this)
            root.add(widget)
            widgets[helper.id] = widget
        }
        children.forEach { (widget, measurable) ->
            val data = measurable.parentData as? ConstrainAsData ?: return@forEach
            val constrain = ConstrainScope(data.ref.id).apply(data.block)
            constrain.links.forEach { link ->
                widgets[link.target]?.let { target -> widget.connect(link.from, target, link.to, link.margin.roundToPx()) }
            }
            widget.setHorizontalDimensionBehaviour(behaviour(constrain.width))
            widget.setVerticalDimensionBehaviour(behaviour(constrain.height))
            if (constrain.width.kind == 3) widget.width = constrain.width.size.roundToPx()
            if (constrain.height.kind == 3) widget.height = constrain.height.size.roundToPx()
            widget.horizontalBiasPercent = constrain.horizontalBias
            widget.verticalBiasPercent = constrain.verticalBias
        }
        root.setMeasurer(
            object : BasicMeasure.Measurer {
                override fun measure(widget: ConstraintWidget, measure: BasicMeasure.Measure) {
                    val measurable = widget.companionWidget as? Measurable ?: return
                    val given = measure.measureStrategy != BasicMeasure.Measure.SELF_DIMENSIONS
                    val placeable =
                        measurable.measure(
                            Constraints(
                                minWidth = exactOrZero(measure.horizontalBehavior, measure.horizontalDimension, given),
                                maxWidth = maxSize(measure.horizontalBehavior, measure.horizontalDimension, given, constraints.maxWidth),
                                minHeight = exactOrZero(measure.verticalBehavior, measure.verticalDimension, given),
                                maxHeight = maxSize(measure.verticalBehavior, measure.verticalDimension, given, constraints.maxHeight),
                            )
                        )
                    placeables[widget] = placeable
                    measure.measuredWidth = placeable.width
                    measure.measuredHeight = placeable.height
                    val baseline = placeable[FirstBaseline]
                    measure.measuredHasBaseline = baseline != androidx.compose.ui.layout.AlignmentLine.Unspecified
                    measure.measuredBaseline = if (measure.measuredHasBaseline) baseline else placeable.height
                }

                override fun didMeasures() {}
            }
        )
        // Fixed at OPTIMIZATION_STANDARD, so the optimizationLevel argument of ConstraintLayout is
        // ignored, unlike in the library.
        root.optimizationLevel = Optimizer.OPTIMIZATION_STANDARD
        root.minWidth = constraints.minWidth
        root.minHeight = constraints.minHeight
        val widthMode = rootMode(constraints.hasFixedWidth, constraints.hasBoundedWidth)
        val heightMode = rootMode(constraints.hasFixedHeight, constraints.hasBoundedHeight)
        root.setHorizontalDimensionBehaviour(if (constraints.hasFixedWidth) DimensionBehaviour.FIXED else DimensionBehaviour.WRAP_CONTENT)
        root.setVerticalDimensionBehaviour(if (constraints.hasFixedHeight) DimensionBehaviour.FIXED else DimensionBehaviour.WRAP_CONTENT)
        if (constraints.hasFixedWidth) root.width = constraints.maxWidth
        if (constraints.hasFixedHeight) root.height = constraints.maxHeight
        root.updateHierarchy()
        root.measure(
            root.optimizationLevel,
            widthMode, if (constraints.hasBoundedWidth) constraints.maxWidth else 0,
            heightMode, if (constraints.hasBoundedHeight) constraints.maxHeight else 0,
            0, 0, 0, 0,
        )
        val width = root.width.coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = root.height.coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(width, height) {
            children.forEach { (widget, measurable) ->
                var placeable = placeables[widget]
                if (placeable == null || placeable.width != widget.width || placeable.height != widget.height) {
                    placeable = measurable.measure(Constraints.fixed(widget.width.coerceAtLeast(0), widget.height.coerceAtLeast(0)))
                }
                val alpha = (measurable.parentData as? ConstrainAsData)?.let { ConstrainScope(it.ref.id).apply(it.block).alpha } ?: 1f
                placeable.placeWithLayer(widget.x, widget.y) { this.alpha = alpha }
            }
        }
    }

    private fun behaviour(dimension: Dimension) =
        when (dimension.kind) {
            0 -> DimensionBehaviour.MATCH_CONSTRAINT
            2 -> DimensionBehaviour.MATCH_PARENT
            3 -> DimensionBehaviour.FIXED
            else -> DimensionBehaviour.WRAP_CONTENT
        }

    private fun exactOrZero(behaviour: DimensionBehaviour, size: Int, given: Boolean) =
        if (behaviour == DimensionBehaviour.FIXED || (behaviour == DimensionBehaviour.MATCH_CONSTRAINT && given)) size else 0

    private fun maxSize(behaviour: DimensionBehaviour, size: Int, given: Boolean, parentMax: Int) =
        if (behaviour == DimensionBehaviour.FIXED || (behaviour == DimensionBehaviour.MATCH_CONSTRAINT && given)) size
        else if (behaviour == DimensionBehaviour.MATCH_PARENT) size.takeIf { it > 0 } ?: parentMax
        else parentMax

    private fun rootMode(fixed: Boolean, bounded: Boolean) =
        when {
            fixed -> BasicMeasure.EXACTLY
            bounded -> BasicMeasure.AT_MOST
            else -> BasicMeasure.UNSPECIFIED
        }
}

/** Lays out [content]'s children by the constraints each gives in Modifier.constrainAs. */
@Composable
fun ConstraintLayout(
    modifier: Modifier = Modifier,
    optimizationLevel: Int = Optimizer.OPTIMIZATION_STANDARD,
    content: @Composable ConstraintLayoutScope.() -> Unit,
) {
    val scope = remember { ConstraintLayoutScope() }
    val measurer = remember { Measurer() }
    Layout(
        modifier = modifier.semantics { designInfoProvider = measurer },
        content = {
            scope.reset()
            scope.content()
        },
    ) { measurables, constraints ->
        with(measurer) { solve(measurables, constraints, scope) }
    }
}

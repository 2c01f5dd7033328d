package json.binding

import adapters.CardModel

import reflection.PinPreferences
import reflection.SheetEvent

/** Links a JSON name to a property, its adapter and its constructor parameter. */
internal data class Binding(
    /** Name of the JSON property. */
    val jsonName: String,
    /** The adapter used for the property. */
    val adapter: CardModel,
    /** The bound property. */
    val property: PinPreferences,
    /** The matching constructor parameter, if any. */
    val parameter: SheetEvent?,
    val propertyIndex: Int)

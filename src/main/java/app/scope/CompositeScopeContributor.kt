/*
 * Implements every ScopeContributor method by looping over a list that is always empty. As a
 * result, the add methods leave the caller's list exactly as it was passed in, and recordLookup
 * has no effect. Each name getter builds a new ArrayList on every call, so callers may change it
 * freely. Every method needs a DeviceHolder in its context.
 */
package app.scope

import app.descriptors.ClassDescriptor
import app.device2.DeviceHolder
import app.lookup.LookupLocation
import app.names.ClassName
import app.sheets.SheetShow

/**
 * Forwards every call to each registered contributor. No contributors are registered,
 * so the calls do nothing and the returned name lists are empty.
 */
class CompositeScopeContributor : ScopeContributor {
    context(DeviceHolder)
    override fun addFunctions(thisDescriptor: ClassDescriptor, list: ArrayList<Any>) {
        // The loop body never runs, so thisDescriptor and list are never read here.
        for (contributor in emptyList<ScopeContributor>()) {
            contributor.addFunctions(thisDescriptor, list)
        }
    }

    context(DeviceHolder)
    override fun addFunctionsByName(thisDescriptor: ClassDescriptor, name: ClassName, list: ArrayList<Any>) {
        for (contributor in emptyList<ScopeContributor>()) {
            contributor.addFunctionsByName(thisDescriptor, name, list)
        }
    }

    context(DeviceHolder)
    /**
     * Nothing is returned or stored, so repeated calls with the same name and location make no
     * difference.
     */
    override fun recordLookup(thisDescriptor: ClassDescriptor, name: ClassName, location: LookupLocation) {
        for (contributor in emptyList<ScopeContributor>()) {
            contributor.recordLookup(thisDescriptor, name, location)
        }
    }

    context(DeviceHolder)
    override fun addPropertiesByName(thisDescriptor: SheetShow, name: ClassName, list: ArrayList<Any>) {
        for (contributor in emptyList<ScopeContributor>()) {
            contributor.addPropertiesByName(thisDescriptor, name, list)
        }
    }

    context(DeviceHolder)
    /**
     * flatMapTo puts each contributor's names into one new list in contributor order and keeps
     * duplicates; with no contributors, the result is an empty ArrayList.
     */
    override fun getFunctionNames(thisDescriptor: ClassDescriptor): ArrayList<ClassName> =
        emptyList<ScopeContributor>().flatMapTo(ArrayList()) { it.getFunctionNames(thisDescriptor) }

    context(DeviceHolder)
    override fun getPropertyNames(thisDescriptor: ClassDescriptor): ArrayList<ClassName> =
        emptyList<ScopeContributor>().flatMapTo(ArrayList()) { it.getPropertyNames(thisDescriptor) }

    context(DeviceHolder)
    override fun getNestedClassNames(thisDescriptor: SheetShow): ArrayList<ClassName> =
        emptyList<ScopeContributor>().flatMapTo(ArrayList()) { it.getNestedClassNames(thisDescriptor) }
}

/*
 * Implements the coroutine library's internal Incomplete job state with no handler list, reporting
 * either Active or New.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_INTERFACE")

package unnamed

import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.NodeList

class EmptyState(val active: Boolean) : Incomplete {
    override val isActive: Boolean get() = active

    override val list: NodeList? get() = null

    override fun toString() = "Empty{${if (isActive) "Active" else "New"}}"
}

/*
 * Builds each organisation's composite of home rows and keeps it in a map by org id.
 * toOrgComposite forwards to compositeOf, and clear empties the map so the next call builds
 * afresh.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel
import com.alibaba.android.user.contact.homepage.v3.model.OrgComposite
import com.alibaba.android.user.contact.homepage.v3.model.branch.BranchAIModel
import com.alibaba.android.user.contact.homepage.v3.model.branch.BranchStructureModel
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds the contacts tab's view of each organisation of the user (its entry rows) and keeps it
 * per organisation until the user's data changes.
 */
object OrgCompositeHelper {
    private val cache = ConcurrentHashMap<Long, OrgComposite>()

    @JvmStatic
    fun toOrgComposite(orgEmployee: OrgEmployeeExtensionObject?): OrgComposite? = compositeOf(orgEmployee)

    @JvmStatic
    fun compositeOf(orgEmployee: OrgEmployeeExtensionObject?): OrgComposite? {
        if (orgEmployee == null) return null
        val cached = cache[orgEmployee.orgId]
        // A hit needs the very same employee object. A newer object for the same org builds a new
        // composite, which replaces the kept one.
        if (cached != null && cached.orgObject === orgEmployee) return cached
        val components = ArrayList<BaseHomeViewModel>()
        components.add(BranchStructureModel(orgEmployee))
        // The flag is read only while building, so a kept composite keeps the rows it was built
        // with.
        if (ContactFeatureFlags.isAiAssistantEnabled()) {
            components.add(BranchAIModel(orgEmployee, false))
        }
        val composite = OrgComposite(orgEmployee, components)
        // Two threads may both build for one org; the later put wins.
        cache[orgEmployee.orgId] = composite
        return composite
    }

    @JvmStatic
    fun clear() {
        cache.clear()
    }
}

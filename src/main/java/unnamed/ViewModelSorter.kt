package unnamed

import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel
import com.alibaba.android.user.contact.homepage.v3.model.SubBranchModel

/** Orders a group of entry rows and marks their places in the group. */
object ViewModelSorter {
    /** Puts the entries in title order, entries without a title last. */
    @JvmStatic
    fun sortEntries(models: MutableList<BaseHomeViewModel>) {
        models.sortWith(compareBy(nullsLast()) { (it as? SubBranchModel)?.title })
    }

    /** Sets each entry's place in the group and a divider after every entry but the last. */
    @JvmStatic
    fun applyOrder(models: MutableList<BaseHomeViewModel>) {
        OrgComponentUtils.normalize(models)
        models.forEachIndexed { index, model ->
            if (model is SubBranchModel) model.hasDivider = index < models.size - 1
        }
    }
}

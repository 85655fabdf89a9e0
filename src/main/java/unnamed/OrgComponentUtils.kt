package unnamed

import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel
import com.alibaba.android.user.contact.homepage.v3.model.DividerModel

/** Tidies a list of rows: each run of rows between dividers forms one group. */
object OrgComponentUtils {
    /** Sets each row's place in its group (first, middle, last or only). */
    @JvmStatic
    fun normalize(models: List<BaseHomeViewModel>) {
        var start = 0
        while (start < models.size) {
            if (models[start] is DividerModel) {
                start++
                continue
            }
            var end = start
            while (end + 1 < models.size && models[end + 1] !is DividerModel) end++
            for (i in start..end) {
                models[i].positionStatus = when {
                    start == end -> BaseHomeViewModel.PositionStatus.ONLY_OF_GROUP
                    i == start -> BaseHomeViewModel.PositionStatus.FIRST_OF_GROUP
                    i == end -> BaseHomeViewModel.PositionStatus.LAST_OF_GROUP
                    else -> BaseHomeViewModel.PositionStatus.MIDDLE_OF_GROUP
                }
            }
            start = end + 1
        }
    }
}

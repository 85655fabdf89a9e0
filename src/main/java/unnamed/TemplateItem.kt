package unnamed

import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel

/**
 * One cell of the template grid: type 0 is a guide cell, any other type a banner.
 */
data class TemplateItem(val type: Int, val model: TemplateBriefInfoModel)

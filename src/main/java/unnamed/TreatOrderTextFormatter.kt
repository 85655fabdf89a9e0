package unnamed

import com.alibaba.android.avbase.barrage.impl.TextTreatOrderBarrageData
import com.alibaba.android.rimet.R

/** The barrage text of a treat order, e.g. "Ann treated everyone to coffee ×3". */
object TreatOrderTextFormatter {
    @JvmStatic
    fun format(data: TextTreatOrderBarrageData): CharSequence =
        AppContextHolder.appContext.getString(R.string.dt_live_treat_order_text, data.nick.orEmpty(), data.itemName.orEmpty(), data.count)
}

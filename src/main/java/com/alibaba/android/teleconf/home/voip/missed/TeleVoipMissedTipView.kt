package com.alibaba.android.teleconf.home.voip.missed

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.wukong.im.Conversation
import unnamed.R

/**
 * A tip above the history telling how many voice calls were missed, which lists them when tapped;
 * hidden when none were.
 */
class TeleVoipMissedTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun bind(conversation: Conversation?, records: List<ConfRecordItem>?) {
        val count = records?.size ?: 0
        if (count == 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        text = context.getString(R.string.dt_conf_missed_voip_tip, count)
        // a tap lists the missed calls in a sheet
        setOnClickListener {
            val bundle = Bundle()
            bundle.putString("conversation_id", conversation?.conversationId())
            bundle.putParcelableArrayList("conf_records_item_list", ArrayList(records!!))
            TeleVoipMissedBottomFragmentV2.show(context, bundle)
        }
    }
}

/*
 * Styles a text view with the shared link color. On click, it opens conversation cid through
 * IMInterface with a bundle that holds anchorId under "anchor_id" plus entries added by
 * ConversationBundles.fill.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.doraemon.navigator.IntentRewriter

/**
 * 可点击 CID 绑定器
 */
class ClickableTextBinder {
  /** 绑定 cid 跳转链接  */
  fun bindCidLink(activity: Activity, textView: TextView, cid: String, anchorId: Long) {
    textView.setTextColor(ResourceUtils.getColor(textView.context, ColorRes4.ui_common_link_color))

    // 设置对话查询跳转回调
    textView.setOnClickListener {
      val bundle = Bundle()
      bundle.putLong("anchor_id", anchorId)
      ConversationBundles.fill(bundle)
      // The IntentRewriter lambda returns the intent unchanged.
      IMInterface.getInstance().openConversation(activity, cid, bundle, IntentRewriter { it })
    }
  }
}

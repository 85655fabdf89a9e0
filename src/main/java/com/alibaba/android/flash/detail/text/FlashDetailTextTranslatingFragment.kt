/*
 * Fragment that only inflates the translating layout; showTranslatingFragment puts it into
 * error_container.
 */
package com.alibaba.android.flash.detail.text

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import unnamed.TooltipLayoutRes

class FlashDetailTextTranslatingFragment : DingtalkBaseFragment() {
  override fun getLayoutId(): Int = TooltipLayoutRes.fragment_flash_detail_text_translating
}

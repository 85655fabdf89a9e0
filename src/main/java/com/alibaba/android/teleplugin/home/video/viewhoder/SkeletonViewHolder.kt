/*
 * Adds nothing to HomeBaseViewHolder and only wraps the view the caller supplies.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View
import com.alibaba.android.teleconf.home.history.ConfHistoryInfo

class SkeletonViewHolder(itemView: View) : HomeBaseViewHolder<ConfHistoryInfo>(itemView) {
}

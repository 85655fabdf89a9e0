/*
 * Base for lists of BaseFeedItemModel; its companion holds one shared mutable map from string keys
 * to instances.
 */
package com.alibaba.odyssey.viewmodel

import com.alibaba.odyssey.bean.BaseFeedItemModel

abstract class SubFeedViewModel() : ListViewModel<BaseFeedItemModel>() {
  companion object {
    val subFeeds: MutableMap<String, SubFeedViewModel> = mutableMapOf<String, SubFeedViewModel>()
  }
}

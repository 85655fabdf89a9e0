package com.alibaba.android.dingtalkim.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The chat page's state shared by its parts: whether the input at the bottom is hidden.
 */
class ChatViewModel : ViewModel() {
    val inputPanelHidden = MutableLiveData(false)
}

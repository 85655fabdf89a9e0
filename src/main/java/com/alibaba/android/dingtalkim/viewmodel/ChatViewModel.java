package com.alibaba.android.dingtalkim.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The chat page's shared state: whether the input panel is hidden, and the message list's scroll
 * state (the list's SCROLL_STATE_* value; 2 while it flings).
 */
public class ChatViewModel extends ViewModel {
    private final MutableLiveData<Boolean> inputPanelHidden = new MutableLiveData<>();
    private final MutableLiveData<Integer> scrollState = new MutableLiveData<>();

    public MutableLiveData<Boolean> getInputPanelHidden() {
        return inputPanelHidden;
    }

    public MutableLiveData<Integer> getScrollState() {
        return scrollState;
    }
}

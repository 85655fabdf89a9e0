/*
 * Stand-in for the card engine's listener of a card: its size changed, it failed, or its error
 * view was tapped.
 */
package com.alibaba.android.dingtalk.wave.card;

public interface IWaveCardEventListener {
    void onSizeChanged(String cardId, float width, float height);

    void onException(String errorCode, int errorType, String errorMsg, boolean fatal);

    void onErrorViewClicked();
}

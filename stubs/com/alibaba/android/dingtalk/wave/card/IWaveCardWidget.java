/*
 * Stand-in for the card engine's widget: the view a card is drawn in.
 */
package com.alibaba.android.dingtalk.wave.card;

import android.view.View;

public interface IWaveCardWidget {
    View getWaveCardView();
}

/*
 * Stand-in for the card engine (which fetches a card's data from its template service and draws
 * it): no engine is in this build, so a card is a plain empty view that reports it cannot be
 * drawn, and updating it changes nothing.
 */
package com.alibaba.android.dingtalk.wave.card;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalk.interactivecard.datacenter.models.CardRequestObject;

import unnamed.WaveCardParams;

public class WaveCardController {

    public IWaveCardWidget createWaveCardWidget(Activity activity, CardRequestObject request, WaveCardParams params,
            IWaveCardEventListener listener) {
        FrameLayout view = new FrameLayout(activity);
        if (listener != null) {
            listener.onException("no_engine", 0, "no card engine", false);
        }
        return () -> view;
    }

    public void updateWaveCardWidget(IWaveCardWidget widget, CardRequestObject request, WaveCardParams params) {
    }
}

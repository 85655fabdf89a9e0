package com.alibaba.odyssey.service;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.doraemon.Doraemon;

/**
 * Sends the recorder's events (transcribed text, volume, interaction status) as the local
 * broadcast that OdysseyRecorderBroadcastReceiverUtil hands to its listeners.
 */
public final class OdysseyRecorderBroadcastUtil {

    private OdysseyRecorderBroadcastUtil() {
    }

    /** The text of an event of the business id. */
    public static void broadcastText(String bizId, String text) {
        Intent intent = new Intent(OdysseyRecorderBroadcastReceiverUtil.ACTION_RECORDER_TRANSCRIBE)
                .putExtra(OdysseyRecorderBroadcastReceiverUtil.EXTRA_BIZ_ID, bizId)
                .putExtra(OdysseyRecorderBroadcastReceiverUtil.EXTRA_TEXT, text);
        LocalBroadcastManager.getInstance(Doraemon.getContext()).sendBroadcast(intent);
    }

    /** Text transcribed on the main page's recorder. */
    public static void broadcastTranscribe(String text) {
        broadcastText(OdysseyRecorderBroadcastReceiverUtil.BIZ_ID_MAINPAGE_RECORDER, text);
    }
}

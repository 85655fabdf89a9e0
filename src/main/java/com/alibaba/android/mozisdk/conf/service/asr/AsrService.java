package com.alibaba.android.mozisdk.conf.service.asr;

import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesTextChangeMessage;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Speech transcription (ASR) of a conference and the AI summary made from it: its state and
 * settings, starting and pausing it, and the licence it needs.
 */
public interface AsrService {
    /** The scene of the AI agent's summary, as the server names it. */
    String AI_AGENT_SCENE = "ai_agent_summary";

    enum AsrState {
        Default,
        Active,
        Paused,
        Ended
    }

    /**
     * Transcription settings of the conference.
     */
    class AsrInfo {
        public int receiverType;
        public String receiverNick;
        public int startType;
        public long creator;
        public boolean allowAllParticipantsStart;
        public AsrState state = AsrState.Default;
        public boolean canCreateSummary;

        @Override
        public String toString() {
            return "AsrInfo{state=" + state + ", allowAll=" + allowAllParticipantsStart + ", canCreateSummary=" + canCreateSummary + "}";
        }
    }

    interface AsrObserver {
        void onAsrInfoChange(AsrInfo oldAsrInfo, AsrInfo newAsrInfo);
    }

    interface AsrSink {
        void onAsrText(MoziMinutesTextChangeMessage model);
    }

    interface AsrLicenseObserver {
        void onAsrLicenseChange(String scene, MoziQueryLicenseInfoResultModel license);
    }

    AsrInfo getAsrInfo();

    void queryTranscribe(String scene, DDCallback<Boolean> callback);

    void queryLicense(String scene, DDCallback<MoziQueryLicenseInfoResultModel> callback);

    MoziQueryLicenseInfoResultModel getLicense(String scene);

    void startAsr(String scene, boolean autoStart, DDCallback callback);

    void pauseAsr(String scene, DDCallback callback);

    void enableParticipantsStartAsr(boolean enable, DDCallback callback);

    void addAsrSink(AsrSink sink);

    void removeAsrSink(AsrSink sink);

    void addObserver(AsrObserver observer);

    void removeObserver(AsrObserver observer);

    void addLicenseObserver(AsrLicenseObserver observer);

    void removeLicenseObserver(AsrLicenseObserver observer);
}

package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;

import java.util.List;

/** Hears who speaks in a meeting: by the media (one member) and by the server's signal (a list). */
public interface OnSpeakerChangeListener {
    void onStreamSpeakerChange(ConfMember oldMember, ConfMember newMember);

    void onSignalSpeakerChange(List<ConfMember> speakers);
}

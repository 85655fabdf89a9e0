package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.TeleConfFloatMemberContentView;
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.TeleFloatStyle;

/** The floating window of a flash conference; a tap leads back to the flash conference's page. */
public class FlashConfFloatView extends TeleConfFloatMemberContentView {

    public FlashConfFloatView(Context context, IConfSession session) {
        super(context, session, LayoutRes.layout_audio_talk_float_v4);
    }

    @Override
    public TeleFloatStyle getFloatStyle() {
        return TeleFloatStyle.FloatFlashConf;
    }
}

package unnamed;

import android.view.ViewGroup;

import com.alibaba.android.teleconf.moban.interfaces.videoconf.TeleVideoConfViewPluginContext;

/** The face beauty button that a meeting page hosts in its slot "faceBeautyIcon". */
public interface FaceBeautyPlugin {
    void attach(TeleVideoConfViewPluginContext context, ViewGroup host, int index);
}

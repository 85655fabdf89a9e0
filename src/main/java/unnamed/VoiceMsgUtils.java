package unnamed;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.wukong.im.Message;

import java.io.File;

/** Where the decrypted file of an encrypted voice message is kept on this device. */
public final class VoiceMsgUtils {
    private VoiceMsgUtils() {
    }

    /** A file in the app's cache named after the message and the recording's file id. */
    public static String getAudioPath(Message message, SpaceDo spaceDo) {
        File dir = new File(AppContextHolder2.getInstance().getContext().getCacheDir(), "voice");
        String name = message.messageId() + "_" + (spaceDo == null || spaceDo.fileId == null ? "" : spaceDo.fileId);
        return new File(dir, name).getAbsolutePath();
    }
}

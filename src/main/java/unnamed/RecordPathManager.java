package unnamed;

import android.content.Context;

import java.io.File;

/** The folders the badge's recordings and live voice are saved in. */
public class RecordPathManager {
    private static final RecordPathManager INSTANCE = new RecordPathManager();

    private File recordDir;
    private File voiceDir;

    public static RecordPathManager getInstance() {
        return INSTANCE;
    }

    /** Makes the folders; -1 when they cannot be made. */
    public synchronized int initRecordPath(Context context) {
        if (context == null) {
            return -1;
        }
        File base = new File(context.getFilesDir(), "dinger");
        recordDir = new File(base, "record");
        voiceDir = new File(base, "voice");
        return (recordDir.isDirectory() || recordDir.mkdirs()) && (voiceDir.isDirectory() || voiceDir.mkdirs()) ? 0 : -1;
    }

    /** The folder of recordings, or of live voice. */
    public synchronized String getRecordPath(boolean record) {
        File dir = record ? recordDir : voiceDir;
        return dir == null ? null : dir.getAbsolutePath();
    }
}

/*
 * Collects the stream URIs of incoming share intents into one process-wide list, reached through
 * Companion.getInstance(). Both methods lock the same instance, so intents may arrive on any
 * thread, and getPending hands back a copy that later additions leave unchanged.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

/** The files other apps share into the minutes, waiting to be uploaded. */
public class ShareUploadManager {
    public static final Companion Companion = new Companion();

    private static final ShareUploadManager INSTANCE = new ShareUploadManager();

    private final List<Uri> pending = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        public ShareUploadManager getInstance() {
            return INSTANCE;
        }
    }

    /** Keeps the file (or files) of a share intent for upload. */
    public synchronized void handleShareIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A multiple-send intent carries a list under EXTRA_STREAM; any other action, a missing
        // one included, is read as one URI. Duplicates are kept.
        if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (uris != null) {
                pending.addAll(uris);
            }
        } else {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) {
                pending.add(uri);
            }
        }
    }

    public synchronized List<Uri> getPending() {
        return new ArrayList<>(pending);
    }
}

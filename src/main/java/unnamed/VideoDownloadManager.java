/*
 * A process-wide set holds the addresses being downloaded. startDownload claims an address in the
 * set and fetches its file on a new thread into the cache's video directory; cancelDownload
 * releases the claim. The copy loop and the final check both read the set, and the worker removes
 * its address when it ends. A finished file is registered with ImageCacheManager under its
 * address.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Downloads the video files of messages into the app's cache, one download per address at a time. */
public final class VideoDownloadManager {
    private static final VideoDownloadManager INSTANCE = new VideoDownloadManager();

    /**
     * Synchronized because calling threads, download workers and cancel calls all touch it.
     */
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());

    private VideoDownloadManager() {
    }

    public static VideoDownloadManager getInstance() {
        return INSTANCE;
    }

    public boolean isDownloading(String url) {
        return url != null && downloading.contains(url);
    }

    /** Starts downloading a remote video; a local file or an address already downloading is left alone. */
    public void startDownload(final String url) {
        // add returns false for an address already in the set, so one step both rejects a second
        // start and claims the address.
        if (TextUtils.isEmpty(url) || FileUrlUtils.isLocalUrl(url) || !downloading.add(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url);
                } catch (Exception e) {
                    Logger.error("VideoDownloadManager", "download failed ", url, e);
                } finally {
                    // This runs after success, failure or cancel alike, so the address can be
                    // started again.
                    downloading.remove(url);
                }
            }
        }, "video-download").start();
    }

    /** Stops downloading the address: a running download ends at its next read and keeps nothing. */
    public void cancelDownload(String url) {
        downloading.remove(url);
    }

    private void download(String url) throws Exception {
        File dir = new File(AppContextHolder2.getInstance().getContext().getCacheDir(), "video");
        // Without a usable directory, the method returns quietly and nothing is cached.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // The file is named after the address's hash code, so the same address always writes to
        // the same file.
        File target = new File(dir, String.valueOf(url.hashCode()));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // Checking the set on every chunk is how cancel takes effect: once the address is
            // removed, copying stops after at most one more 8 KB read.
            while ((n = in.read(buffer)) > 0 && downloading.contains(url)) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        // A cancelled download leaves a partial file, which is deleted instead of cached.
        if (!downloading.contains(url)) {
            target.delete();
            return;
        }
        ImageCacheManager.getInstance().put(url, target.getAbsolutePath());
    }
}

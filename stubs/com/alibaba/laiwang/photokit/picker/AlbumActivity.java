/*
 * Stand-in for the photo kit's album page (outside code): the page that the app starts to pick
 * pictures (and videos when asked). It has no gallery of its own: it hands on to the device's
 * picker, copies each item picked into the app's cache and answers with the kit's pick results
 * (a PhotoPickResult list under RESULTS), whether originals were asked for, and the pick's
 * choose_picture_type as it was started. Nothing picked, or no picker on the device: it closes
 * with nothing.
 */
package com.alibaba.laiwang.photokit.picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AlbumActivity extends Activity {
    /** The picked items, as the pages that started the album read them. */
    public static final String RESULTS = "com.workapp.choose.pictire.from.album.results";
    /** Whether the originals are sent (kept in each result's isOriginal too). */
    public static final String SEND_ORIGIN = "send_origin_picture";
    /** Whether videos may be picked besides pictures. */
    public static final String SHOW_VIDEO = "album_show_video";
    /** What the pick is for, handed back unchanged. */
    public static final String PICTURE_TYPE = "choose_picture_type";

    private static final int REQUEST_DEVICE_PICKER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        boolean video = getIntent().getBooleanExtra(SHOW_VIDEO, false);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(video ? "*/*" : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        if (video) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        try {
            startActivityForResult(pick, REQUEST_DEVICE_PICKER);
        } catch (ActivityNotFoundException e) {
            Log.w("AlbumActivity", "no picker on the device");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_DEVICE_PICKER) {
            return;
        }
        ArrayList<PhotoPickResult> results = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            boolean original = getIntent().getBooleanExtra(SEND_ORIGIN, false);
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addPicked(clip.getItemAt(i).getUri(), original, results);
                }
            } else {
                addPicked(data.getData(), original, results);
            }
        }
        if (!results.isEmpty()) {
            setResult(RESULT_OK, new Intent()
                    .putExtra(RESULTS, results)
                    .putExtra(SEND_ORIGIN, getIntent().getBooleanExtra(SEND_ORIGIN, false))
                    .putExtra(PICTURE_TYPE, getIntent().getStringExtra(PICTURE_TYPE)));
        }
        finish();
    }

    /** Copies the item at uri into the cache and adds its result; an unreadable item is left out. */
    private void addPicked(Uri uri, boolean original, ArrayList<PhotoPickResult> results) {
        if (uri == null) {
            return;
        }
        String mime = getContentResolver().getType(uri);
        boolean video = mime != null && mime.startsWith("video/");
        String extension = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        File folder = new File(getCacheDir(), "album");
        folder.mkdirs();
        File copy = new File(folder, System.currentTimeMillis() + "_" + results.size()
                + (extension == null ? "" : "." + extension));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("no content");
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            Log.w("AlbumActivity", "cannot read " + uri, e);
            copy.delete();
            return;
        }
        PhotoPickResult result = new PhotoPickResult(copy.getPath(), original, video ? 1 : 0);
        result.originUrl = uri.toString();
        result.fileName = uri.getLastPathSegment();
        results.add(result);
    }
}

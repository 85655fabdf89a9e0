package com.alibaba.lightapp.runtime.ariver.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.lightapp.runtime.monitor.RuntimeTrace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.AppModelLoader;

/** The light apps' models and the files of their packages. */
public final class TheOneAppUtils {
    private static final String TAG = "TheOneAppUtils";

    private TheOneAppUtils() {
    }

    /** The model of the app's highest stored version, or null. */
    public static AppModel getAppModel(String appId) {
        return AppModelLoader.getAppModel(appId);
    }

    /**
     * The files of the app's package (a zip at its package address, a path or file:// address),
     * keyed by the app's vhost and the file's path in the package; null when there is none.
     */
    public static Map<String, Resource> loadResMap(AppModel model) {
        if (model == null || model.getAppInfoModel() == null || TextUtils.isEmpty(model.getAppInfoModel().getPackageUrl())) {
            return null;
        }
        String packageUrl = model.getAppInfoModel().getPackageUrl();
        String path = packageUrl.startsWith("file:") ? Uri.parse(packageUrl).getPath() : packageUrl;
        String vhost = model.getAppInfoModel().getVhost();
        Map<String, Resource> resources = new HashMap<>();
        try (InputStream in = new FileInputStream(new File(path)); ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int read;
                while ((read = zip.read(buffer)) > 0) {
                    bytes.write(buffer, 0, read);
                }
                String url = vhost + "/" + entry.getName();
                resources.put(url, new Resource(url, bytes.toByteArray()));
            }
        } catch (IOException e) {
            RuntimeTrace.trace(TAG, "loadResMap error: ", e.getMessage());
            return null;
        }
        return resources;
    }
}

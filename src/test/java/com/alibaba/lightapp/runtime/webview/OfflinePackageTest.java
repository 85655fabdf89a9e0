/*
 * Checks how stored app records feed offline resources, app models and plugin workers. zip writes
 * a one-entry zip to a temporary file and returns its file URL; store saves an AppInfo through the
 * app database service and returns it for further changes. Several records per app id check that
 * the loader picks the highest version, that a main app's sub-packages are searched for its
 * resources, and that a worker script is read from its app's package.
 */
package com.alibaba.lightapp.runtime.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.lightapp.runtime.webview.offline.H5OfflineSubPackagesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dingtalk.alipay.mobile.nebula.appcenter.model.AppInfo;
import dingtalk.alipay.mobile.nebula.util.H5ServiceUtils;
import unnamed.AppModelLoader;
import unnamed.PluginIsolateDownloader;

@RunWith(RobolectricTestRunner.class)
public class OfflinePackageTest {

    private static String zip(String name, String entry, String content) throws IOException {
        File file = File.createTempFile(name, ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // The file URL of the absolute path, usable as an AppInfo package_url.
        return "file://" + file.getAbsolutePath();
    }

    private static AppInfo store(String appId, String version, String vhost, String packageUrl, String extendInfo) {
        AppInfo info = new AppInfo();
        info.app_id = appId;
        info.version = version;
        info.vhost = vhost;
        info.package_url = packageUrl;
        info.extend_info_jo = extendInfo;
        H5ServiceUtils.getAppDBService().saveAppInfo(info);
        return info;
    }

    @Test
    public void aSubPackageResourceIsFoundThroughTheMainAppsModel() throws IOException {
        // Version 1.10 must win over 1.9 though it sorts lower as text, so a.js comes from the
        // newer zip; the lookup path leaves out the web_assets/ prefix of the entry.
        store("sub-a", "1.9", "https://old.example", zip("old", "web_assets/js/a.js", "old"), null);
        store("sub-a", "1.10", "https://sub.example", zip("sub", "web_assets/js/a.js", "let a = 1;"), null);
        store("main-a", "2.0", "https://main.example", null,
                "{\"subPackages\":[{\"appId\":\"\"},{\"appId\":\"sub-a\",\"loadMode\":\"sync\"}]}");

        H5OfflineSubPackagesHelper helper = new H5OfflineSubPackagesHelper(AppModelLoader.getAppModel("main-a"));
        assertArrayEquals("let a = 1;".getBytes(StandardCharsets.UTF_8), helper.findResource("js/a.js").getBytes());
        assertNull(helper.findResource("js/b.js"));
        // A missing file, or a helper built without a model, gives null.
        assertNull(new H5OfflineSubPackagesHelper(null).findResource("js/a.js"));
    }

    @Test
    public void theAppModelTakesTheHighestVersionAndFillsItsDefaults() {
        AppInfo info = store("app-m", "3.2.1", "https://m.example", null,
                "{\"launchParams\":{\"templateAppId\":\"tpl\",\"subPackages\":\"{\\\"x\\\":1}\"},\"templateConfigUrl\":\"https://tpl.example/ext.json\"}");
        info.update_app_time = "100";
        // 3.10.0 must beat 3.2.1 by numeric parts, not as text.
        store("app-m", "3.10.0", "https://m2.example", null, null).scene = "debug";
        assertNull(AppModelLoader.getAppModel("app-none"));

        AppModel newest = AppModelLoader.getAppModel("app-m");
        assertEquals("https://m2.example", newest.getAppInfoModel().getVhost());
        // Scene comes out upper-cased, and a record without one defaults to ONLINE.
        assertEquals("DEBUG", newest.getExtendInfos().getString("scene"));

        AppModel older = AppModelLoader.toAppModel(info);
        assertEquals("ONLINE", older.getExtendInfos().getString("scene"));
        assertEquals("100", older.getExtendInfos().getString("updateAppTime"));
        // Template id and ext URL come from launchParams.templateAppId and templateConfigUrl, and
        // the subPackages string inside launchParams is parsed as JSON, so x reads as 1.
        assertEquals("tpl", older.getAppInfoModel().getTemplateConfig().getTemplateId());
        assertEquals("https://tpl.example/ext.json", older.getAppInfoModel().getTemplateConfig().getExtUrl());
        assertEquals(1, older.getAppInfoModel().getSubPackages().getIntValue("x"));
    }

    @Test
    public void theIsolatedPluginWorkerComesFromItsAppsPackage() throws IOException {
        PluginIsolateDownloader downloader = new PluginIsolateDownloader();
        AtomicReference<String> worker = new AtomicReference<>("unset");
        // With no record for worker-app the callback receives null, replacing the unset marker.
        downloader.prepareApp("worker-app", worker::set);
        assertNull(worker.get());

        store("worker-app", "1.0", "https://w.example", zip("worker", "appx/af-appx.np.worker.min.js", "work()"), null);
        downloader.prepareApp("worker-app", worker::set);
        // Once the package holds appx/af-appx.np.worker.min.js, the callback gets that file's
        // bytes as Base64.
        assertEquals(Base64.getEncoder().encodeToString("work()".getBytes(StandardCharsets.UTF_8)), worker.get());
    }
}

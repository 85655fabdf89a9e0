package unnamed;

import com.alibaba.wukong.upload.MediaServer;
import com.alibaba.wukong.upload.UploadListener;
import com.alibaba.wukong.upload.UploadParams;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Uploads a local file to the media server; the listener gets the file's media id and address,
 * or the error (code 1: the file cannot be read).
 */
public class FileUploader {

    private static final FileUploader INSTANCE = new FileUploader();

    public static FileUploader getInstance() {
        return INSTANCE;
    }

    public void doUploadFile(UploadParams params, UploadListener<ImageInfo> listener) {
        File file = params == null || params.filePath == null ? null : new File(params.filePath);
        byte[] content;
        try {
            content = file == null ? null : Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            content = null;
        }
        if (content == null) {
            listener.onException(1, "cannot read " + file);
            return;
        }
        listener.onProgress(content.length, content.length, 100);
        ImageInfo info = new ImageInfo();
        info.mediaId = "@" + MediaServer.store(content);
        info.url = MediaIdUtils.toUrl(info.mediaId);
        listener.onSuccess(info);
    }
}

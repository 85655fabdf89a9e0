package unnamed;

import com.alibaba.wukong.upload.UploadListener;
import com.alibaba.wukong.upload.UploadObserver;
import com.alibaba.wukong.upload.UploadParams;

/** The upload service of the management pages: it uploads through {@link FileUploader} and tells an observer. */
public final class UploadServiceHolder {
    private static final UploadServiceHolder INSTANCE = new UploadServiceHolder();

    private UploadServiceHolder() {
    }

    public static UploadServiceHolder getService() {
        return INSTANCE;
    }

    /** Uploads the file; the observer hears the media id, or the error. */
    public void doUploadFile(UploadParams params, UploadObserver observer) {
        final String requestId = params == null ? null : params.filePath;
        FileUploader.getInstance().doUploadFile(params, new UploadListener<ImageInfo>() {
            @Override
            public void onSuccess(ImageInfo info) {
                observer.onUploadFinished(requestId, info.mediaId);
            }

            @Override
            public void onException(int code, String reason) {
                observer.onUploadFail(requestId, code, reason);
            }

            @Override
            public void onProgress(long sent, long total, int percent) {
                observer.updateUploadProgress(requestId, 0, (int) total, (int) sent);
            }
        });
    }
}

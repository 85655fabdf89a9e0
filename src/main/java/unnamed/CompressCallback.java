package unnamed;

import com.alibaba.laiwang.photokit.compress.CompressConfig;

import java.util.List;

/**
 * Told how compressing a set of pictures goes; it also gives the settings to compress with.
 */
public interface CompressCallback {
    CompressConfig getCompressConfig();

    void onWaiting();

    void omComplete(List<CompressResult> results);

    void onError();

    void onCancel();
}

package com.alibaba.dingtalk.launcherbase;

import java.util.List;

/**
 * Compresses the pictures a user picked before they are sent.
 */
public final class CompressorPresenter {
    private CompressorPresenter() {
    }

    /** Makes compressors. */
    public interface ICompressorFactory {
        /** Compresses a set of pictures; {@link #destroy()} stops it. */
        interface ICompressor {
            void compressAll(List<String> files);

            void destroy();
        }
    }
}

/*
 * Compresses a list of image file paths with CompressTask and forwards the outcome to an optional
 * CompressCallback. compress builds and starts a task whose listener collects results, and destroy
 * cancels the most recently started task.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.dingtalk.launcherbase.CompressorPresenter;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.laiwang.photokit.compress.CompressConfig;
import com.alibaba.laiwang.photokit.compress.CompressTask;
import com.alibaba.laiwang.photokit.compress.OnCompressListener;

import java.util.ArrayList;
import java.util.List;

public class ImageCompressor implements CompressorPresenter.ICompressorFactory.ICompressor {
	public CompressCallback callback;
	public CompressTask compressTask;

	public ImageCompressor(@Nullable CompressCallback callback) {
		this.callback = callback;
	}

	public void compress(List<String> files, CompressConfig config) {
		// A null or empty list reports onError at once, and no task starts.
		if (files != null && files.size() > 0) {
			final List<CompressResult> results = new ArrayList<>();
			// An explicit config wins. Otherwise the callback's getCompressConfig() is used, and
			// with no callback the config is null, which is the case for compressAll.
			compressTask = CompressTask.Companion.with(Doraemon.getContext()).setCompressListener(new OnCompressListener() {
				@Override
				public void onStart(String source) {
				}

				@Override
				public void onSuccess(CompressResult uriInfo) {
					results.add(uriInfo);
					// Completion fires only when every input has produced a success. Errors and
					// cancels add no result, so after any failure omComplete never fires.
					if (results.size() == files.size()) {
						if (callback != null)
							callback.omComplete(results);
					}
				}

				@Override
				public void onError(String source, Throwable e) {
					if (callback != null)
						callback.onError();
				}

				@Override
				public void onCancel(String source) {

					if (callback != null)
						callback.onCancel();
				}

				@Override
				public void onCompress(String source) {
					if (callback != null)
						callback.onWaiting();
				}
			}).setConfig(config != null ? config : (callback != null ? callback.getCompressConfig() : null)).load(files).build();

			// The task is kept in a field so destroy() can cancel it. A second compress call
			// replaces that reference.
			compressTask.start(Doraemon.getContext());
		} else {
			if (callback != null)
				callback.onError();
		}
	}

	@Override
	public void destroy() {
		if (compressTask != null)
			compressTask.cancel();
	}

	@Override
	public void compressAll(List<String> files) {
		compress(files, null);
	}


}

/*
 * Compresses each listed picture, in order on one background thread, to a JPEG in the cache's
 * compressed folder, calling the listener on that thread with start, compress, then success or
 * error. A picture is decoded at a power-of-two sample that keeps its longest side at least
 * maxSide, then scaled down to maxSide. After cancel, files not yet begun report onCancel.
 */
package com.alibaba.laiwang.photokit.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import unnamed.CompressResult

/**
 * Stands in for the photo kit's compression task: scales each picture down to the configured
 * longest side and writes it as a JPEG of the configured quality into the app's cache, one after
 * another on a background thread, telling the listener about each.
 */
class CompressTask private constructor(
    private val listener: OnCompressListener?,
    private val config: CompressConfig,
    private val files: List<String>
) {
    @Volatile
    private var cancelled = false

    class Builder internal constructor(private val context: Context?) {
        private var listener: OnCompressListener? = null
        private var config: CompressConfig = CompressConfig()
        private var files: List<String> = emptyList()

        fun setCompressListener(listener: OnCompressListener?): Builder = apply { this.listener = listener }
        fun setConfig(config: CompressConfig?): Builder = apply { if (config != null) this.config = config }
        fun load(files: List<String>): Builder = apply { this.files = ArrayList(files) }
        fun build(): CompressTask = CompressTask(listener, config, files)
    }

    fun start(context: Context) {
        val outDir = File(context.cacheDir, "compressed").apply { mkdirs() }
        Thread({
            for (source in files) {
                if (cancelled) {
                    listener?.onCancel(source)
                    continue
                }
                listener?.onStart(source)
                listener?.onCompress(source)
                try {
                    listener?.onSuccess(compress(source, outDir))
                } catch (e: Throwable) {
                    listener?.onError(source, e)
                }
            }
        }, "photo-compress").start()
    }

    private fun compress(source: String, outDir: File): CompressResult {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source, bounds)
        require(bounds.outWidth > 0 && bounds.outHeight > 0) { "not a picture: $source" }
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= config.maxSide) sample *= 2
        val bitmap = BitmapFactory.decodeFile(source, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IllegalArgumentException("can't decode $source")
        val longest = maxOf(bitmap.width, bitmap.height)
        val scaled = if (longest > config.maxSide) {
            val f = config.maxSide.toFloat() / longest
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * f).toInt(), (bitmap.height * f).toInt(), true)
        } else bitmap
        val out = File(outDir, "${System.nanoTime()}.jpg")
        FileOutputStream(out).use { scaled.compress(Bitmap.CompressFormat.JPEG, config.quality, it) }
        return CompressResult(source, out.path, scaled.width, scaled.height, out.length())
    }

    fun cancel() {
        cancelled = true
    }

    companion object {
        @JvmStatic
        fun with(context: Context?): Builder = Builder(context)
    }
}

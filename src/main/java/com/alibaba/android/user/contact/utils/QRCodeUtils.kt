/*
 * Encodes a string as a QR code bitmap and delivers it to a callback on the main thread.
 * generateQrBitmapAsync hands the work to a task runner. generateQrBitmap encodes a bit matrix,
 * paints it black and white into an RGB_565 bitmap, scales that bitmap to the requested size, and
 * posts the result to the main thread.
 */
package com.alibaba.android.user.contact.utils

import android.graphics.Bitmap
import android.os.SystemClock
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import unnamed.ContactFeatureFlags
import unnamed.Logger
import unnamed.MainThreadHandler
import unnamed.QrEncoder
import unnamed.QrMatrix
import unnamed.ToastUtils

object QRCodeUtils {
    private const val TAG = "QRCodeUtils"

    /**
     * Encoding and bitmap building run on the calling thread; only the delivery step is posted to
     * the main thread.
     */
    fun generateQrBitmap(content: String?, width: Int, height: Int, callback: BitmapCallback) {
        val startTime = SystemClock.elapsedRealtime()
        Logger.log(TAG, "getQRCodeBitmap start")
        val fixSizeEnabled = ContactFeatureFlags.isFixQrcodeSizeEnabled()
        // With the flag off, the encoder is asked for 200x200 whatever size was requested. The
        // matrix is then scaled, so a request for 600x600 enlarges it three times. The margin hint
        // is 1.
        val bitMatrix: QrMatrix = QrEncoder().encode(content, BarcodeFormat.QR_CODE,
            if (fixSizeEnabled) width else 200,
            if (fixSizeEnabled) height else 200,
            mapOf(Pair(EncodeHintType.MARGIN, 1)))
        val bitmap = matrixToBitmap(bitMatrix, width, height)

        // The logged cost runs from the start through the main-thread callback, so it includes the
        // time spent waiting in the queue.
        MainThreadHandler.get().post {
            deliverBitmap(callback, bitmap, startTime)
        }
    }

    private fun deliverBitmap(callback: BitmapCallback, bitmap: Bitmap, startTime: Long) {
        callback.onBitmapGenerated(bitmap)
        Logger.log(TAG, "getQRCodeBitmap end, cost = " + (SystemClock.elapsedRealtime() - startTime))
    }


    private fun matrixToBitmap(bitMatrix: QrMatrix, destWidth: Int, destHeight: Int): Bitmap {
        val matWidth = bitMatrix.width()
        val matHeight = bitMatrix.height()

        // RGB_565 has no alpha channel, which is enough for opaque black and white.
        val config = Bitmap.Config.RGB_565

        val rawBitmap = Bitmap.createBitmap(matWidth, matHeight, config)

        val pixels = IntArray(matWidth * matHeight)
        for (y in 0 until matHeight) {
            for (x in 0 until matWidth) {
                // Pixels are stored row by row: with a width of 200, pixel (3, 2) is at index
                // 2*200+3 = 403. Set modules are black and all others are white.
                pixels[y * matWidth + x] = if (bitMatrix.isSet(x, y)) {
                    0xff000000.toInt()
                } else {
                    0xffffffff.toInt()
                }
            }
        }
        rawBitmap.setPixels(pixels, 0, matWidth, 0, 0, matWidth, matHeight)

        // Filtering is on, so the edges of the modules are blended when the size changes, not kept
        // hard.
        val destBitmap = Bitmap.createScaledBitmap(rawBitmap, destWidth, destHeight, true)
        // metrix到bitmap我们要做一次缩放
        return destBitmap
    }

    @JvmStatic
    fun generateQrBitmapAsync(content: String?, width: Int, height: Int, callback: BitmapCallback?) {
        // Without a callback there is nowhere to deliver the result, so nothing is encoded.
        if (callback == null) {
            return
        }
        // Generation is handed to a runner created with TAG and 1, and the callback stays non-null
        // inside it.
        ToastUtils.createTaskRunner(TAG, 1).start {
            generateQrBitmap(content, width, height, callback)
        }
    }

    interface BitmapCallback {
        fun onBitmapGenerated(bitmap: Bitmap)
    }
}

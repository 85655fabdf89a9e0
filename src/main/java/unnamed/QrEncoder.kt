package unnamed

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/** Encodes a text as a barcode (with the zxing library). */
class QrEncoder {
    fun encode(content: String?, format: BarcodeFormat, width: Int, height: Int, hints: Map<EncodeHintType, Any>): QrMatrix =
        QrMatrix(MultiFormatWriter().encode(content ?: "", format, width, height, hints))
}

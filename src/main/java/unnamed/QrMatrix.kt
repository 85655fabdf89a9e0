package unnamed

import com.google.zxing.common.BitMatrix

/** A QR code's modules: which cells of the width×height grid are dark. */
class QrMatrix(private val matrix: BitMatrix) {
    fun width(): Int = matrix.width

    fun height(): Int = matrix.height

    fun isSet(x: Int, y: Int): Boolean = matrix.get(x, y)
}

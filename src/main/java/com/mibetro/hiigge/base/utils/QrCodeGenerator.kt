/*
 * Draws QR code bitmaps. ZXing encodes the text at error-correction level H, trimMatrix crops the
 * result to the area of dark modules, and renderMatrix paints that into ARGB pixels. overlayBitmap
 * then centers an optional image on top. Because of the crop, the bitmap can be smaller than the
 * requested size.
 */
package com.mibetro.hiigge.base.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * @Description  : 二维码
 */

object QrCodeGenerator {

    /**
     * Draws directly onto qrBitmap and returns it. Any exception is printed, and the QR bitmap
     * comes back without the overlay.
     */
    private fun overlayBitmap(qrBitmap: Bitmap, sourceBitmap: Bitmap?): Bitmap {
        if (sourceBitmap == null) return qrBitmap

        try {
            val qrWidth = qrBitmap.width
            val qrHeight = qrBitmap.height
            var overlay = sourceBitmap

            val overlayWidth = overlay.width
            val overlayHeight = overlay.height

            // The overlay is capped at a fifth of the QR side, scaled from its width. Example: a
            // 500 px QR with a 200x150 overlay gives scale 500/5/200 = 0.5, so the overlay becomes
            // 100x75.
            if (overlayWidth > qrWidth / 5 || overlayHeight > qrHeight / 5) {
                val scale = qrWidth * 1.0f / 5 / overlayWidth
                val matrix = Matrix().apply { setScale(scale, scale) }
                overlay =
                    Bitmap.createBitmap(overlay, 0, 0, overlayWidth, overlayHeight, matrix, true)
            }

            val finalWidth = overlay.width
            val finalHeight = overlay.height
            // Integer centering; for the 100x75 overlay on 500 px this gives left 200 and top 212.
            val left = (qrWidth - finalWidth) / 2
            val top = (qrHeight - finalHeight) / 2

            val canvas = Canvas(qrBitmap)
            canvas.drawBitmap(overlay, left.toFloat(), top.toFloat(), Paint())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return qrBitmap
    }

    /**
     * Dark modules take qrColor and light ones white. A white qrColor is replaced by black, since
     * white on white would not show.
     */
    private fun renderMatrix(matrix: BitMatrix, qrColor: Int, sourceBitmap: Bitmap?): Bitmap {
        val width = matrix.width
        val height = matrix.height
        // Pixels are stored row by row, so index y*width+x matches the stride of width given to
        // setPixels.
        val pixels = IntArray(width * height)

        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix.get(x, y)) {
                    if (qrColor == Color.WHITE || qrColor == Color.parseColor("#ffffff")) {
                        Color.BLACK
                    } else {
                        qrColor
                    }
                } else Color.WHITE
            }
        }

        val qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        return overlayBitmap(qrBitmap, sourceBitmap)
    }

    /**
     * enclosingRectangle gives [left, top, width, height] of the set bits. Copying only that
     * region drops the margin and padding ZXing adds to reach the requested size.
     */
    private fun trimMatrix(srcMatrix: BitMatrix): BitMatrix {
        val rect = srcMatrix.enclosingRectangle
        val cw = rect[2]
        val ch = rect[3]
        val matrix = BitMatrix(cw, ch)
        matrix.clear()

        for (i in 0 until cw) {
            for (j in 0 until ch) {
                if (srcMatrix.get(rect[0] + i, rect[1] + j))
                    matrix.set(i, j)
            }
        }
        return matrix
    }

    fun generateQrCodeColored(
        info: String,
        sizePx: Int,
        qrColor: Int,
        sourceBitmap: Bitmap?
    ): Bitmap {
        val hints = mutableMapOf<EncodeHintType, Any>()
        hints[EncodeHintType.MARGIN] = 1
        // Level H tolerates the most damaged modules, which leaves room for the centered overlay
        // to cover part of the code.
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H

        val writer = QRCodeWriter()
        // The text becomes UTF-8 bytes, which are read back as ISO-8859-1 so that each byte is one
        // char. Byte-mode encoding then writes out the original UTF-8 bytes.
        val bytes = info.toByteArray(Charsets.UTF_8)
        val matrix = writer.encode(String(bytes, Charsets.ISO_8859_1), BarcodeFormat.QR_CODE, sizePx, sizePx, hints)
        val trimmedMatrix = trimMatrix(matrix)
        return renderMatrix(trimmedMatrix, qrColor, sourceBitmap)
    }

    /**
     * The white passed here becomes black modules through renderMatrix's substitution.
     */
    fun generateQrCode(info: String, sizePx: Int, sourceBitmap: Bitmap?): Bitmap {
        return generateQrCodeColored(info, sizePx, Color.WHITE, sourceBitmap)
    }
}

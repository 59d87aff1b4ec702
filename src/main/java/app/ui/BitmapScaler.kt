/*
 * Stretches a bitmap to fill the screen. The bitmap is scaled with separate horizontal and
 * vertical factors, so its aspect ratio is not kept. It is then drawn at the top-left of a fresh
 * ARGB_8888 bitmap sized to the screen values, and that bitmap is returned.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.DisplayMetrics
import app.util.AppUtils

object BitmapScaler {
    fun scaleToScreen(context: Context, bitmap: Bitmap): Bitmap {
        val screenWidth: Int = AppUtils.getScreenWidth(DisplayMetrics(), context)
        val screenHeight: Int = AppUtils.getScreenHeight(DisplayMetrics(), context)
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        if (bitmapHeight > bitmapWidth) {
            val matrix = Matrix()
            // Each axis gets its own factor: a 1000x2000 bitmap with screen values of 1080 and
            // 1920 gives scaleX 1.08 and scaleY 0.96.
            val scaleX = screenWidth.toFloat() / bitmapWidth
            val scaleY = screenHeight.toFloat() / bitmapHeight
            matrix.postScale(scaleX, scaleY)
            // With filtering off, the resized pixels are sampled without smoothing.
            val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            val scaledWidth: Int = AppUtils.getScreenWidth(DisplayMetrics(), context)
            val scaledHeight: Int = AppUtils.getScreenHeight(DisplayMetrics(), context)
            // The canvas bitmap is sized from freshly read screen values. Where the scaled image's
            // rounded size differs, its edge is clipped or the new bitmap's initial pixels show
            // through.
            val result = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, null)
            return result
        } else {
            val matrix = Matrix()
            val scaleX = screenWidth.toFloat() / bitmapWidth
            val scaleY = screenHeight.toFloat() / bitmapHeight
            matrix.postScale(scaleX, scaleY)
            val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            val scaledWidth: Int = AppUtils.getScreenWidth(DisplayMetrics(), context)
            val scaledHeight: Int = AppUtils.getScreenHeight(DisplayMetrics(), context)
            val result = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, null)
            return result
        }
    }
}

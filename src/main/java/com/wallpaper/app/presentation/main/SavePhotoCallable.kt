package com.wallpaper.app.presentation.main

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import jp.LorveNor.Uma_Musume.R
import java.io.File
import java.util.concurrent.Callable

/**
 * Copies the downloaded photo into the device's pictures, in a folder named after the app, and
 * lets the media scanner index it. Returns the saved file.
 */
class SavePhotoCallable(
    private val context: Context,
    private val file: File
) : Callable<File> {
    override fun call(): File {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val folder = File(pictures, context.getString(R.string.app_name))
        folder.mkdirs()
        val saved = file.copyTo(File(folder, "${file.nameWithoutExtension}.${imageExtension(file)}"), true)
        MediaScannerConnection.scanFile(context, arrayOf(saved.absolutePath), null, null)
        return saved
    }
}

/**
 * Glide's cache files have no image extension: this one is read from the file's first bytes.
 */
internal fun imageExtension(file: File): String {
    val head = ByteArray(4)
    file.inputStream().use { it.read(head) }
    val magic = String(head, Charsets.ISO_8859_1)
    return when {
        magic.startsWith("GIF") -> "gif"
        magic == "\u0089PNG" -> "png"
        else -> "jpg"
    }
}

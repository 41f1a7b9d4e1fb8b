package app.notification.audio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.IOException

object ArtworkFetcher {
    /** The bitmap that a file path or URI names; null when there is none or it can't be read. */
    fun fetch(context: Context, reference: String?): Bitmap? {
        if (reference == null) return null
        val uri = Uri.parse(reference).takeIf { it.scheme != null } ?: Uri.fromFile(File(reference))
        return try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }
}
